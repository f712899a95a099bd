/*
 * Renders comments into a CommentListView without view recycling: each notifyDataSetChanged clears
 * the bound view and builds one MagicTextView per comment. Use bindListView first; until then
 * notify does nothing. Taps and long presses on a row go to listeners read from the bound list
 * view at the moment of the event. Taps on names go to the listener set through setListenr.
 */
package com.lanratra.sdyijiaoliao.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanratra.sdyijiaoliao.community.bean.CommentItem;
import com.lanratra.sdyijiaoliao.community.spannable.SpannableClickable;
import com.lanratra.sdyijiaoliao.community.widgets.CommentListView;
import com.lanratra.sdyijiaoliao.community.widgets.MagicTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a CommentListView with one row per comment: "name: text", or "name 回复 other: text" for a
 * reply. Names are spans that report the user id; the rest of a row reports the comment's index.
 */
public class CommentAdapter {

    private Context context;
    private CommentListView listView;
    private List<CommentItem> datas = new ArrayList<>();
    private onClickUserNameListenr listenr;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void bindListView(CommentListView listView) {
        this.listView = listView;
    }

    public void setListenr(onClickUserNameListenr listenr) {
        this.listenr = listenr;
    }

    public void setDatas(List<CommentItem> datas) {
        // Null becomes an empty list, so notify never indexes a null list. A non-null list is kept
        // as the same object, so the caller's later edits show on the next notify.
        this.datas = datas == null ? new ArrayList<CommentItem>() : datas;
    }

    public List<CommentItem> getDatas() {
        return datas;
    }

    public void notifyDataSetChanged() {
        if (listView == null) {
            return;
        }
        // Every row is rebuilt from scratch, so the old children are removed first to keep them
        // from piling up. The cost grows with the number of comments.
        listView.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            listView.addView(getView(i), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View getView(final int position) {
        CommentItem item = datas.get(position);
        MagicTextView row = new MagicTextView(context);
        // 3 dp converted to pixels for the current density, for example 6 px at density 2.0, used
        // as top and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        row.setPadding(0, padding, 0, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setTextColor(Color.parseColor("#333333"));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, item.getFromUserName(), item.getFromUserId());
        // Only a non-empty target name adds the reply part. From A to B with text "hi", the row
        // reads "A 回复 B: hi", with clickable spans over A (0 to 1) and B (5 to 6).
        if (!TextUtils.isEmpty(item.getToUserName())) {
            builder.append(" 回复 ");
            appendName(builder, item.getToUserName(), item.getToUserId());
        }
        builder.append(": ");
        if (item.getResponseDescription() != null) {
            builder.append(item.getResponseDescription());
        }
        row.setText(builder);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when the row was built. The listener is fetched
                // at tap time, so one set on the list view after building still receives the tap.
                CommentListView.OnItemClickListener listener = listView.getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommentListView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
                // Returns true only when a listener ran, which consumes the long press. Otherwise
                // false leaves the event to the view's default handling.
                if (listener != null) {
                    listener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return row;
    }

    private void appendName(SpannableStringBuilder builder, String name, final String userId) {
        // start marks where the name begins, so the span covers exactly the appended name.
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new SpannableClickable() {
            @Override
            public void onClick(View widget) {
                // Each span keeps its own userId. listenr is read at click time, so setting it
                // after the rows are built still works.
                if (listenr != null) {
                    listenr.onClickUser(userId);
                }
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface onClickUserNameListenr {
        void onClickUser(String userId);
    }
}
