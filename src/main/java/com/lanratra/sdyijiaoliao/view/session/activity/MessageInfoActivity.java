/*
 * Info page for the other person in a one-to-one chat, whose account comes in the Intent. initView
 * fills in the name, creates MessageInforPresenter for that account and asks for the friend state,
 * which comes back through initView(IsFriend). The block button toggles the blacklist and asks for
 * the friend state again on success. The create-team button has the presenter make a group of you
 * and the other person, and startTeamMessage then opens that group and closes this page.
 */
package com.lanratra.sdyijiaoliao.view.session.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.GroupchatItem;
import com.lanratra.sdyijiaoliao.bean.IsFriend;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;
import com.lanratra.sdyijiaoliao.view.session.presenter.MessageInforPresenter;
import com.lanratra.sdyijiaoliao.view.session.view.IMessageInfoVIew;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.BlackListRefreshModel;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 单聊的聊天信息页：与对方的好友关系，屏蔽对方，与对方发起群聊
 */
public class MessageInfoActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IMessageInfoVIew {

    private static final String EXTRA_ACCOUNT = "account";

    private TextView tv_friend_state;
    private Button btn_black;

    private String account;
    /**
     * Set only in initView(IsFriend); false until the first answer, so a tap before then sends a
     * block request.
     */
    private boolean blacked;
    private MessageInforPresenter presenter;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_message_info);
    }

    @Override
    protected void initView() {
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        tv_title.setText(R.string.message_info);
        im_back.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_info_name)).setText(UserInfoHelper.getUserDisplayName(account));
        tv_friend_state = (TextView) findViewById(R.id.tv_friend_state);
        btn_black = (Button) findViewById(R.id.btn_black);
        btn_black.setOnClickListener(this);
        findViewById(R.id.btn_create_team).setOnClickListener(this);

        // 屏蔽时对方是被操作的人
        presenter = new MessageInforPresenter(account);
        presenter.attachView(this);
        presenter.setContext(this);
        // The answer arrives later through initView(IsFriend).
        presenter.chekckIsFriend(account);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_black:
                black();
                break;
            case R.id.btn_create_team:
                String me = Utils.getUserId(this);
                // The group has two members, you first and then the other person, passed both as
                // items and as plain ids.
                presenter.createTeam(Arrays.asList(item(me), item(account)), Arrays.asList(me, account));
                break;
            default:
                break;
        }
    }

    /**
     * 屏蔽对方（operatorType 1），已屏蔽时取消屏蔽（operatorType 2），黑名单随之刷新
     */
    private void black() {
        // blacked chooses the operation: true sends "2" (unblock), false sends "1" (block).
        presenter.makeFriendToBlack(blacked ? "2" : "1", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The response is read as NetData<Object>; only code and msg are used.
                NetData<Object> netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                // Only code "10000" counts as success; any other code shows the server's message.
                if ("10000".equals(netData.getCode())) {
                    // blacked still holds the old state here, so being blacked before the call
                    // shows the unblocked text.
                    showMsg(getString(blacked ? R.string.message_info_unblacked : R.string.message_info_blacked));
                    // Asking again refreshes blacked, the button label and the state text.
                    presenter.chekckIsFriend(account);
                    // Sent as a sticky event, so a blacklist page created later still receives the
                    // refresh.
                    EventBus.getDefault().postSticky(new BlackListRefreshModel());
                } else {
                    showMsg(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showMsg(errorMsg);
            }
        });
    }

    private GroupchatItem item(String id) {
        GroupchatItem item = new GroupchatItem();
        item.setId(id);
        item.setName(UserInfoHelper.getUserDisplayName(id));
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(id);
        // The avatar becomes an empty string when the provider returns no user info.
        item.setHeadPic(info == null ? "" : info.getAvatar());
        return item;
    }

    @Override
    public void initView(IsFriend isFriend) {
        // Only 1 means blacklisted; any other value means not blocked.
        blacked = isFriend.getIsBlacklist() == 1;
        // The blacklist takes priority: a blocked friend shows as blocked.
        tv_friend_state.setText(blacked ? R.string.message_info_blacked
                : isFriend.getIsFriend() == 1 ? R.string.message_info_friend : R.string.message_info_not_friend);
        btn_black.setText(blacked ? R.string.message_info_unblack : R.string.message_info_black);
    }

    @Override
    public void startTeamMessage(UserGroup userGroup, List<String> members) {
        // Opens the new group's session by its tId, then closes this page.
        SessionHelper.startTeamSession(this, userGroup.gettId(), Utils.getUserId(this));
        finish();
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
