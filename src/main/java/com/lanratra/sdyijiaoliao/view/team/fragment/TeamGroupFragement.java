/*
 * Lists entries from a ContactDataProvider built from the item type given in the arguments, and
 * opens a team chat when an item of type 2 is tapped. onCreateView only inflates the list.
 * onActivityCreated reads the argument, builds an adapter with a single-group strategy, wires the
 * click and scroll listeners, queries the team count, starts the first load and registers a
 * team-change observer. That observer reloads the whole list on any team update or removal.
 * onDestroy unregisters it, so registration and removal stay paired.
 */
package com.lanratra.sdyijiaoliao.view.team.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;

import java.util.List;

public class TeamGroupFragement extends Fragment implements AdapterView.OnItemClickListener {
    private ListView grouplist;
    private ContactDataAdapter adapter;

    /**
     * Stays 0 when there are no arguments or the key is absent, because getInt returns 0 for a
     * missing key.
     */
    private int itemType;
    public static final String EXTRA_DATA_ITEM_TYPES = "EXTRA_DATA_ITEM_TYPES";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.list_invitation, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        grouplist = (ListView) view.findViewById(R.id.lv_invitation);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            itemType = arguments.getInt(EXTRA_DATA_ITEM_TYPES);
        }

        // The strategy puts every item of type 2 into the one group "?".
        ContactGroupStrategy strategy = new GroupStrategy();
        ContactDataProvider provider = new ContactDataProvider(itemType);
        // The adapter hooks are empty: no extra rows are added and nothing runs before or after a
        // load.
        adapter = new ContactDataAdapter(getContext(), strategy, provider) {
            @Override
            protected List<AbsContactItem> onNonDataItems() {
                return null;
            }

            @Override
            protected void onPreReady() {
            }

            @Override
            protected void onPostLoad(boolean empty, String queryText, boolean all) {
            }
        };

        // Holders are registered only for the two item types this list shows: -1 for labels and 2
        // for contacts.
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);
        grouplist.setAdapter(adapter);
        grouplist.setOnItemClickListener(this);

        // 列表滑动时隐藏键盘
        grouplist.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including a return to idle, hides the keyboard.
                showKeyboard(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The team type is Normal for every item type except 131074, which selects Advanced.
        TeamTypeEnum type = TeamTypeEnum.Normal;
        if (itemType == 131074) {
            type = TeamTypeEnum.Advanced;
        }
        NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(type);
        // First load of the list; both observer callbacks below repeat this same call.
        adapter.load(true);
        // Registered here and removed in onDestroy with the same observer instance.
        registerTeamUpdateObserver(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerTeamUpdateObserver(false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only type-2 items are treated as contacts; their contact id is passed as the team id,
        // together with the current user id, and taps on label rows do nothing.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        if (item.getItemType() == 2) {
            SessionHelper.startTeamSession(getContext(), ((ContactItem) item).getContact().getContactId(), Utils.getUserId(getContext()));
        }
    }

    private static class GroupStrategy extends ContactGroupStrategy {

        GroupStrategy() {
            // Only one group, keyed "?", is defined, with 0 and an empty string.
            add("?", 0, "");
        }

        @Override
        public String belongs(AbsContactItem item) {
            int type = item.getItemType();
            // Items of any type other than 2 are given no group.
            if (type != 2) {
                return null;
            }

            return "?";
        }
    }

    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
    }

    /**
     * As a field initializer it exists before onActivityCreated registers it; both callbacks
     * reload the entire list instead of updating single rows.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
            adapter.load(true);
        }

        @Override
        public void onRemoveTeam(Team team) {
            adapter.load(true);
        }
    };

    /**
     * Needs the fragment to be attached, because it calls getActivity. Hiding requires a focused
     * view to get a window token, and without focus it does nothing. Showing with no focused view
     * forces the keyboard with a toggle instead.
     */
    protected void showKeyboard(boolean isShowKeyboard) {
        // 显示或隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShowKeyboard) {
            if (getActivity().getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getActivity().getCurrentFocus(), 0);
            }
        } else {
            if (getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
