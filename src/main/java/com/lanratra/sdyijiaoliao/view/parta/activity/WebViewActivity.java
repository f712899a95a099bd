/*
 * Shows a fixed agreement page in a WebView under the shared title bar. initPage sets the layout
 * and keeps this activity as context. initView sets the title and back handler and configures the
 * WebView. onResume loads the page, so it is loaded again each time the screen comes back to the
 * front.
 */
package com.lanratra.sdyijiaoliao.view.parta.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

/**
 * 功能：展示隐私权保护声明页面
 */
@SuppressLint("SetJavaScriptEnable")
public class WebViewActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener{
    private WebView webView;
    private Activity activity;
    private Context context;
    @Override
    protected void initPage() {
        setContentView(R.layout.act_web_priviacy);
        context=this;
        activity=this;
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.jiliao_privacy);
        im_back.setOnClickListener(this);
        webView=(WebView) findViewById(R.id.web_pravicy);
        initWebView();
    }
    private void initWebView() {
        // From KitKat on, cached content is used whenever it is present, even if expired, and the
        // network only when nothing is cached.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Progress is pushed into the activity's window title and progress; while loading, the
        // title reads Loading..., and at 100 it returns to the app name.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                activity.setTitle("Loading...");
                // Window progress runs from 0 to 10000, so the 0 to 100 value is scaled by 100;
                // for example 45 becomes 4500.
                activity.setProgress(i * 100);
                if (i == 100) {
                    activity.setTitle(R.string.app_name);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new GameWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back_right_with_text:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.loadUrl("http://file.example/static/agreement/agreement.html");
    }

    /**
     * Loads every followed link in this same WebView instead of handing it to another app, and
     * stops the load when the certificate check fails.
     */
    public class GameWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
        public void onPageFinished(WebView view, String url) {
        }
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }
}
