/*
 * Renders all likes as one spanned text in the bound FavortListView, rebuilt in full on each
 * notifyDataSetChanged. Until bindListView is called, notify does nothing. Taps on a name are
 * routed at click time to whatever ISpanClick the view holds.
 */
package com.lanratra.sdyijiaoliao.community.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lanratra.sdyijiaoliao.community.bean.FavortItem;
import com.lanratra.sdyijiaoliao.community.spannable.ISpanClick;
import com.lanratra.sdyijiaoliao.community.spannable.SpannableClickable;
import com.lanratra.sdyijiaoliao.community.widgets.FavortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes "♥ name1, name2" into its FavortListView; tapping a name reports that like's index to the
 * view's ISpanClick.
 */
public class FavortListAdapter {

    private FavortListView listView;
    private List<FavortItem> datas = new ArrayList<>();

    public void bindListView(FavortListView listView) {
        this.listView = listView;
    }

    public void setDatas(List<FavortItem> datas) {
        this.datas = datas == null ? new ArrayList<FavortItem>() : datas;
    }

    public List<FavortItem> getDatas() {
        return datas;
    }

    public void notifyDataSetChanged() {
        if (listView == null) {
            return;
        }
        // The text starts with a heart and a space, and only the heart (0 to 1) gets LINK_COLOR.
        // With no likes the text is just that.
        SpannableStringBuilder builder = new SpannableStringBuilder("\u2665 ");
        builder.setSpan(new ForegroundColorSpan(SpannableClickable.LINK_COLOR), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < datas.size(); i++) {
            // A separator goes before every name but the first. Likes from A and B give "♥ A, B",
            // with spans over A at 2 to 3 and B at 5 to 6.
            if (i > 0) {
                builder.append(", ");
            }
            // index is a per-iteration copy of i, so the anonymous span can capture it.
            final int index = i;
            String name = datas.get(i).getFromUserName() == null ? "" : datas.get(i).getFromUserName();
            int start = builder.length();
            builder.append(name);
            builder.setSpan(new SpannableClickable() {
                @Override
                public void onClick(View widget) {
                    // The listener is fetched when a name is tapped, not when the text is built.
                    ISpanClick listener = listView.getSpanClickListener();
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        listView.setText(builder);
    }
}
