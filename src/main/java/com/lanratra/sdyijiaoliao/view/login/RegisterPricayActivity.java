/*
 * Shows the user agreement in a WebView before registration. Agreeing opens the phone-number step,
 * disagreeing restarts the task at password login, and every click finishes this screen.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

public class RegisterPricayActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    private  Button mAgree_btn;
    private  Button mDisagree_btn;

    private WebView web_pravicy;
    @Override
    protected void initPage() {
        setContentView(R.layout.act_register);
    }

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.register_phone);

        mAgree_btn = findViewById(R.id.btn_agree);//阅读同意
        mDisagree_btn = findViewById(R.id.btn_disagree);// 不同意并退出
        mDisagree_btn.setOnClickListener(this);
        mAgree_btn.setOnClickListener(this);

        web_pravicy  = (WebView)findViewById(R.id.web_pravicy);

        WebSettings settings = web_pravicy.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        web_pravicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the link in this view and returning true keeps navigation inside the
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });


        web_pravicy.loadUrl("http://static.app-docs.example/static/agreement/agreement.html");
     }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_agree://阅读同意
                startActivity(new Intent(this, RegisterPhoneActivity.class));

                break;
            case R.id.btn_disagree: //不同意并退出
                // NEW_TASK plus CLEAR_TASK drops every activity in the task, leaving password
                // login as the only screen.
                startActivity(new Intent(this, LoginwithPassword.class)

                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                break;
            default:

                break;

        }

        // Runs for every click, including back and unknown ids, so agreeing replaces this screen
        // with the phone step instead of stacking on it.
        finish();
    }
}
