/*
 * Stacks the rows of a post's comments vertically but builds no rows itself: setAdapter keeps the
 * CommentAdapter and calls its bindListView with this view. The view also holds the tap and
 * long-press listeners for the rows; it attaches no touch handling of its own, so only code
 * outside this class, such as the adapter it is bound to, can deliver these calls.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanratra.sdyijiaoliao.community.adapter.CommentAdapter;

/**
 * A post's comments, one row per comment: child i is comment i. Row taps and long presses go to
 * the listeners with the comment's index.
 */
public class CommentListView extends LinearLayout {

    private CommentAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(CommentAdapter adapter) {
        this.adapter = adapter;
        // The adapter is stored before bindListView runs, so getAdapter already returns it during
        // binding; a null adapter throws here.
        adapter.bindListView(this);
    }

    public CommentAdapter getAdapter() {
        return adapter;
    }

    /**
     * Setting null clears the listener; this class never checks it, so the caller of the getter
     * must.
     */
    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClick(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
