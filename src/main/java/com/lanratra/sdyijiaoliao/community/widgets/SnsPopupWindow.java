/*
 * Builds a small dark bar of three text buttons, like, comment and add friend, in a fixed order
 * and opens it beside an anchor view. The ActionItem beans and the TextViews share that order:
 * refreshTitles copies each bean's mTitle into the view at the same index. Callers can change
 * titles through getmActionItems, then call update or reopen the window to show them. A tap closes
 * the window and reports the bean and its index. Hiding add friend only hides its view, so the
 * indices stay 0 to 2.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.community.bean.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The like / comment / add-friend bar that opens beside a post's action button. Items keep their
 * list index (0 like, 1 comment, 2 add friend) when add-friend is hidden.
 */
public class SnsPopupWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout contentView;
    /**
     * getmActionItems returns this list itself, so changes to a title there show on the next
     * refreshTitles.
     */
    private final List<ActionItem> mActionItems = new ArrayList<>();
    /**
     * Index-aligned with mActionItems; setAddFriend relies on add friend being index 2.
     */
    private final List<TextView> itemViews = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setBackgroundColor(Color.parseColor("#4C5154"));

        mActionItems.add(new ActionItem("赞"));
        mActionItems.add(new ActionItem("评论"));
        mActionItems.add(new ActionItem("加好友"));
        for (int i = 0; i < mActionItems.size(); i++) {
            // Each listener captures its own index, which is what the callback reports.
            final int position = i;
            TextView itemView = new TextView(context);
            itemView.setTextColor(Color.WHITE);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(dp(16), dp(10), dp(16), dp(10));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes before the listener runs.
                    dismiss();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mActionItems.get(position), position);
                    }
                }
            });
            itemViews.add(itemView);
            contentView.addView(itemView);
        }
        // Titles are copied once here and again on every update and every showPopupWindow.
        refreshTitles();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable set, the window closes on
        // Back or on a tap outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 1 (own post or already a friend) hides "加好友"; 0 shows it.
     */
    public void setAddFriend(int isFriend) {
        // Any value other than 1 shows the item again, so the same window can be reused for
        // different posts.
        itemViews.get(2).setVisibility(isFriend == 1 ? View.GONE : View.VISIBLE);
    }

    public List<ActionItem> getmActionItems() {
        return mActionItems;
    }

    /**
     * Shows the items' current titles, then updates the window if it is showing.
     */
    @Override
    public void update() {
        // The titles are copied first so that super.update resizes the window to the new text.
        refreshTitles();
        super.update();
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Opens the bar to the left of the anchor, centred on it vertically; a second tap closes it.
     */
    public void showPopupWindow(View anchor) {
        // Calling it while the bar is open closes the bar instead, so the anchor's button works as
        // a toggle.
        if (isShowing()) {
            dismiss();
            return;
        }
        refreshTitles();
        // The content is measured with no limits because the offsets below need its size before
        // the window is shown.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // The x offset puts the bar's right edge 5 dp left of the anchor. Drop-downs start at the
        // anchor's bottom, so for an anchor 40 px tall and a bar 60 px tall the y offset of -50
        // puts the bar's top 10 px above the anchor and lines up both centres.
        showAsDropDown(anchor, -width - dp(5), -(anchor.getHeight() + height) / 2);
    }

    private void refreshTitles() {
        for (int i = 0; i < itemViews.size(); i++) {
            // mTitle is read straight from each bean, so a title changed without a later refresh
            // stays unseen.
            itemViews.get(i).setText(mActionItems.get(i).mTitle);
        }
    }

    private int dp(int value) {
        // The result is truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void onItemClick(ActionItem actionItem, int position);
    }
}
