/*
 * Lets the user pick who receives a shared ShareObject. The pick can come from an embedded
 * recent-contacts fragment or from a search list of friends, teams and messages. start() passes
 * the object in as a serializable intent extra. Either kind of pick writes the session type,
 * recipient name and account onto that same object. It then hands the object to a single reused
 * ShareJlDialog, which calls back onShareJlSuccess to show a toast and close. Text in the search
 * box decides which of the two lists is visible, and each edit is sent to the adapter as a query.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.MsgHolder;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.dialog.ShareJlDialog;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

public class ShareJlCheckPersonActivity extends BaseHavePreandNextTitleActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ShareJlDialog.OnShareDialogSuccess {

    /**
     * Intent extra key used both by start() to store the share object and by initView() to read it
     * back.
     */
    private static final String SHAREDATA = "shareData";

    LinearLayout mLastCallPersonsLayout;

    EditText searchEt;

    private ListView lvContacts;
    private ContactDataAdapter adapter;

    /**
     * Read from the intent in initView; if the extra is absent it stays null, and both pick
     * handlers then do nothing.
     */
    ShareObject mShareObject;

    /**
     * Created on the first pick and reused afterwards, so repeated picks show the same dialog
     * instance.
     */
    ShareJlDialog mShareJlDialog;


    /**
     * Builds an explicit intent to this activity with the share object attached under SHAREDATA.
     */
    public final static void start(Context context,
                                   ShareObject shareObject ) {
        Intent intent = new Intent();
        intent.setClass(context, ShareJlCheckPersonActivity.class);
        intent.putExtra(SHAREDATA,shareObject);

        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The title bar keeps only a left text button labelled close; onClick finishes the
        // activity when that button's id, lefttext_imgback, is clicked.
        im_back.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.VISIBLE);
        tv_pre_step.setText(R.string.close);

        tv_title.setText(R.string.choose_share_person);
        tv_pre_step.setOnClickListener(this);
        mLastCallPersonsLayout = findView(R.id.last_call_persons_layout);

        // The fragment gets the current user id and showAssistant false as arguments, and its
        // callback is set before the transaction so its item clicks reach this activity.
        RecentContactsFragment fragment_recently = new RecentContactsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("userId",Utils.getUserId(this));

        bundle.putBoolean("showAssistant", false);
        fragment_recently.setArguments(bundle);

        setLastCallListCallback(fragment_recently);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.check_person_container, fragment_recently);
        transaction.commit();

        // Read after the fragment is committed; clicks only arrive from later user touches, so the
        // field is already set when the callback runs.
        mShareObject = (ShareObject) getIntent().getSerializableExtra(SHAREDATA);


        // contacts
        lvContacts = (ListView) findViewById(R.id.searchResultList);
        lvContacts.setVisibility(View.GONE);
        ContactGroupStrategy strategy = new SearchGroupStrategy();
        // Item types 1, 2 and 4 match the view holders registered below and the cases in
        // SearchGroupStrategy.belongs; type -1 is mapped to LabelHolder.
        ContactDataProvider provider = new ContactDataProvider(1, 2, 4);
        adapter = new ContactDataAdapter(this, strategy, provider);
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, ContactHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);
        adapter.addViewHolder(4, MsgHolder.class);
        lvContacts.setAdapter(adapter);
        lvContacts.setOnItemClickListener(this);
        // Any change in scroll state, such as starting a fling, hides the keyboard.
        lvContacts.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                showKeyboard(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // 这里需要监听一下输入框下面的透明布局的触摸事件，当点击透明的布局时，应该是进行点击返回
        findViewById(R.id.global_search_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is consumed and closes the page; other actions return false so
                // they are passed on to other handlers.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    finish();
                    return true;
                }
                return false;
            }
        });

        searchEt = (EditText) findView(R.id.share_jl_search_et);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query shows the recent list again and hides the results, but the
                // adapter is still queried with the empty string.
                if (StringUtil.isEmpty(s.toString())) {
                    lvContacts.setVisibility(View.GONE);
                    mLastCallPersonsLayout.setVisibility(View.VISIBLE);
                } else {
                    lvContacts.setVisibility(View.VISIBLE);
                    mLastCallPersonsLayout.setVisibility(View.GONE);
                }
                adapter.query(s.toString());
            }
        });
    }

    /**
     * 设置最近联系人回调
     *
     */
    private void setLastCallListCallback(RecentContactsFragment fragment_recently) {
        fragment_recently.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }

            @Override
            public void onItemClick(RecentContact recent) {
                if (mShareObject != null) {
                    // The switch fills the name from the user info provider for P2P or from the
                    // team provider for Team; any other session type leaves the name as it was.
                    switch (recent.getSessionType()) {
                        case P2P:
                            mShareObject.setmSessionTypeEnum(SessionTypeEnum.P2P);
                            mShareObject.setShareToPersonName(NimUIKit.getUserInfoProvider().getUserInfo(recent.getContactId()).getName());
                            break;
                        case Team:
                            mShareObject.setmSessionTypeEnum(SessionTypeEnum.Team);
                            mShareObject.setShareToPersonName(NimUIKit.getTeamProvider().getTeamById(recent.getContactId()).getName());
                            break;
                    }
                    mShareObject.setShareToPersonAccount(recent.getContactId());
                    // The session type is copied from the recent contact itself, so it always ends
                    // up matching the picked session.
                    mShareObject.setmSessionTypeEnum(recent.getSessionType());

                    if (mShareJlDialog == null) {
                        mShareJlDialog = new ShareJlDialog(ShareJlCheckPersonActivity.this);
                    }
                    // The listener and object are set again before every show so the reused dialog
                    // carries the latest recipient.
                    mShareJlDialog.setOnShareDialogSuccess(ShareJlCheckPersonActivity.this);
                    mShareJlDialog.setShareObject(mShareObject);
                    mShareJlDialog.show();
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.activity_share_jl_check_person);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lefttext_imgback) {
            finish();
        }
    }

    @Override
    public void onShareJlSuccess() {
        ToastHelper.showToast(this, "分享成功");
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row that is not a ContactItem is ignored.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        if (mShareObject != null && item instanceof ContactItem) {
            ContactItem contactItem = (ContactItem) item;
            // Contact type 1 becomes a P2P share; any other type, for example 2, becomes a Team
            // share.
            if(contactItem.getContact().getContactType()==1){
                mShareObject.setmSessionTypeEnum(SessionTypeEnum.P2P);
            } else {
                mShareObject.setmSessionTypeEnum(SessionTypeEnum.Team);
            }
            mShareObject.setShareToPersonName(contactItem.getContact().getDisplayName());
            mShareObject.setShareToPersonAccount(contactItem.getContact().getContactId());
            if(mShareJlDialog==null){
                mShareJlDialog = new ShareJlDialog(ShareJlCheckPersonActivity.this);
            }
            mShareJlDialog.setOnShareDialogSuccess(ShareJlCheckPersonActivity.this);
            mShareJlDialog.setShareObject(mShareObject);
            mShareJlDialog.show();
        }
    }

    /**
     * Groups search rows by item type: belongs sends 1 to FRIEND, 2 to TEAM and 4 to MSG. The
     * constructor registers these keys and a "?" key with the indices 0 to 3.
     */
    private static class SearchGroupStrategy extends ContactGroupStrategy {

        public static final String GROUP_MSG = "MSG";
        public static final String GROUP_FRIEND = "FRIEND";
        public static final String GROUP_TEAM = "TEAM";

        SearchGroupStrategy() {
            add("?", 0, "");
            add(GROUP_TEAM, 1, "群组");
            add(GROUP_FRIEND, 2, "好友");
            add(GROUP_MSG, 3, "聊天记录");
        }

        @Override
        public String belongs(AbsContactItem item) {
            int type = item.getItemType();
            switch (type) {
                case 1:
                    return GROUP_FRIEND;
                case 2:
                    return GROUP_TEAM;
                case 4:
                    return GROUP_MSG;
            }
            // Items of any other type get null.
            return null;
        }
    }
}
