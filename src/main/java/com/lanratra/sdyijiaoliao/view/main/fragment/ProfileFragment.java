/*
 * Profile tab of the main screen: it shows the user's nickname, skills and avatar, and sends taps
 * to related screens. Setup happens in onInit, which builds a ProfilePresenter, attaches this
 * fragment as its view and binds the widgets. Each onStart asks the presenter for user info. The
 * view callback setUserData fills the header and stores the UserInfo that onClick later needs for
 * the QR-code screen. onResume and onPause bracket the visible period with a pair of UMUtil calls.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.MyErWeiMaAcitivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.view.UserInfoActivity;
import com.lanratra.sdyijiaoliao.view.collection.activity.MyCollectionActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.MyWorkActivity;
import com.lanratra.sdyijiaoliao.view.main.model.MainTab;
import com.lanratra.sdyijiaoliao.view.main.presenter.ProfilePresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IProfileView;
import com.lanratra.sdyijiaoliao.view.settinginfo.SettingActivity;
import com.lanratra.sdyijiaoliao.view.wallet.MakeMoneytoBankActivity;

public class ProfileFragment extends MainTabFragment implements View.OnClickListener, IProfileView {

    private RelativeLayout rl_Wallet, rl_Collection, rl_Work, rl_Setting;
    private TextView tv_UserInfo,tv_skills_1;
    /**
     * Null until setUserData first runs; onClick reads it for the QR-code screen.
     */
    private UserInfo userInfo;
    /**
     * Created in initView; onStart calls it directly, so initView must have run before the first
     * onStart.
     */
    private ProfilePresenter mPresenter;
    private ImageView im_head_icon,img_backgroud_icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the superclass; the widgets are looked up later in initView, not
        // here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same label as the end call in onPause, so the two calls form one pair per
        // visible period.
        UMUtil.start(SdyApplication.getInstance(),"首页--我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMUtil.end(SdyApplication.getInstance(),"首页--我的");
    }

    /**
     * Creates and attaches the presenter, then finds the widgets; every clickable one shares this
     * fragment's onClick, which tells them apart by view id.
     */
    private void initView(View view) {

        mPresenter = new ProfilePresenter();
        mPresenter.attachView(this);


        tv_UserInfo = (TextView) view.findViewById(R.id.tv_person_nick);

        rl_Wallet = (RelativeLayout) view.findViewById(R.id.rl_wallet);
        rl_Collection = (RelativeLayout) view.findViewById(R.id.rl_shoucang);
        rl_Work = (RelativeLayout) view.findViewById(R.id.rl_work);
        rl_Setting = (RelativeLayout) view.findViewById(R.id.rl_setting);

        tv_UserInfo.setOnClickListener(this);
        rl_Setting.setOnClickListener(this);
        rl_Work.setOnClickListener(this);
        rl_Wallet.setOnClickListener(this);
        rl_Collection.setOnClickListener(this);


        tv_skills_1=(TextView) view.findViewById(R.id.tv_skills_1);
        im_head_icon = (ImageView) view.findViewById(R.id.im_head_icon);
        im_head_icon.setOnClickListener(this);
        img_backgroud_icon = (ImageView) view.findViewById(R.id.img_backgroud_icon);
        // The QR-code icon is not kept in a field because onClick only needs its id.
        findView(R.id.im_erweima).setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start rather than once, so the data is requested again each time the
        // fragment comes back into view.
        mPresenter.getUserInfo();
    }

    @Override
    public void onClick(View view) {
        // Each case either sets an intent, which is launched once after the switch, or handles its
        // own navigation and leaves intent null; ids not listed launch nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_person_nick:
            // Tapping the nickname or the avatar opens the same user-info screen.
            case R.id.im_head_icon:
                intent = new Intent(SdyApplication.getInstance() , UserInfoActivity.class);
                break;
            case R.id.rl_wallet:
                intent = new Intent(SdyApplication.getInstance() , MakeMoneytoBankActivity.class);
                break;
            case R.id.rl_shoucang:
                intent = new Intent(SdyApplication.getInstance() , MyCollectionActivity.class);
                break;
            case R.id.rl_work:
                intent = new Intent(SdyApplication.getInstance() , MyWorkActivity.class);
                break;
            case R.id.rl_setting:
                intent = new Intent(SdyApplication.getInstance() , SettingActivity.class);
                break;
            // userInfo is null until setUserData has run, so this case opens nothing before the
            // profile has loaded.
            case R.id.im_erweima:
                UMUtil.event(SdyApplication.getInstance(),"statusMineQRCode","我的界面二维码" );
                if (userInfo != null) {
                    MyErWeiMaAcitivity.start(getContext() , userInfo.getQrCode() , userInfo.getHeadpic() , userInfo.getNickName() ,userInfo.getPosition(),userInfo.getGender());
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    protected void onInit() {
        // getView() is passed in, so this must be called after onCreateView has returned a view.
        initView(getView());
    }

    @Override
    protected boolean inited() {
        return super.inited();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCurrent();
    }




    @Override
    public void attachTabData(MainTab t) {
        super.attachTabData(t);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
    }

    /**
     * Loading and error callbacks are left empty, so this tab shows no progress or error UI.
     */
    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void setUserData(UserInfo userInfo) {
        this.userInfo = userInfo;
        String name = userInfo.getNickName();
        tv_UserInfo.setText(name);

        String skillNames = userInfo.getSkillNames();
        // TextUtils.isEmpty treats both null and "" as empty, so a user with no skills gets the
        // line hidden rather than shown blank.
        if(!TextUtils.isEmpty(skillNames)){
            tv_skills_1.setText(skillNames);
            tv_skills_1.setVisibility(View.VISIBLE);
        }else{
            tv_skills_1.setVisibility(View.GONE);
        }

        tv_skills_1.setSelected(true);

        String headpic=userInfo.getHeadpic();
        // The avatar is cropped to a circle and not written to the disk cache; the background
        // reuses the same picture URL with default options, uncropped.
        RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(SdyApplication.getInstance()).load(headpic).apply(options).into(im_head_icon);
        Glide.with(SdyApplication.getInstance()).load(headpic).into(img_backgroud_icon);
    }
}
