/*
 * Collects free-text feedback and posts it with the current user id to the feedback endpoint.
 * initView sets the title and wires the back button, the submit button and a hint line with a
 * fixed colored character range that opens the court screen when tapped. Submit rejects empty
 * text, then sends the request asynchronously. A success code shows a confirmation and closes the
 * screen, any other code shows the server message, and a request failure shows the error text.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView im_Back;          //返回按钮
    private EditText feedbackEt;        //反馈内容
    private TextView downJlTv;//意见反馈下面技聊小法庭提示

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(title);
        title.setText(R.string.feedback);
        im_Back = (ImageView) findViewById(R.id.im_back_only_title);
        im_Back.setOnClickListener(this);

        feedbackEt = (EditText) findViewById(R.id.feedback_et);

        // Hides the menu button from the shared title bar.
        findViewById(R.id.img_menu_btn).setVisibility(View.GONE);

        findView(R.id.feedback_submit).setOnClickListener(this);
        downJlTv = (TextView) findView(R.id.seedback_down_jl_tv);
        SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.feedback_below_str));
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.main_act_bottom_tab_select));
        // Colors characters 20 to 25 of the hint string, so the resource text must be at least 26
        // characters long or setSpan throws. EXCLUSIVE_INCLUSIVE extends the span over text
        // inserted at its end.
        builder.setSpan(span, 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        downJlTv.setText(builder);
        // A tap anywhere on the hint opens JlCourtActivity, not just on the colored part.
        downJlTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_only_title:
                finish();
                break;
            case R.id.seedback_down_jl_tv:
                startActivity(new Intent(this, JlCourtActivity.class));
                break;
            case R.id.feedback_submit:
                // Only an empty string is rejected; text made only of spaces is still sent.
                if (feedbackEt.getText().toString().isEmpty()) {
                    Utils.showToast(this, getString(R.string.feedback_empty));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("feedBackContent", feedbackEt.getText().toString());
                // The user id comes from Utils.getUserId for this context.
                params.put("userId", Utils.getUserId(this));
                RequestManager.getInstance(this).requestAsyn(this,
                        "sdyk-border-service/auth/addFeedBack/v304/addFeedBack.shtml", 2, params, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                // Logs the raw response at error level before parsing.
                                Log.e("Activity Data", result);
                                Gson gson = new Gson();
                                NetData<Object> netData = gson.fromJson(result, new TypeToken<NetData<Object>>() {
                                }.getType());
                                // Only the code "10000" closes the screen; for any other code the
                                // screen stays open and the typed text is kept.
                                if ("10000".equals(netData.getCode())) {
                                    Utils.showToast(FeedBackActivity.this, getString(R.string.feedback_success));
                                    finish();
                                } else {
                                    Utils.showToast(FeedBackActivity.this, netData.getMsg());
                                }
                            }
                            @Override
                            public void onReqFailed(String errorMsg) {
                                Utils.showToast(FeedBackActivity.this, errorMsg);
                            }
                        });
                break;

        }


    }
}
