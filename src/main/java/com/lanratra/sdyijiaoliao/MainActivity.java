/*
 * Entry screen that shows no UI of its own. It checks the saved login preferences and forwards to
 * the login screen or the main tab screen. It finishes right away in both cases, so it never stays
 * on the back stack.
 */
package com.lanratra.sdyijiaoliao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private SharedPreferences sharedPreferences;
    /**
     * These are static lists shared across the whole process. This class never writes to them.
     */
    public static List<String> mCityslist=new ArrayList<>();
    public static List<List<String>> mTownlist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        String getToken = sharedPreferences.getString("token", "");
        String getUserId = sharedPreferences.getString("userID", "");
        // Either value being empty, such as a token saved without a userID, is treated as logged
        // out.
        if (getToken.isEmpty()||getUserId.isEmpty()){
            startActivity(new Intent(MainActivity.this, LoginwithPassword.class));
            finish();
        }else {
            startActivity(new Intent(MainActivity.this, TabMainActivity.class));
            finish();
        }
    }
}
