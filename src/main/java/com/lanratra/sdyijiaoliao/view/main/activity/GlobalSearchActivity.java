/*
 * Runs a live search: every edit of the search box passes the trimmed text to a
 * ContactDataAdapter. The adapter draws rows from a ContactDataProvider built for the friend, team
 * and message types and groups them through SearchGroupStrategy. The same type numbers key the
 * provider, the view holders and the grouping switch, so they must agree. The result list is
 * hidden while the text is empty. Tapping a friend row opens a one-to-one session, and tapping a
 * team row opens a team session.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.MsgHolder;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;

/**
 * 全局搜索：按输入搜索群组、好友和聊天记录，点击好友或群组进入会话
 */
public class GlobalSearchActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Item type numbers shared by the provider, addViewHolder and belongs. They are type keys, not
     * list positions.
     */
    private static final int TYPE_FRIEND = 1;
    private static final int TYPE_TEAM = 2;
    private static final int TYPE_MSG = 4;

    private ContactDataAdapter adapter;
    private ListView lvContacts;

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_global_search);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.global_search);
        im_back.setOnClickListener(this);
        lvContacts = (ListView) findViewById(R.id.lv_search_result);
        // Hidden at start because the search text begins empty.
        lvContacts.setVisibility(View.GONE);
        adapter = new ContactDataAdapter(this, new SearchGroupStrategy(), new ContactDataProvider(TYPE_FRIEND, TYPE_TEAM, TYPE_MSG));
        // Type -1 rows are drawn with LabelHolder. Friends and teams share ContactHolder, and
        // messages use MsgHolder.
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(TYPE_FRIEND, ContactHolder.class);
        adapter.addViewHolder(TYPE_TEAM, ContactHolder.class);
        adapter.addViewHolder(TYPE_MSG, MsgHolder.class);
        lvContacts.setAdapter(adapter);
        lvContacts.setOnItemClickListener(this);

        EditText searchEt = (EditText) findViewById(R.id.et_global_search);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the text is trimmed, text of only spaces hides the list like empty text.
                // The query is still sent with the trimmed, possibly empty, value.
                String text = s.toString().trim();
                lvContacts.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.query(text);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back_right_with_text) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that are not ContactItem do nothing, and neither do ContactItem rows of any type
        // other than friend or team.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        if (!(item instanceof ContactItem)) {
            return;
        }
        String contactId = ((ContactItem) item).getContact().getContactId();
        if (item.getItemType() == TYPE_FRIEND) {
            SessionHelper.startP2PSession(this, contactId);
        } else if (item.getItemType() == TYPE_TEAM) {
            // A team session also takes the current user id from Utils.
            SessionHelper.startTeamSession(this, contactId, Utils.getUserId(this));
        }
    }

    /**
     * Maps each result type to one of three named groups. Each group is registered with a number
     * and the title shown for it.
     */
    private static class SearchGroupStrategy extends ContactGroupStrategy {
        static final String GROUP_TEAM = "TEAM";
        static final String GROUP_FRIEND = "FRIEND";
        static final String GROUP_MSG = "MSG";

        SearchGroupStrategy() {
            add(GROUP_TEAM, 1, "群组");
            add(GROUP_FRIEND, 2, "好友");
            add(GROUP_MSG, 3, "聊天记录");
        }

        @Override
        public String belongs(AbsContactItem item) {
            switch (item.getItemType()) {
                case TYPE_FRIEND:
                    return GROUP_FRIEND;
                case TYPE_TEAM:
                    return GROUP_TEAM;
                case TYPE_MSG:
                    return GROUP_MSG;
                default:
                    // Types other than the three return null.
                    return null;
            }
        }
    }
}
