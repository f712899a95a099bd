/*
 * Decides at launch between the login screen and the main screen from the stored login, then
 * closes itself either way.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知栏消息和音视频通话的入口。Routes like MainActivity: with a stored login it opens the main
 * screen and hands on what it was started with, otherwise the login screen.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * 省份和各省的城市，应用启动时由Utils.readCitys填充，城市选择器读取
     */
    public static List<String> mCityslist = new ArrayList<>();
    /**
     * Both lists are static, so they outlive this activity and are shared across the process.
     */
    public static List<List<String>> mTownlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        SharedPreferences sharedPreferences = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        String userId = sharedPreferences.getString("userID", "");
        // Both the token and the user id must be stored. If either one is empty, the user is sent
        // to log in.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            LoginwithPassword.start(this, false);
        } else {
            TabMainActivity.start(this, getIntent());
        }
        // finish runs on both paths, so going back from the next screen does not return here.
        finish();
    }
}
