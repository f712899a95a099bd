/*
 * Shows party A the proposals submitted for one project, filtered by satisfaction. Tapping the
 * header row opens a popup with three filters. Each filter calls getData with its type code,
 * updates the header label and closes the popup. getData records the filter in currentType,
 * requests the first 10 results and, on code "10000", replaces the ListView adapter with a new
 * BidsAdpter over the returned list. The list reloads with the current filter on resume and
 * whenever the fragment is shown again. Tapping a row opens ProposalDetailActivity for that
 * proposal.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.BidItemUser;
import com.lanratra.sdyijiaoliao.bean.BidListData;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.BidsAdpter;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProposalDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 已接标，即甲方查看提案
 */
public class HadTheBIDFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView lv_bids;
    private RelativeLayout rl_screen_bid;
    private TextView tv_had_bid_screen_tips;
    private TextView tv_all_bids;
    private TextView tv_no_santify;
    private TextView tv_santifited_bids;
    private PopupWindow popMenu;
    private ImageView im_had_bid_awrrow_down;

    /**
     * Replaced on each successful load and null until then; onItemClick indexes into it, so it
     * must stay the same list the current adapter was built from.
     */
    private List<BidItemUser> listdata;
    private String projectId;
    /** Last filter sent to getData, so a reload keeps the filter the label shows. */
    private String currentType = "-1";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_ attributes are not applied.
        View rootView = inflater.inflate(R.layout.fg_had_bided, null);
        initView(rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getString("projectId");
        }
        return rootView;
    }

    private void initView(View rootView) {
        rl_screen_bid = rootView.findViewById(R.id.rl_screen_bid);
        rl_screen_bid.setOnClickListener(this);
        tv_had_bid_screen_tips = rootView.findViewById(R.id.tv_had_bid_screen_tips);
        im_had_bid_awrrow_down = rootView.findViewById(R.id.im_had_bid_awrrow_down);
        lv_bids = rootView.findViewById(R.id.lv_invitation);
        lv_bids.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the last chosen filter. "-1" is the all-proposals filter, the same value the
        // "all" menu entry sends. "0" and "1" are sent by the unsatisfied and satisfied entries.
        getData(currentType);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            getData(currentType);
        }
    }

    private void getData(String type) {
        // Recorded before the request is sent, so a failed request still changes the filter that
        // later reloads use.
        currentType = type;

        HashMap<String, String> map = new HashMap<>();
        map.put("projId", projectId);
        map.put("satisfiedOrunsatisfied", type);
        // Only the first page of 10 is requested; this fragment has no paging.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        RequestManager.getInstance(getContext()).requestAsyn(getContext(), "sdyk-proposal/auth/findProposalListForPartyA/v304/findProposalListForPartyA.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The callback can arrive after the fragment has been detached, in which case
                // getContext returns null and the result is dropped.
                if (getContext() == null) {
                    return;
                }

                Gson gson = new Gson();
                NetData<BidListData> netData = gson.fromJson(result, new TypeToken<NetData<BidListData>>() {
                }.getType());
                // Any other code is ignored without a message, and the list keeps its previous
                // contents.
                if ("10000".equals(netData.getCode())) {
                    BidListData data = netData.getData();
                    listdata = data.getList();
                    // A new adapter is set on every load instead of updating the old one, which
                    // also resets the list's scroll position.
                    BidsAdpter adpter = new BidsAdpter(getContext(), listdata);
                    lv_bids.setAdapter(adpter);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // One handler serves the header row and the three popup entries. The entry views and
        // popMenu exist only after ShowScreenMenu has run, so the filter cases can only be reached
        // from an open popup.
        switch (view.getId()) {
            case R.id.rl_screen_bid:
                ShowScreenMenu();
                break;
            case R.id.tv_all_bids:
                getData("-1");
                tv_had_bid_screen_tips.setText(R.string.get_bids);
                popMenu.dismiss();
                break;
            case R.id.tv_all_no_santify:
                getData("0");
                tv_had_bid_screen_tips.setText(R.string.unsatifies);
                popMenu.dismiss();
                break;
            case R.id.tv_bids_santifited:
                getData("1");
                tv_had_bid_screen_tips.setText(R.string.satisfied);
                popMenu.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions map straight into listdata because no header views are added to the
        // list.
        Intent intent = new Intent(getActivity(), ProposalDetailActivity.class);
        intent.putExtra("proposalId", listdata.get(position).getProposalId());
        startActivity(intent);
    }

    private void ShowScreenMenu() {
        WindowManager manager = (WindowManager) getContext().getSystemService(getActivity().WINDOW_SERVICE);
        int winWidth = manager.getDefaultDisplay().getWidth();
        int winHeight = manager.getDefaultDisplay().getHeight() * 2 / 3;

        // The popup view is inflated again and its listeners are reattached every time the menu
        // opens.
        View popView = getActivity().getLayoutInflater().inflate(R.layout.pop_menu_screen_bids, null);

        tv_all_bids = popView.findViewById(R.id.tv_all_bids);
        tv_all_bids.setOnClickListener(this);

        tv_no_santify = popView.findViewById(R.id.tv_all_no_santify);
        tv_no_santify.setOnClickListener(this);

        tv_santifited_bids = popView.findViewById(R.id.tv_bids_santifited);
        tv_santifited_bids.setOnClickListener(this);

        // The popup is as wide as the header row. Passing true for focusable makes it take focus,
        // so back closes it, and setOutsideTouchable lets a touch outside dismiss it.
        popMenu = new PopupWindow(popView, rl_screen_bid.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popMenu.setTouchable(true);
        popMenu.setOutsideTouchable(true);

        int[] location = new int[2];
        rl_screen_bid.getLocationOnScreen(location);
        // The y offset places the popup just below the header: a header at screen y 300 with a
        // height of 120 puts the popup's top at 420.
        popMenu.showAtLocation(rl_screen_bid, Gravity.TOP, 0, location[1] + rl_screen_bid.getHeight());
    }
}
