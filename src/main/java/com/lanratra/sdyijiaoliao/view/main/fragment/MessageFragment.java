/*
 * Builds the main recent-conversations tab. It embeds a RecentContactsFragment, attaches a footer
 * of recommended contacts below that list, and shows banners for connection status and for the
 * account being signed in on other devices. onInit sets these up in a fixed order: views,
 * NIMClient observers, footer and presenter fetch, EventBus registration, then the child fragment.
 * The presenter reports back through the IRecommandContactsView callbacks, which show, refill or
 * hide the footer; deleting a recommendation or receiving a sticky add-friend event starts a fresh
 * fetch. A status code that won't auto-login clears the saved token, logs out and shows a dialog
 * leading to the password login screen.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.login.LogoutHelper;
import com.lanratra.sdyijiaoliao.view.main.activity.AssistantActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.GlobalSearchActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.MultiportActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;
import com.lanratra.sdyijiaoliao.view.main.adapter.HomeRecommandContactsAdapter;
import com.lanratra.sdyijiaoliao.view.main.model.AddFriendSuccessModel;
import com.lanratra.sdyijiaoliao.view.main.model.HomeRecommandContactsModel;
import com.lanratra.sdyijiaoliao.view.main.model.MainTab;
import com.lanratra.sdyijiaoliao.view.main.presenter.GetRecommandContactsPresenter;
import com.lanratra.sdyijiaoliao.view.main.reminder.ReminderManager;
import com.lanratra.sdyijiaoliao.view.main.view.IRecommandContactsView;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;
import com.lanratra.sdyijiaoliao.view.session.extension.GroupTipAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近联系人列表页面
 */
public class MessageFragment extends MainTabFragment implements RecentContactsFragment.onClickAssistantListener, IRecommandContactsView, HomeRecommandContactsAdapter.HomeRecommandContactsInterface {

    private static final String TAG = "MessageFragment";

    /**
     * Replaced by the instance that addFragment returns, so setAssistantListener and setCallback
     * are applied to that returned instance.
     */
    private RecentContactsFragment fragment;

    // 通知栏
    private View notifyBar;

    // 通知栏文字
    private TextView notifyBarText;

    private View multiportBar;

    /**
     * Last list delivered by clientsObserver, possibly null or empty; it is read when the
     * multiport banner is tapped.
     */
    private List<OnlineClient> onlineClients;

    /**
     * Inflated without a parent and handed to RecentContactsFragment. Its visibility is switched
     * by onGetRecommandContactsData depending on whether any contacts came back.
     */
    LinearLayout mFooterView;

    RecyclerView mRecommendContactsRv;

    HomeRecommandContactsAdapter mRecommandContactsAdapter;

    /**
     * The same list object is given to the adapter through setList, and it is replaced wholesale
     * on each non-empty result.
     */
    List<HomeRecommandContactsModel> mRecommandContactsList;
    GetRecommandContactsPresenter mGetRecommandContactsPresenter;

    TextView mFooterViewTitle;

    public MessageFragment() {
        // Takes the container id from the RECENT_CONTACTS tab entry, before the fragment is
        // attached.
        setContainerId(MainTab.RECENT_CONTACTS.fragmentId);
    }

    @Override
    protected void onInit() {
        // Must run before registerObservers, because both observers write to notifyBar,
        // notifyBarText and multiportBar.
        findViews();

        registerObservers(true);

        // Must run before addRecentContactsFragment, which passes mFooterView to the child; in the
        // reverse order the child would get a null footer.
        initRecommandContacts();

        // A sticky AddFriendSuccessModel already posted is delivered to onAddFriendSuccess at
        // registration. That is why this comes after initRecommandContacts has created the
        // presenter.
        EventBus.getDefault().register(this);
        addRecentContactsFragment();
    }

    private void findViews() {

        // 通知栏
        notifyBar = getView().findViewById(R.id.status_notify_bar);
        notifyBarText = (TextView) getView().findViewById(R.id.status_desc_label);
        // Both banners start hidden, and only the observers below make them visible.
        notifyBar.setVisibility(View.GONE);

        multiportBar = getView().findViewById(R.id.multiport_notify_bar);
        multiportBar.setVisibility(View.GONE);
        multiportBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever onlineClients holds at tap time; the bar is visible only after a
                // non-empty list with a recognised client type.
                MultiportActivity.startActivity(getActivity(), onlineClients);
            }
        });
    }


    private void initRecommandContacts(){

        mFooterView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.home_message_footer_layout, null);

        mFooterViewTitle = mFooterView.findViewById(R.id.home_footerview_title);
        TextViewPaintUtil.setTVBold(mFooterViewTitle);

        mRecommendContactsRv = mFooterView.findViewById(R.id.home_message_recommand_contacts_rv);

        mGetRecommandContactsPresenter = new GetRecommandContactsPresenter();
        mGetRecommandContactsPresenter.attachView(this);
        // Results arrive in onGetRecommandContactsData, which creates the adapter on the first
        // non-empty list.
        mGetRecommandContactsPresenter.getRecommandContactsData();


        // Row taps are handled by touchListener. This fragment also implements the adapter's
        // HomeRecommandContactsInterface callbacks, which pass 20 instead of 43 to
        // UserProfileActivity.start.
        mRecommendContactsRv.addOnItemTouchListener(touchListener);
    }

    /**
     * Maps row taps to adapter positions. A tap records an analytics event and opens the profile;
     * a long press offers deletion; child-view clicks do nothing.
     */
    private SimpleClickListener<HomeRecommandContactsAdapter> touchListener = new SimpleClickListener<HomeRecommandContactsAdapter>() {
        @Override
        public void onItemClick(HomeRecommandContactsAdapter adapter, View view, int position) {

            // Records the current user as fromId and the tapped contact's id as toId.
            Map map = new HashMap();
            map.put("fromId", Utils.getUserId(getContext()));
            map.put("toId", adapter.getItem(position).getId());
            UMUtil.event(getActivity(), "statusAddhelperChat", map);
            UserProfileActivity.start(getActivity(), adapter.getItem(position).getId(), 43);

        }

        @Override
        public void onItemLongClick(HomeRecommandContactsAdapter adapter, View view, int position) {

            final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
            dialog.setTitle(adapter.getItem(position).getNickName());
            dialog.addItem(getString(R.string.main_msg_list_delete_recommand_contacts),new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    // Deletion goes through the presenter. On success
                    // onDeleteRecommandContactsSuccess fetches again, so the list is rebuilt
                    // rather than edited in place.
                    mGetRecommandContactsPresenter.deleteRecommandContacts(adapter.getItem(position).getId());
                }
            });

            dialog.show();
        }

        @Override
        public void onItemChildClick(HomeRecommandContactsAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(HomeRecommandContactsAdapter adapter, View view, int position) {

        }
    };

    @Override
    protected boolean inited() {
         return super.inited();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the activity exists; onCurrent here only delegates to MainTabFragment.
        onCurrent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing for analytics, paired with the end call in onPause under the same
        // page name.
        UMUtil.start(getActivity(),"首页--消息");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMUtil.end(getActivity(),"首页--消息");
    }

    @Override
    public void onDestroy() {
        // Passing false detaches both NIMClient observers so they stop writing to this fragment's
        // views.
        registerObservers(false);
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void addRecentContactsFragment() {
        LayoutInflater.from(getContext()).inflate(R.layout.activity_welcome, null);

        fragment = new RecentContactsFragment();

        fragment.setFooterView(mFooterView);

        Bundle bundle = new Bundle();
        // Hands the current user id to the child fragment under the key userId.
        bundle.putString("userId", Utils.getUserId(getContext()));
        fragment.setArguments(bundle);
        fragment.setContainerId(R.id.messages_fragment);
        // 先setContainerId再add fragment，这里拿回实例用于后续的操作
        fragment = (RecentContactsFragment) ((UI) getActivity()).addFragment(fragment);

        fragment.setAssistantListener(this);

        // 设置点击事件
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int unreadCount) {
                Log.e("messagefragment","unreadCount->"+unreadCount);
                // Forwards the unread total reported by the child list to ReminderManager.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(final RecentContact recent) {
                switch (recent.getSessionType()) {
                    case P2P:
                        // The contact id assistant is treated as a special P2P session and opens
                        // AssistantActivity instead of a chat screen.
                        if ("assistant".equals(recent.getContactId())) {
                            UMUtil.event(getActivity(), "statusHelper", "小助手");
                            AssistantActivity.start(getContext());

                            // When the assistant row's badge shows a number above zero,
                            // DropManager presses on that badge now and mHandler releases it 100
                            // ms later. The badge text must parse as an integer for this check.
                            if (RecentViewHolder.assistantDropFake != null && Integer.parseInt(RecentViewHolder.assistantDropFake.getText()) > 0) {
                                DropManager.getInstance().setCurrentId(recent);
                                DropManager.getInstance().down(RecentViewHolder.assistantDropFake, RecentViewHolder.assistantDropFake.getText());
                                mHandler.sendEmptyMessageDelayed(0, 100);
                            }
                        } else {
                            SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        }
                        break;
                    case Team:
                        // Team sessions also receive the current user id, unlike P2P sessions.
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId(), Utils.getUserId(getContext()));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Only group tip attachments get a custom digest; null is returned for every other
                // attachment type.
                if (attachment instanceof GroupTipAttachment) {
                    return "[群提示]";
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the latest message by its uuid and uses the content entry of its remote
                // extension as the digest. It returns null when no message is found or the
                // extension is null or empty.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
               if(msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if(content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }

                }
               return null;
            }

            @Override
            public void onRecentContactsLoaded() {

            }
        });
    }

    @Override
    public void attachTabData(MainTab tab) {

        super.attachTabData(tab);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
    }

    /**
     * 注册多端登录和在线状态观察者
     */
    private void registerObservers(boolean register) {
        // The same flag registers or unregisters both observers, which keeps the calls in onInit
        // and onDestroy symmetric.
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Codes that won't auto-login end the session through kickOut; all others only update
            // the banner. For example, NET_BROKEN shows the net_broken text, and any code not
            // listed below hides the bar.
            if (code.wontAutoLogin()) {
                kickOut(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.net_broken);
                } else if (code == StatusCode.UNLOGIN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_unlogin);
                } else if (code == StatusCode.CONNECTING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_connecting);
                } else if (code == StatusCode.LOGINING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_logining);
                } else {
                    notifyBar.setVisibility(View.GONE);
                }
            }
        }
    };

    Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            // Stored before the empty check, so a later tap sees the latest list even when it is
            // empty.
            MessageFragment.this.onlineClients = onlineClients;

            if (onlineClients == null || onlineClients.size() == 0) {
                multiportBar.setVisibility(View.GONE);
            } else {
                multiportBar.setVisibility(View.VISIBLE);
                TextView descLabel = (TextView) multiportBar.findViewById(R.id.multiport_desc_label);

                try {
                    // Only the first client's type picks the banner text, and the loop just logs
                    // each client. Web, desktop (Windows, MAC) and mobile (iOS, AOS) get different
                    // suffixes, and any other type hides the bar again.
                    OnlineClient client = onlineClients.get(0);
                    for (OnlineClient oc:onlineClients) {
                        Log.d(TAG, "type : " + oc.getClientType() + " , customTag : " + oc.getCustomTag());
                    }
                    switch (client.getClientType()) {
                        case ClientType.Web:
                            descLabel.setText(getString(R.string.multiport_logging) + getString(R.string.web_version));
                            break;
                        case ClientType.Windows:
                        case ClientType.MAC:
                            descLabel.setText(getString(R.string.multiport_logging) + getString(R.string.computer_version));
                            break;
                        case ClientType.iOS:
                        case ClientType.AOS:
                            descLabel.setText(getString(R.string.multiport_logging) + getString(R.string.mobile_version));
                            break;
                        default:
                            multiportBar.setVisibility(View.GONE);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * 被踢出、账号被禁用、密码错误等情况，处理提示和强制退出登录
     */
    private void kickOut(StatusCode code) {

        // Empties the saved token before any toast or logout happens.
        Preferences.saveUserToken("");

        // A password error shows a login-failed toast; any other code, such as being kicked, is
        // only logged.
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            ToastHelper.showToast(getActivity(), R.string.login_failed);
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        onLogout();
    }

    private void onLogout(){
        // Logs out before showing the dialog, so the session has already ended when the user sees
        // it.
        LogoutHelper.logout();

        final CustomerDialog dialog = new CustomerDialog(getContext(),"您的账户已经在其他手机端登录","温馨提示","确认",null);
        dialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only confirm opens LoginwithPassword, finishes the host activity and dismisses
                // the dialog; any other outcome does nothing here.
                if (confirm){

                    LoginwithPassword.start(getActivity(),true);
                    getActivity().finish();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onClickAsstitant() {
        // Clears the assistant session's unread count before opening AssistantActivity.
        NIMClient.getService(MsgService.class).clearUnreadCount("assistant", SessionTypeEnum.P2P);

        Intent intent = new Intent(getActivity(), AssistantActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClickSearch() {


        GlobalSearchActivity.start(getContext());

    }


    /**
     * 延迟松开小助手未读数的拖拽气泡
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Releases the press that the assistant-row click started on the badge 100 ms earlier.
            DropManager.getInstance().up();
        }
    };

    /**
     * The presenter's loading and error callbacks do nothing, so a failed fetch leaves the footer
     * as it was.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void onGetRecommandContactsData(List<HomeRecommandContactsModel> list) {

        // A null or empty result hides the footer, and a non-empty one shows it. The adapter and
        // its vertical layout manager are created only on the first non-empty result; later
        // results swap the list and notify.
        if (list != null && list.size() > 0){
            mRecommandContactsList = list;
            mFooterView.setVisibility(View.VISIBLE);

            if (mRecommandContactsAdapter == null){

                mRecommandContactsAdapter = new HomeRecommandContactsAdapter(getContext());

                mRecommandContactsAdapter.setList(mRecommandContactsList);

                mRecommendContactsRv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                mRecommendContactsRv.setAdapter(mRecommandContactsAdapter);

            }else {

                mRecommandContactsAdapter.setList(mRecommandContactsList);
                mRecommandContactsAdapter.notifyDataSetChanged();
            }
        }else {

            mFooterView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDeleteRecommandContactsSuccess() {

        // Fetches again instead of removing the row locally, so the footer reflects the
        // presenter's current data.
        mGetRecommandContactsPresenter.getRecommandContactsData();
    }

    @Override
    public void onRecommandContactsItemClick(HomeRecommandContactsModel model) {

        // Passes 20 where touchListener passes 43 for the same kind of tap.
        UserProfileActivity.start(getActivity(), model.getId(), 20);

    }

    @Override
    public void onRecommandContactsItemLongClick(HomeRecommandContactsModel model) {

        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setTitle(model.getNickName());
        dialog.addItem(getString(R.string.main_msg_list_delete_recommand_contacts),new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                mGetRecommandContactsPresenter.deleteRecommandContacts(model.getId());
            }
        });

        dialog.show();
    }

    /**
     * This is a sticky subscription on the main thread, so an event posted before this fragment
     * registered is still delivered when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAddFriendSuccess(AddFriendSuccessModel event){

        mGetRecommandContactsPresenter.getRecommandContactsData();

        // Removes every sticky event of every type, not only AddFriendSuccessModel, so this one is
        // not delivered again on the next registration.
        EventBus.getDefault().removeAllStickyEvents();
    }

    class FooterViewHolder extends BaseViewHolder{

        public FooterViewHolder(@NonNull View view) {
            super(view);
        }
    }


}
