/*
 * A single-field editor for a nickname, an email or a remark. The caller starts it through
 * startForResult with a type code and the current text. The text pre-fills the field, and the type
 * picks the title and, for nicknames, a length limit. Confirm returns the edited text with the
 * type code as the result code; cancel finishes without setting a result.
 */
package com.lanratra.sdyijiaoliao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * des:修改昵称，修改邮箱，修改备注
 */

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the intent extra keys, shared by the launch intent and the result intent.
     */
    private static final String EDITIFOTYPE = "editinfotype";
    private static final String INFO = "info";
    private TextView tv_title;
    private EditText ev_edit_info;
    /**
     * This stays -1 when the launch intent has no type. It is also the result code on confirm.
     */
    private int editinfoType = -1;

    /**
     * The context must be an Activity, because of the cast below. The request code is always 200,
     * and callers tell the fields apart by the result code (3, 4 or 5).
     */
    public static void startForResult(Context context,int type,String info){
        Intent intent = new Intent(context,EditInfoActivity.class);
        intent.putExtra(EDITIFOTYPE,type);
        intent.putExtra(INFO,info);
        ((Activity)context).startActivityForResult(intent,200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_userinfo);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        ev_edit_info = (EditText)findViewById(R.id.ev_edit_info);
        ev_edit_info.setText(getIntent().getStringExtra(INFO));
        tv_title = (TextView)findViewById(R.id.tv_title);
        editinfoType = getIntent().getIntExtra(EDITIFOTYPE,-1);
        initTitle();
    }

    private void initTitle(){
        int content = 0;
        switch (editinfoType){
            case 3:
                // Type 3 (nickname) limits input to 10 characters. Types 4 and 5 have no limit.
                ev_edit_info.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(10)});
                content = R.string.nickname;
                break;
            case 4:
                content = R.string.email;
                break;
            case 5:
                content = R.string.remark;
                break;
        }
        tv_title.setText(content);
    }

    /**
     * Cancel finishes without calling setResult, so the caller receives RESULT_CANCELED and no
     * data.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                intent.putExtra(INFO,ev_edit_info.getText().toString());
                // The result code is the type code rather than RESULT_OK. For example, confirming
                // an email edit returns code 4 with the text under the "info" extra.
                setResult(editinfoType,intent);
                finish();
                break;
        }
    }
}
