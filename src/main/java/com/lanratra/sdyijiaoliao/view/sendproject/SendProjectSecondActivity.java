/*
 * Runs the second step: it shows the project name as the title, takes a description capped at 200
 * characters with a live remaining-count label, and posts the description to the server. The
 * project id, name and second-level industry id arrive as intent extras from the first step. On a
 * success response it forwards the industry id and the returned project id to the third step. A
 * result code of 3 from a later step is passed back up with setResult before this screen finishes.
 */
package com.lanratra.sdyijiaoliao.view.sendproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProNetData;
import com.lanratra.sdyijiaoliao.bean.ProjectBean;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

/*
* 第二步填写项目描述
* */
public class SendProjectSecondActivity extends SendProjectActivity implements View.OnClickListener {

    private TextView tv_left_textcount_step2;
    private EditText ev_Description;
    private String projectId;
    private String projectName, secondIndustryId;

    /**
     * Enforces the 200-character cap: onTextChanged keeps the current text in temp, and
     * afterTextChanged either trims the overflow or rewrites the counter.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = ev_Description.getSelectionStart();
            editEnd = ev_Description.getSelectionEnd();
            // Over the cap, the character just before the caret is cut and the text is set back
            // into the field; typing a 201st character at the end removes it again. These edits
            // run the watcher again on the trimmed text, which then takes the counter branch.
            if (temp.length() > 200) {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                ev_Description.setText(s);
                ev_Description.setSelection(tempSelection);
            } else {
                // At or under the cap the label shows 200 minus the length, so 150 characters give
                // 50 and 200 give 0.
                String result = String.format(getString(R.string.left_words), (200 - temp.length()));
                tv_left_textcount_step2.setText(result);
            }
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sendreq_sencond_step);
        // The keys match those SendProjectFristActivity puts. secondIndustryId is not used on this
        // screen and is only passed on to the third step.
        projectId = getIntent().getStringExtra("projId");
        projectName = getIntent().getStringExtra("projName");
        secondIndustryId = getIntent().getStringExtra("secondeIndustry");
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next_Step.setOnClickListener(this);
        tv_pre_Step.setOnClickListener(this);
        tv_left_textcount_step2 = (TextView) findViewById(R.id.tv_left_textcount_step2);
        // The label starts at the full 200 because the watcher has not fired yet.
        tv_left_textcount_step2.setText(String.format(getString(R.string.left_words), 200));
        ev_Description = (EditText) findViewById(R.id.ev_project_description);
        ev_Description.addTextChangedListener(mTextWatcher);
        updateProgress(1);
        // The title comes from the name extra, so initView must run after onCreate has read the
        // extras.
        tv_Title.setText(projectName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pre_step_act_sendreq:
                finish();
                break;
            case R.id.tv_next_step_act_sendreq:
                // An empty description sends nothing and shows the prompt in the else branch
                // instead.
                if (ev_Description.getText() != null && !"".equals(ev_Description.getText().toString())) {
                    HashMap<String, String> values = new HashMap<>();
                    values.put("projId", projectId);
                    values.put("projDesc", ev_Description.getText().toString());
                    values.put("releaseUserId", Utils.getUserId(this));
                    // Posts the project id, the description and the current user id. Only a
                    // response code of "10000" moves on; any other code shows the server's message
                    // and keeps the user on this screen.
                    RequestManager.getInstance(this).requestAsyn(this, "sdyk-project/auth/releaseProject/v300/releaseProjectStep2.shtml", 2, values, new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            Gson gson = new Gson();
                            ProNetData project = gson.fromJson(result, new TypeToken<ProNetData>() {
                            }.getType());
                            if ("10000".equals(project.getCode())) {
                                ProjectBean projectBean = project.getData();
                                Intent intent = new Intent(SendProjectSecondActivity.this, SendProjectThirdActivity.class);
                                intent.putExtra("secondIndustryId", secondIndustryId);
                                // The id forwarded is taken from this response, not from the extra
                                // this screen received.
                                intent.putExtra("projId", projectBean.getId());
                                startActivityForResult(intent, 200);
                            } else {
                                Utils.showToast(SendProjectSecondActivity.this, project.getMsg());
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            Utils.showToast(SendProjectSecondActivity.this, errorMsg);
                        }
                    });

                } else {
                    Toast.makeText(this, "请填写项目描述", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays result code 3 to the first step, so one close signal from further on unwinds
        // every screen of the flow.
        if (resultCode == 3) {
            setResult(3);
            finish();
        }
    }
}
