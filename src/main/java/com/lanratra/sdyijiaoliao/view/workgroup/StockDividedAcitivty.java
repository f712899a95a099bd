/*
 * Hosts StockDivideFragment for one team and shows two bottom buttons. The first ends this screen
 * and heads to the group chat. The second appears only when the fragment asks for it and forwards
 * to the fragment's gotoAuthGroup. The fragment reports back through initButtons and
 * gotoGroupChat, and the team id passes from the Intent into the fragment's arguments. Finishing
 * with MyGroupActivity.RESULTCODE lets the caller close itself as well.
 */
package com.lanratra.sdyijiaoliao.view.workgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.fragment.StockDivideFragment;

public class StockDividedAcitivty extends BaseHavePreandNextTitleActivity implements View.OnClickListener,StockDivideFragment.OnUpdateButtonListener {
    public static final String TEAMID="teamId";
    private StockDivideFragment fragment;

    /**
     * 启动本界面
     *
     * @param context
     */
    public static void start(Context context,String teamId) {
        // The context must be an Activity, because the screen is started for a result with request
        // code 200.
        Intent intent = new Intent(context, StockDividedAcitivty.class);
        intent.putExtra(TEAMID, teamId);
        ((Activity) context).startActivityForResult(intent,200);
    }
    @Override
    protected void initPage() {
        setContentView(R.layout.act_sokcket_divide);
    }

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.mygroup);
        bottom_Btn1 = (Button) findViewById(R.id.btn_bottom_btn1);
        bottom_Btn1.setText(R.string.goto_group_chat);
        bottom_Btn1.setOnClickListener(this);
        bottom_Btn2 = (Button) findViewById(R.id.btn_bottom_btn2);
        bottom_Btn2.setVisibility(View.GONE);
        // The second button starts hidden, and initButtons shows it when the fragment decides it
        // applies.
        bottom_Btn2.setText(R.string.goto_divide_stock);
        bottom_Btn2.setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is created and placed only the first time, while the field is still null.
        if (fragment==null){
            fragment = new StockDivideFragment();
            Bundle bundle = new Bundle();
            // The team id from the Intent is put into the fragment's arguments under the same
            // TEAMID key.
            bundle.putString(TEAMID, getIntent().getStringExtra(TEAMID));
            fragment.setArguments(bundle);
            // Registering here lets the fragment toggle the bottom button and end this screen.
            fragment.setUpdateButtonListener(this);
            transaction.replace(R.id.fl_divide_stock,fragment);
        }
        transaction.show(fragment);
        transaction.commit();
    }
    private Button bottom_Btn1;
    private Button bottom_Btn2;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_bottom_btn1://跳转到群聊界面
                gotoGroupChat();
                break;
            case R.id.btn_bottom_btn2://跳转到分配股权界面
                fragment.gotoAuthGroup();
                break;
        }
    }

    /**
     * 更新底部button的显示和隐藏
     * @param isVisible1
     */
    @Override
    public void initButtons(boolean isVisible1) {
        if (isVisible1){
            bottom_Btn2.setVisibility(View.VISIBLE);
        }  else {
            bottom_Btn2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code equal to RESULTCODE passes the close request up to the caller. Otherwise,
        // a result code of 2 makes the fragment load its data again.
        if (requestCode==MyGroupActivity.RESULTCODE){
           setResult(MyGroupActivity.RESULTCODE);
           finish();
        } else if (resultCode==2){
            fragment.reloadData();
        }
    }
    /**
     * 结束当前界面
     */
    @Override
    public void gotoGroupChat() {
        // Result code 3 tells MyGroupActivity to finish too, so both screens close together.
        setResult(MyGroupActivity.RESULTCODE);
        finish();
    }
}
