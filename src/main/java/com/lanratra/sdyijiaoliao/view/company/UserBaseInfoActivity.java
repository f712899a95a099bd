/*
 * Shows a read-only profile for the account named in the launching intent. initView builds a
 * UserProfilePresenter for that account, attaches this activity as its view and asks it to load
 * data. The presenter answers through the IUserProfileview callbacks: setData fills in the avatar,
 * nickname, remark, industries and skills, and showError shows the message. The avatar URL is kept
 * in medias so that tapping the round avatar opens it in the image pager.
 */
package com.lanratra.sdyijiaoliao.view.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.AIUserInfo;
import com.lanratra.sdyijiaoliao.bean.IsFriend;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.community.ImagePagerActivity;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.presenter.UserProfilePresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IUserProfileview;

import java.util.ArrayList;
import java.util.List;

public class UserBaseInfoActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IUserProfileview {

    private ImageView im_icon;
    private TextView tv_nickname;
    private TextView tv_display_industies;
    private TextView tv_singed;
    private TextView tv_skills;

    UserProfile mUserInfo;
    String account;
    private UserProfilePresenter presenter;
    List<String> medias;

    @Override
    protected void initView() {
        // Created before any callback can add the avatar URL; until setData runs it stays empty
        // and a tap opens the pager with no images.
        medias = new ArrayList<>();
        account = getIntent().getStringExtra("account");
        presenter=new UserProfilePresenter(account);
        presenter.attachView(this);

        // Both step buttons of the inherited title bar are hidden; only the back arrow and the
        // title are used on this screen.
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.user_information);
        im_back.setOnClickListener(this);
        im_icon = (ImageView) findViewById(R.id.im_head_icon);
        im_icon.setOnClickListener(this);
        tv_nickname = (TextView) findViewById(R.id.user_base_info_name_tv);
        tv_display_industies = (TextView) findViewById(R.id.tv_display_industies);
        tv_singed = (TextView) findViewById(R.id.tv_display_signed);
        tv_skills = (TextView) findViewById(R.id.tv_display_skills);

        presenter.loadData();
    }

    // Entries are separated by "####", each entry is "id==name"
    private void showIndustries(String Industies) {
        // Turns the stored list into display text, e.g. "1==IT####2==Law" gives "IT,Law"; entries
        // with no "==" part are skipped. The input must not be null.
        String [] Industries = Industies.split("####");
        StringBuilder sb = new StringBuilder();
        for (int i =0;i<Industries.length;i++){
            String [] industry = Industries[i].split("==");
            if (industry.length > 1){
                sb.append(industry[1]);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            // The count includes all raw entries, skipped ones too. With more than three, the last
            // comma becomes "......" while every name stays, so "a,b,c,d," shows as
            // "a,b,c,d......".
            if (Industries.length > 3){
                sb.replace(sb.length() - 1, sb.length(), "......");
            }else {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
        }
        tv_display_industies.setText(sb);
    }

    @Override
    protected void initPage() {
        // initView looks up its views in this layout, so it must be set before those findViewById
        // calls.
        setContentView(R.layout.act_user_base_info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.im_head_icon:
                // Opens the pager at index 0, which holds the avatar URL that setData added.
                ImagePagerActivity.startImagePagerActivity(this, medias, 0, null);
                break;
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String e) {
        showMsg(e);
    }

    @Override
    public void setData(UserProfile data) {
        mUserInfo = data;
        String iconUrl = data.getHeadpic();
        // Appended on every setData call, so a repeated load adds the URL again.
        medias.add(iconUrl);
        // The avatar is cropped to a circle and kept out of Glide's disk cache. Loading through
        // the application context ties the request to the app instead of this activity's
        // lifecycle.
        RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(SdyApplication.getInstance()).load(iconUrl).apply(options).into(im_icon);
        tv_nickname.setText(data.getNickName());
        tv_singed.setText(data.getRemark());
        showIndustries(data.getIndustryNames());
        tv_skills.setText(data.getSkillNames());
    }

    /**
     * The friend, AI-profile and add/remove callbacks of IUserProfileview have no effect on this
     * screen.
     */
    @Override
    public void initButtons(IsFriend isFriend) {

    }

    @Override
    public void setAIData(AIUserInfo data) {

    }

    @Override
    public void addFriend(String Info) {

    }

    @Override
    public void delFriend() {

    }
}
