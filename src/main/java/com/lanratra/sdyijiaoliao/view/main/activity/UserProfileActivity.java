/*
 * Shows another user's profile and, once the friend relation is known, the matching action
 * buttons. initView reads the launch extras, hides all buttons, and then does one of two things:
 * it loads the given user, or in AI mode it first asks the presenter for a recommended user.
 * setAIData then switches the presenter to that user and runs the same load. The presenter answers
 * through setData, initButtons, addFriend and delFriend, and after an add or delete the relation
 * is fetched again so the buttons follow the server state.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.AIUserInfo;
import com.lanratra.sdyijiaoliao.bean.IsFriend;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.model.AddFriendSuccessModel;
import com.lanratra.sdyijiaoliao.view.main.presenter.UserProfilePresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IUserProfileview;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 他人资料页：头像、昵称、签名、行业、技能，加好友 / 发消息 / 删除好友。
 * AI推荐模式下先由服务端推荐一个人，可以“换一个”。
 */
public class UserProfileActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IUserProfileview {

    /**
     * Extra keys shared by the two start methods and initView. The AI start puts no user id, so
     * userId starts as null in that mode.
     */
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_SOURCE_TYPE = "sourceType";
    private static final String EXTRA_AI = "ai";
    /**
     * AI推荐的加好友来源
     */
    private static final int SOURCE_TYPE_AI = 45;

    private ImageView im_head_icon;
    private TextView tv_nickname;
    private TextView tv_signed;
    private TextView tv_industries;
    private TextView tv_skills;
    private Button btn_add_friend;
    private Button btn_send_msg;
    private Button btn_del_friend;

    /**
     * Account shown on this page. It is null in AI mode until setAIData supplies the recommended
     * user's id, and it must stay equal to the presenter's account.
     */
    private String userId;
    private int sourceType;
    /**
     * True only when launched through startAIRecommend. It controls the title, the next action and
     * how loading starts.
     */
    private boolean aiMode;
    private UserProfilePresenter presenter;

    public static void start(Context context, String userId, int sourceType) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        context.startActivity(intent);
    }

    /**
     * AI推荐好友
     */
    public static void startAIRecommend(Context context) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_AI, true);
        intent.putExtra(EXTRA_SOURCE_TYPE, SOURCE_TYPE_AI);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_user_profile);
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // Without the extra the source defaults to 20, the contacts/recommend value listed on the
        // presenter's addFriend.
        sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, 20);
        aiMode = getIntent().getBooleanExtra(EXTRA_AI, false);

        tv_title.setText(aiMode ? R.string.user_profile_ai_title : R.string.user_information);
        im_back.setOnClickListener(this);
        if (aiMode) {
            // The right-hand text action is shown only in AI mode, where tapping it fetches
            // another recommendation through the same setAIData path.
            tv_next_step.setVisibility(View.VISIBLE);
            tv_next_step.setText(R.string.user_profile_ai_next);
            tv_next_step.setOnClickListener(this);
        }
        im_head_icon = (ImageView) findViewById(R.id.im_head_icon);
        tv_nickname = (TextView) findViewById(R.id.tv_profile_nickname);
        tv_signed = (TextView) findViewById(R.id.tv_display_signed);
        tv_industries = (TextView) findViewById(R.id.tv_display_industies);
        tv_skills = (TextView) findViewById(R.id.tv_display_skills);
        btn_add_friend = (Button) findViewById(R.id.btn_add_friend);
        btn_send_msg = (Button) findViewById(R.id.btn_send_msg);
        btn_del_friend = (Button) findViewById(R.id.btn_del_friend);
        btn_add_friend.setOnClickListener(this);
        btn_send_msg.setOnClickListener(this);
        btn_del_friend.setOnClickListener(this);
        // All buttons stay hidden until initButtons reports the relation, so an unknown profile or
        // the user's own profile never offers add or delete.
        showButtons(false, false);

        // In AI mode userId is still null here, and the presenter gets the real account later
        // through setAccount.
        presenter = new UserProfilePresenter(userId);
        presenter.attachView(this);
        if (aiMode) {
            presenter.loadDataAI();
        } else {
            load();
        }
    }

    private void load() {
        presenter.loadData();
        // 自己的资料页不显示加好友等按钮
        if (!TextUtils.isEmpty(userId) && !userId.equals(Utils.getUserId(this))) {
            // An empty userId also skips the relation check, which leaves the buttons hidden from
            // initView or setAIData.
            presenter.isFriend();
        }
    }

    /**
     * If known is false, all three buttons are hidden. If known is true and isFriend is true, send
     * and delete show. If known is true and isFriend is false, only add shows; for example
     * showButtons(true, false) leaves just the add button visible.
     */
    private void showButtons(boolean known, boolean isFriend) {
        btn_add_friend.setVisibility(known && !isFriend ? View.VISIBLE : View.GONE);
        btn_send_msg.setVisibility(known && isFriend ? View.VISIBLE : View.GONE);
        btn_del_friend.setVisibility(known && isFriend ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.righttext_imgback:
                presenter.loadDataAI();
                break;
            case R.id.btn_add_friend:
                // The presenter takes the source as a string, so 45 from AI mode is sent as "45".
                presenter.addFriend(String.valueOf(sourceType));
                break;
            case R.id.btn_send_msg:
                SessionHelper.startP2PSession(this, userId);
                break;
            case R.id.btn_del_friend:
                presenter.delFriend();
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(UserProfile user) {
        Glide.with(this).load(user.getHeadpic()).apply(Utils.headPicOptin(this)).into(im_head_icon);
        tv_nickname.setText(user.getNickName());
        tv_signed.setText(user.getRemark());
        tv_industries.setText(industryNames(user.getIndustryNames()));
        tv_skills.setText(user.getSkillNames());
    }

    /**
     * "id==名称####id==名称" 转为 "名称,名称"
     */
    private String industryNames(String industries) {
        // For example "3==Finance####7==Law" gives "Finance,Law". A segment without "==" is
        // dropped and gets no comma, so "3####7==Law" gives "Law". Null or empty input gives an
        // empty string.
        if (TextUtils.isEmpty(industries)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String industry : industries.split("####")) {
            String[] parts = industry.split("==");
            if (parts.length > 1) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(parts[1]);
            }
        }
        return sb.toString();
    }

    @Override
    public void initButtons(IsFriend isFriend) {
        // Only an isFriend value of exactly 1 counts as a friend. A null response body shows the
        // add button.
        showButtons(true, isFriend != null && isFriend.getIsFriend() == 1);
    }

    @Override
    public void addFriend(String account) {
        Utils.showToast(this, getString(R.string.user_profile_add_success));
        // 小助手推荐列表据此刷新
        EventBus.getDefault().postSticky(new AddFriendSuccessModel());
        // Re-checking the relation swaps the add button for send and delete once the server
        // confirms.
        presenter.isFriend();
    }

    @Override
    public void delFriend() {
        Utils.showToast(this, getString(R.string.user_profile_del_success));
        presenter.isFriend();
    }

    @Override
    public void setAIData(AIUserInfo user) {
        userId = user.getId();
        // The presenter must switch to the new account before load; otherwise the profile and
        // relation requests would still go out for the previous account.
        presenter.setAccount(userId);
        // Hides the previous recommendation's buttons until the new relation arrives.
        showButtons(false, false);
        load();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        showMsg(msg);
    }
}
