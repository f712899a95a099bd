/*
 * Privacy settings screen with three switches (friend-add check, public resume, voice tip) and a
 * link to the blacklist. A PrivacyPresenter loads the stored values into the switches through
 * setUserSetting. It also sends each change made by a tap. Three boolean fields mirror the
 * switches and are the source for every update. The voice switch also changes local ring
 * preferences and the NIM status-bar notification config.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.DemoCache;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.PrivacyInfo;
import com.lanratra.sdyijiaoliao.config.preference.UserPreferences;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.settinginfo.presenter.PrivacyPresenter;
import com.lanratra.sdyijiaoliao.view.settinginfo.view.IPravicyView;

public class PravicyActivity extends BaseActivity implements View.OnClickListener, IPravicyView {

    private Switch sc_Checkadd;
    private Switch sc_CvPublic;
    private Switch switch_close_voice_tip;
    private ImageView im_Back;
    private TextView tv_title;

    /**
     * These flags mirror the switches and are the values sent to the presenter. voiceOpen starts
     * as true until the server setting arrives.
     */
    private boolean addcheck;
    private boolean cvPublic;
    private boolean voiceOpen = true;

    private PrivacyPresenter privacyPresenter;
    RelativeLayout blackListLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pravicy);
        privacyPresenter = new PrivacyPresenter();
        // The view is attached and initView runs before getUserSetting, because the result is
        // written straight into the switches.
        privacyPresenter.attachView(this);
        initView();
        privacyPresenter.getUserSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.start(this, "隐私页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "隐私页面");
    }

    private void initView() {

        tv_title = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(tv_title);
        tv_title.setText(R.string.privacy);
        findViewById(R.id.img_menu_btn).setVisibility(View.GONE);
        im_Back = (ImageView) findViewById(R.id.im_back_only_title);
        im_Back.setOnClickListener(this);
        sc_Checkadd = findViewById(R.id.switch_add_find_check);
        sc_Checkadd.setOnClickListener(this);
        sc_CvPublic = findViewById(R.id.switch_cv_public);
        sc_CvPublic.setOnClickListener(this);
        switch_close_voice_tip = findViewById(R.id.switch_close_voice_tip);
        switch_close_voice_tip.setOnClickListener(this);
        blackListLayout = findViewById(R.id.pravicy_blacklist_layout);
        blackListLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_only_title:
                finish();
                break;
            case R.id.switch_cv_public:
                // The switch is set from the flipped field, so the switch and the field stay
                // equal. The new state goes to the server as "1" or "0".
                cvPublic = !cvPublic;
                sc_CvPublic.setChecked(cvPublic);
                privacyPresenter.upDateUserSetting(1, cvPublic?"1":"0");
                break;
            case R.id.switch_add_find_check:
                addcheck = !addcheck;
                sc_Checkadd.setChecked(addcheck);
                privacyPresenter.upDateUserSetting(0, addcheck?"1":"0");
                break;
            case R.id.switch_close_voice_tip:
                voiceOpen = !voiceOpen;
                switch_close_voice_tip.setChecked(voiceOpen);
                privacyPresenter.upDateUserSetting(3, voiceOpen?"1":"0");
                // Besides the server setting, the voice switch stores the ring toggle locally and
                // updates the notification config.
                UserPreferences.setRingToggle(voiceOpen);
                StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
                // When no config is stored, the one from DemoCache is taken and saved before its
                // ring flag changes.
                if (statusBarNotificationConfig == null) {
                    statusBarNotificationConfig = DemoCache.getNotificationConfig();
                    UserPreferences.setStatusConfig(statusBarNotificationConfig);
                }
                statusBarNotificationConfig.ring = voiceOpen;
                UserPreferences.setStatusConfig(statusBarNotificationConfig);
                // Passing the config to NIMClient applies the new ring setting now, not only after
                // the next start.
                NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
                break;
            case R.id.pravicy_blacklist_layout:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        Utils.showToast(this, errorMsg);
    }

    @Override
    public void setUserSetting(PrivacyInfo info) {
        // Each server value turns a switch on only when it equals 1; any other number turns it
        // off.
        voiceOpen = info.getNoticeVocieSwitch() == 1;
        switch_close_voice_tip.setChecked(voiceOpen);
        cvPublic = info.getIsPublicResume() == 1;
        addcheck = info.getIsValidateFriendShip() == 1;
        sc_CvPublic.setChecked(cvPublic);
        sc_Checkadd.setChecked(addcheck);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

}
