/*
 * Displays the page at the URL given to start in a full-screen WebView with a back button.
 * onCreate reads the URL and configures the WebView's storage, cache and JavaScript and its two
 * clients, onResume loads the URL, and onDestroy releases the WebView. Page progress drives the
 * activity title, and any SSL error stops the load.
 */
package com.lanratra.sdyijiaoliao.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;

public class OpenWebViewAcitivty extends BaseActivity {
    private Activity activity;
    private String url;
    private WebView webView;

    /**
     * Carries the target address in the "url" extra, which onCreate reads back.
     */
    public static void start(Activity ctx,String url){
        Intent it=new Intent(ctx,OpenWebViewAcitivty.class);
        it.putExtra("url",url);
        ctx.startActivity(it);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_open_web_view);
        url=getIntent().getStringExtra("url");
        findViewById(R.id.img_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, cached copies are used even when expired, and the network is only
            // used when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkLoads(false);
        // JavaScript is turned on again after the clients are set, so it ends up enabled.
        webSettings.setJavaScriptEnabled(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int process) {
                super.onProgressChanged(view, process);
                activity.setTitle("Loading...");
                // WebView progress runs 0 to 100, while Activity.setProgress expects 0 to 10000,
                // so 50 becomes 5000. The title shows "Loading..." until progress reaches 100,
                // then shows the app name.
                activity.setProgress(process * 100);
                if (process == 100) {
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

    public class GameWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error; no page with a bad certificate
            // is shown.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled again after every page finishes.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Every resource request is logged at error level under the tag "request".
            Log.e("request", request.toString());
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume reloads the page each time the user returns to this screen.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown; it must not be used after this
        // call.
        webView.destroy();
    }
}
