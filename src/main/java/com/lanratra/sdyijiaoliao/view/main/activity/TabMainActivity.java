/*
 * Hosts the main screen: a ViewPager of MainTab pages with a hand-built tab bar, a title that
 * follows the selected page, unread badges and a drop-down menu of actions. onCreate builds the
 * adapter before the tabs, because the tab bar reads page titles from it. It then registers for
 * unread changes from ReminderManager and for system message counts from NIMClient, and onDestroy
 * removes both. Push payloads are read in onCreate and again in onNewIntent, because start brings
 * an existing instance forward instead of creating a new one. The static start and logout helpers
 * are how other screens enter and leave this one.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ActivityBean;
import com.lanratra.sdyijiaoliao.bean.GroupchatItem;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.menu.MainActTopRightMenu;
import com.lanratra.sdyijiaoliao.mixpush.DemoMixPushMessageHandler;
import com.lanratra.sdyijiaoliao.mixpush.DemoPushContentProvider;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.addfriend.activity.AddFriendActivity;
import com.lanratra.sdyijiaoliao.view.login.ComfirmWebLogin;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.login.LogoutHelper;
import com.lanratra.sdyijiaoliao.view.main.adapter.MainTabPagerAdapter;
import com.lanratra.sdyijiaoliao.view.main.fragment.FindFragemtPage;
import com.lanratra.sdyijiaoliao.view.main.model.MainTab;
import com.lanratra.sdyijiaoliao.view.main.presenter.MainPresenter;
import com.lanratra.sdyijiaoliao.view.main.reminder.ReminderItem;
import com.lanratra.sdyijiaoliao.view.main.reminder.ReminderManager;
import com.lanratra.sdyijiaoliao.view.main.view.IMainView;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.sendproject.SendProjectFristActivity;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;
import com.lanratra.sdyijiaoliao.view.team.TeamCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面：消息、联系人、探索、我的四个选项卡，右上角“+”菜单
 */
public class TabMainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        ReminderManager.UnreadNumChangedCallback, IMainView {

    /**
     * Request code for the QR scanner, matched in onActivityResult.
     */
    private static final int REQUEST_SCAN = 200;
    /**
     * Request code handed to AIMakeGroup.
     */
    private static final int REQUEST_AI_GROUP = 300;

    private ViewPager viewPager;
    private MainTabPagerAdapter adapter;
    private TextView tv_title;
    private ImageView im_add;
    /**
     * Both arrays are indexed by tabIndex and sized by the number of tabs. initTabs fills every
     * slot and selectTab reads every slot, so each tabIndex must be distinct and below that count.
     */
    private final TextView[] tabTitles = new TextView[MainTab.values().length];
    private final TextView[] tabBadges = new TextView[MainTab.values().length];
    private MainActTopRightMenu topRightMenu;
    private MainPresenter mainPresenter;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * @param extras 需要转给主界面的内容（如推送的payload），可以为null
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, TabMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes any screens above an existing instance and hands it the
        // intent through onNewIntent, rather than creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            // Copying extras such as a push payload lets onParseIntent open the session.
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * 注销：退出云信和界面组件，清除登录信息，回到登录界面
     */
    public static void logout(Context context, boolean kickOut) {
        // Calls LogoutHelper.logout, then blanks the stored token and user id in both stores by
        // writing empty strings.
        LogoutHelper.logout();
        Utils.writeLoginInfo2SharedPreferences(context, "token", "");
        Utils.writeLoginInfo2SharedPreferences(context, "userID", "");
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");
        Intent intent = new Intent(context, LoginwithPassword.class);
        intent.putExtra("KICK_OUT", kickOut);
        // NEW_TASK lets this start from a non-Activity context. CLEAR_TASK removes every screen of
        // the old task, so back cannot return to a logged-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        mainPresenter = new MainPresenter();
        // Attached before any view action can reach the presenter.
        mainPresenter.attachView(this);
        tv_title = (TextView) findViewById(R.id.tv_main_title);
        im_add = (ImageView) findViewById(R.id.im_main_add);
        im_add.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.main_tab_pager);
        // The adapter must exist before initTabs and selectTab, which both read page titles from
        // it.
        adapter = new MainTabPagerAdapter(getSupportFragmentManager(), this, viewPager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        initTabs();
        // Colors the start tab and sets the title directly, because adding the listener does not
        // report the page already shown.
        selectTab(MainTab.RECENT_CONTACTS.tabIndex);

        // This registration is paired with the unregister in onDestroy. The same holds for the
        // observer, where true registers it and false removes it.
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadObserver, true);
        // The current system message count is queried once at start, so the contact count is set
        // before the first change event arrives.
        ReminderManager.getInstance().updateContactUnreadNum(
                NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());
        onParseIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        onParseIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return, the find page is refreshed only while it is the visible tab. onPageSelected
        // covers switching to it.
        if (viewPager.getCurrentItem() == MainTab.FIND.tabIndex) {
            refreshFindPage();
        }
    }

    /**
     * 探索页的新内容提示（新动态、新项目、未读数）
     */
    private void refreshFindPage() {
        FindFragemtPage findPage = (FindFragemtPage) adapter.getItem(MainTab.FIND.tabIndex);
        // getItem may give a fragment whose view is not created yet. It is skipped in that case
        // and refreshed on a later selection or resume.
        if (findPage != null && findPage.getView() != null) {
            findPage.onCurrent();
            findPage.getNewData();
        }
    }

    @Override
    protected void onDestroy() {
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadObserver, false);
        super.onDestroy();
    }

    /**
     * 第三方推送点击后带来的会话信息：直接打开该会话
     */
    @SuppressWarnings("unchecked")
    private void onParseIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(DemoMixPushMessageHandler.PAYLOAD)) {
            return;
        }
        HashMap<String, String> payload = (HashMap<String, String>) intent.getSerializableExtra(DemoMixPushMessageHandler.PAYLOAD);
        // The payload is removed before use, so parsing the same intent again, such as after
        // setIntent, opens nothing.
        intent.removeExtra(DemoMixPushMessageHandler.PAYLOAD);
        String sessionId = payload.get(DemoPushContentProvider.KEY_SESSION_ID);
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // String.valueOf turns a missing type into "null". Only an explicit "1" opens a team
        // session, and anything else, a missing type included, opens a one-to-one session.
        if ("1".equals(String.valueOf(payload.get(DemoPushContentProvider.KEY_SESSION_TYPE)))) {
            SessionHelper.startTeamSession(this, sessionId, Utils.getUserId(this));
        } else {
            SessionHelper.startP2PSession(this, sessionId);
        }
    }

    private void initTabs() {
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final MainTab tab : MainTab.values()) {
            View item = inflater.inflate(R.layout.main_tab_item, tabBar, false);
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tabBar.addView(item, lp);
            tabTitles[tab.tabIndex] = (TextView) item.findViewById(R.id.tv_tab_title);
            tabBadges[tab.tabIndex] = (TextView) item.findViewById(R.id.tv_tab_badge);
            tabTitles[tab.tabIndex].setText(adapter.getPageTitle(tab.tabIndex));
            tabBadges[tab.tabIndex].setVisibility(View.GONE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches pages without animation, and onPageSelected then recolors the tabs
                    // and updates the title.
                    viewPager.setCurrentItem(tab.tabIndex, false);
                }
            });
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabTitles.length; i++) {
            // The selected index gets the highlight color, and all other tabs get color_999.
            tabTitles[i].setTextColor(getResources().getColor(i == index ? R.color.main_act_bottom_tab_select : R.color.color_999));
        }
        tv_title.setText(adapter.getPageTitle(index));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (position == MainTab.FIND.tabIndex) {
            refreshFindPage();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        MainTab tab = MainTab.fromReminderId(item.getId());
        // Reminders that map to no tab are ignored.
        if (tab == null) {
            return;
        }
        TextView badge = tabBadges[tab.tabIndex];
        int unread = item.getUnread();
        if (unread > 0) {
            badge.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text, so 150 shows "99+". A count of 0 or less
            // hides the badge.
            badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * 系统消息（好友申请等）未读数变化，显示在联系人选项卡和“新的朋友”上
     */
    private final Observer<Integer> sysMsgUnreadObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            // A null count is treated as 0.
            ReminderManager.getInstance().updateContactUnreadNum(unreadCount == null ? 0 : unreadCount);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_main_add:
                // The menu is created on the first tap and reused afterwards.
                if (topRightMenu == null) {
                    topRightMenu = new MainActTopRightMenu(this, this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    topRightMenu.setOutsideTouchable(true);
                    topRightMenu.setFocusable(true);
                }
                topRightMenu.showAsDropDown(im_add);
                break;
            case R.id.ll_ai_make_group:
                // The menu cases from here on dismiss topRightMenu first, so they rely on the add
                // button having already created it.
                topRightMenu.dismiss();
                AIMakeGroup.startActivityForResult(this, REQUEST_AI_GROUP);
                break;
            case R.id.ll_group:
                // AI推荐好友
                topRightMenu.dismiss();
                UserProfileActivity.startAIRecommend(this);
                break;
            case R.id.ll_chat_group:
                topRightMenu.dismiss();
                chooseGroupMembers();
                break;
            case R.id.ll_add_friend:
                topRightMenu.dismiss();
                AddFriendActivity.startActivity(this);
                break;
            case R.id.ll_saoyisao:
                topRightMenu.dismiss();
                scan();
                break;
            case R.id.ll_send_project:
                topRightMenu.dismiss();
                SendProjectFristActivity.startForResult(this);
                break;
            case R.id.ll_find_project:
                topRightMenu.dismiss();
                FindProjectActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void scan() {
        // Without camera permission, it requests the permission and returns. The scanner opens
        // only on a tap made while the permission is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
    }

    /**
     * 发起群聊：从好友中选择成员，创建群后进入群聊
     */
    private void chooseGroupMembers() {
        final List<UserInfo> friends = NimUIKit.getContactProvider().getUserInfoOfMyFriends();
        if (friends == null || friends.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.main_no_friend_for_group));
            return;
        }
        // names and checked are index-aligned with friends. The dialog's listener writes each
        // choice into checked, which the confirm button then reads.
        String[] names = new String[friends.size()];
        for (int i = 0; i < friends.size(); i++) {
            names[i] = friends.get(i).getName();
        }
        final boolean[] checked = new boolean[friends.size()];
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_choose_group_members)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<GroupchatItem> items = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                UserInfo info = friends.get(i);
                                GroupchatItem item = new GroupchatItem();
                                item.setId(info.getAccount());
                                item.setName(info.getName());
                                item.setHeadPic(info.getAvatar());
                                items.add(item);
                                ids.add(info.getAccount());
                            }
                        }
                        // Confirming with nobody checked closes the dialog without creating a
                        // team.
                        if (items.isEmpty()) {
                            return;
                        }
                        // Each checked friend becomes a GroupchatItem with its account, name and
                        // avatar, and the list of accounts is passed alongside.
                        mainPresenter.createTeam(items, ids);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scanner result with data is used. Other results go no further than
        // super.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            // 扫描网页登录二维码，确认登录
            String content = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(content)) {
                Intent intent = new Intent(this, ComfirmWebLogin.class);
                // Non-empty scanned text is passed unchanged as the "id" extra to ComfirmWebLogin.
                intent.putExtra("id", content);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showFloatLayou(ActivityBean noReadActivity) {
    }

    @Override
    public void startTeamMessage(UserGroup userGroup, List<String> member) {
        // Passes the group's team id and name to TeamCreateHelper.
        TeamCreateHelper.createAdvancedTeam(this, userGroup.gettId(), userGroup.getGroupName());
    }

    @Override
    public void showLoading(String msg) {
        // An empty message shows the progress dialog. A non-empty message is shown as a toast, and
        // no dialog opens.
        if (TextUtils.isEmpty(msg)) {
            DialogMaker.showProgressDialog(this, msg);
        } else {
            ToastHelper.showToast(this, msg);
        }
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        // Closes any open dialog before showing the error.
        DialogMaker.dismissProgressDialog();
        ToastHelper.showToast(this, msg);
    }
}
