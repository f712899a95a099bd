/*
 * Hub screen for adding friends. It wires five entry rows to onClick, and each of them opens a
 * different screen for finding people; all rows except phone contacts first log an analytics event
 * through UMUtil. The page is reported to UMUtil as started in onResume and ended in onPause under
 * one label, so those calls stay paired. The scan entry checks camera permission before it
 * launches the scanner.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.widgets.TitleBar;
import com.lanratra.sdyijiaoliao.contact.activity.PhoneContactActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.SearFriendActivity;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener{
    private TitleBar titleBar;

    /**
     * Static launcher that starts this screen with an Intent carrying no extras.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent();
        intent.setClass(context,AddFriendActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_friend);
        // initView runs after setContentView because findView looks up children of the inflated
        // layout.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.start(this,"添加朋友页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this,"添加朋友页面");
    }

    private void initView(){
        findView(R.id.layout_serch_friend).setOnClickListener(this);
        findView(R.id.rl_industry_add).setOnClickListener(this);
        findView(R.id.rl_skills_add).setOnClickListener(this);
        findView(R.id.rl_saoyisao_add).setOnClickListener(this);
        findView(R.id.rl_phone_contact_add).setOnClickListener(this);
        initTitle();
    }
    private void initTitle(){
        titleBar=(TitleBar)findView(R.id.title);
        titleBar.setTitle(R.string.add_friend2);
        titleBar.setTitleColor(getResources().getColor(R.color.color_black_333333));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_serch_friend:
                UMUtil.event(this,"statusAddFriendforSearch","添加好友搜索");
                SearFriendActivity.start(this);
                break;
            case R.id.rl_industry_add:
                UMUtil.event(this,"statusAddFriendforIndustry","行业添加好友");
                // This screen finishes after opening the industry list, so backing out of that
                // list does not return here.
                IndustryListActivity.startActivity(this);
                this.finish();
                break;
            case R.id.rl_skills_add:
                UMUtil.event(this,"statusAddFriendforSkill","技能添加好友");
                Intent intent=new Intent(this,FindPersonForAddActivity.class);
                // FindPersonForAddActivity reads starttype (default 20) and forwards it to
                // UserProfileActivity.start; this entry passes 23 and sets no key.
                intent.putExtra("starttype",23);
                startActivity(intent);
                break;
            case R.id.rl_phone_contact_add:
                PhoneContactActivity.start(this);
                break;
            case R.id.rl_saoyisao_add:
                UMUtil.event(this,"statusAddFriendforSaoYiSao","扫一扫添加好友");
                // Without camera permission, the click only requests it with request code 1 and
                // the scanner is not opened. With permission, CaptureActivity is started for a
                // result under request code 200.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {// 检查权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            1);
                } else {
                    startActivityForResult(new Intent(this,CaptureActivity.class), 200);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
    }
}
