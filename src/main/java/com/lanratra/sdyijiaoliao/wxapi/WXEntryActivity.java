package com.lanratra.sdyijiaoliao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanratra.sdyijiaoliao.view.login.LoginForWechatactivity;

/**
 * 微信回调入口：微信授权登录后带回的微信资料（unionId、openId、socialAccessToken、socialType、
 * headimgurl、nickname）交给绑定手机号页面
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginForWechatactivity.class).putExtras(getIntent()));
        finish();
    }
}
