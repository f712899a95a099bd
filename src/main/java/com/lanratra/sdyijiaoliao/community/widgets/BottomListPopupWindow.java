/*
 * Builds a bottom sheet list and fills it from two asynchronous requests started in the
 * constructor, one per contract side, so rows may still be arriving after the window opens. Each
 * reply appends to two lists in the same step: the ProtocalItem beans and the names shown by the
 * ArrayAdapter. The row click maps the ListView position back into the beans. The replies are
 * appended in whichever order they arrive, so the client contracts are not sure to come first.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.ProtocalItem;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom list of the current user's contracts, as client and as contractor, for picking the
 * contract a complaint is about.
 */
public class BottomListPopupWindow extends PopupWindow {

    /**
     * Both endpoints take the same parameters and answer in the same page shape, so one loader
     * serves both.
     */
    private static final String PARTY_A_PATH = "sdyk-agreement/auth/findContractListForPartyA/v304/findContractListForPartyA.shtml";
    private static final String PARTY_B_PATH = "sdyk-agreement/auth/findContractListForPartyB/v304/findContractListForPartyB.shtml";

    private final Activity activity;
    /**
     * Row i of the adapter shows items.get(i).getContractName(); the click handler depends on the
     * two lists staying index-aligned.
     */
    private final List<ProtocalItem> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnItemClickListener mItemClickListener;

    public BottomListPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_bottom_list, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_bottom_list);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes before the listener runs, so the listener may open another
                // window without this one in the way.
                dismiss();
                if (mItemClickListener != null) {
                    // The position counts across both loads, for example 3 for the second
                    // contractor row when one client contract arrived first.
                    mItemClickListener.onItemClick(items.get(position), position);
                }
            }
        });
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_bottom_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable set, the window closes on
        // Back or on a tap outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Nothing is cached: each new window repeats both requests.
        loadContracts(PARTY_A_PATH);
        loadContracts(PARTY_B_PATH);
    }

    public void showPopupWindow(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private void loadContracts(String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(activity));
        // Only the first page of up to 100 contracts per side is fetched; any further contracts
        // never appear in the list.
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("status", "-1");
        RequestManager.getInstance(activity).requestAsyn(activity, path, 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<PageDivideData<ProtocalItem>> data = new Gson().fromJson(result,
                        new TypeToken<NetData<PageDivideData<ProtocalItem>>>() {
                        }.getType());
                // Only code "10000" with a non-null list adds rows; any other reply is dropped
                // without a message, leaving the list as it was.
                if ("10000".equals(data.getCode()) && data.getData() != null && data.getData().getList() != null) {
                    for (ProtocalItem item : data.getData().getList()) {
                        items.add(item);
                        // ArrayAdapter notifies its ListView on each add by default, so the rows
                        // appear as they arrive.
                        adapter.add(item.getContractName());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failed request only shows its error text; rows from the other request are
                // still added when it succeeds.
                Utils.showToast(activity, errorMsg);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ProtocalItem item, int pos);
    }
}
