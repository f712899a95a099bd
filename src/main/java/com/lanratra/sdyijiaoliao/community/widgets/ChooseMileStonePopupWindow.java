/*
 * Shows a contract's milestones in a bottom sheet list that the caller fills through setData and
 * opens with showPopupWindow. The MileStoneListModel beans and the text rows of the ArrayAdapter
 * are kept in step, so the clicked ListView position maps straight back to its bean, which goes to
 * the listener after the window closes. The layout and window setup match the contract list
 * window.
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

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.model.MileStoneListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of a contract's milestones ("description  ¥amount"); reports the one picked.
 */
public class ChooseMileStonePopupWindow extends PopupWindow {

    /**
     * Index-aligned with the adapter rows: row i shows the milestone at items.get(i).
     */
    private final List<MileStoneListModel> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnItemClickListener mItemClickListener;

    public ChooseMileStonePopupWindow(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_bottom_list, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_bottom_list);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes before the listener runs.
                dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(items.get(position));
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
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces the whole list rather than appending, so calling it again with new data leaves no
     * stale rows; a null list leaves the window empty.
     */
    public void setData(List<MileStoneListModel> data) {
        items.clear();
        adapter.clear();
        if (data != null) {
            for (MileStoneListModel model : data) {
                items.add(model);
                // For description "Design" and amount "500" the row reads "Design  ¥500", with two
                // spaces before the yuan sign.
                adapter.add(model.getMilestoneDesc() + "  ¥" + model.getMilestoneMoney());
            }
        }
    }

    public void showPopupWindow(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MileStoneListModel model);
    }
}
