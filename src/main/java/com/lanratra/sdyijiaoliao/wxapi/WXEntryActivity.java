/*
 * Takes WeChat SDK callbacks. A successful sign-in authorization's code is exchanged on a worker
 * thread, through two GET requests, first for an access token and openid and then for the user's
 * profile. The results go as extras to LoginForWechatactivity. Any other response, and any failure
 * during the exchange, shows a toast and closes this screen. The service host defaults to WX_HOST
 * and can be changed with the "sdy.wx.host" system property.
 */
package com.lanratra.sdyijiaoliao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.LoginForWechatactivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 微信回调入口：微信授权登录的回复（SendAuth.Resp，带授权码）经 SDK 的 handleIntent 交到这里。
 * 授权码在微信登录服务换成微信账号（unionId、openId、socialAccessToken、nickname、headimgurl），
 * 再交给绑定手机号页面。登录服务的地址可由系统属性 "sdy.wx.host" 改指别处。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WX_HOST = "https://api.weixin.qq.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When handleIntent reports that it did not handle the intent, no callback follows, so the
        // screen closes at once.
        if (!SdyApplication.getInstance().getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat to the app are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a sign-in response with ERR_OK continues. Checking the type first is what makes the
        // cast to SendAuth.Resp below hold.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWechatAccount(((SendAuth.Resp) resp).code);
        } else {
            // 取消或拒绝授权：回到登录页
            Utils.showToast(getApplicationContext(), resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "微信登录已取消" : "微信授权失败");
            finish();
        }
    }

    /** 授权码换 access_token、openid、unionid，再取昵称和头像；在子线程请求，结果回到主线程。 */
    private void getWechatAccount(final String code) {
        // Android forbids network calls on the main thread, so both requests run on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = System.getProperty("sdy.wx.host", WX_HOST);
                    JSONObject token = get(host + "/sns/oauth2/access_token?appid=" + URLEncoder.encode(Contants.WECHAT_APPID, "UTF-8")
                            + "&code=" + URLEncoder.encode(code, "UTF-8") + "&grant_type=authorization_code");
                    // getString throws when a key is absent, so a reply without access_token or
                    // openid ends in the catch below instead of sending an empty token.
                    String accessToken = token.getString("access_token");
                    String openId = token.getString("openid");
                    JSONObject user = get(host + "/sns/userinfo?access_token=" + URLEncoder.encode(accessToken, "UTF-8")
                            + "&openid=" + URLEncoder.encode(openId, "UTF-8"));
                    // optString gives an empty string for a missing field, so a profile without
                    // unionid or a head image still opens the next screen.
                    final Intent intent = new Intent(WXEntryActivity.this, LoginForWechatactivity.class)
                            .putExtra("unionId", user.optString("unionid"))
                            .putExtra("openId", openId)
                            .putExtra("socialAccessToken", accessToken)
                            .putExtra("nickname", user.optString("nickname"))
                            .putExtra("headimgurl", user.optString("headimgurl"));
                    // startActivity and finish are posted back to the main thread, and the screen
                    // closes only after the next one has been started.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent);
                            finish();
                        }
                    });
                } catch (final Exception e) {
                    // A failure in either request, in parsing or in encoding ends here and is
                    // reported on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showToast(getApplicationContext(), "微信登录失败：" + e.getMessage());
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    /** GET 请求，回复是 JSON；带 errcode 的回复是失败。 */
    private static JSONObject get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // For an HTTP error status, getInputStream throws an IOException, which reaches the
            // caller's catch.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONObject reply = new JSONObject(new String(out.toByteArray(), "UTF-8"));
            // A reply with no errcode, or with errcode 0, counts as success. Any other errcode
            // becomes an exception carrying errmsg.
            if (reply.has("errcode") && reply.getInt("errcode") != 0) {
                throw new Exception(reply.optString("errmsg"));
            }
            return reply;
        } finally {
            // The connection is released in finally, both on success and on any exception.
            conn.disconnect();
        }
    }
}
