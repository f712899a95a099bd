/*
 * Shows the names of a post's likers as one spannable text, using MagicTextView's touch handling
 * so each name can be tapped on its own. It does not build the text itself: setAdapter keeps the
 * FavortListAdapter and calls its bindListView with this view. The span listener is kept here for
 * code outside this class to read.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.lanratra.sdyijiaoliao.community.adapter.FavortListAdapter;
import com.lanratra.sdyijiaoliao.community.spannable.ISpanClick;

/**
 * Shows the names of a post's likers; each name is a span that reports its index in the list.
 */
public class FavortListView extends MagicTextView {

    private FavortListAdapter adapter;
    private ISpanClick spanClickListener;

    public FavortListView(Context context) {
        super(context);
    }

    public FavortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FavortListAdapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here; the adapter is stored before binding so getAdapter already
        // returns it.
        adapter.bindListView(this);
    }

    public FavortListAdapter getAdapter() {
        return adapter;
    }

    public void setSpanClickListener(ISpanClick spanClickListener) {
        this.spanClickListener = spanClickListener;
    }

    public ISpanClick getSpanClickListener() {
        return spanClickListener;
    }
}
