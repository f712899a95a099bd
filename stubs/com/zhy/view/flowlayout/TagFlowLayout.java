// Stand-in for the flowlayout library's TagFlowLayout: a FlowLayout of the adapter's tag views.
// Tapping a tag goes to the click listener; unless that consumes it, the tag's selection toggles
// within the max count, and the select listener gets a copy of the selected positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;

    private OnTagClickListener onTagClickListener;

    private OnSelectListener onSelectListener;

    /**
     * -1: no limit.
     */
    private int maxSelectCount = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are not read, so the max count stays -1 until setMaxSelectCount is called.
     * The library's TagFlowLayout also takes it from its max_select attribute.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /**
     * Builds the tag views again from the adapter.
     */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            if (adapter.setSelected(i, adapter.getItem(i))) {
                adapter.selected.add(i);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(tag, position);
                }
            });
            addView(tag);
        }
        showSelection();
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean on = adapter.selected.contains(i);
            View tag = getChildAt(i);
            if (tag.isSelected() != on) {
                tag.setSelected(on);
                tag.setActivated(on);
                if (on) {
                    adapter.onSelected(i, tag);
                } else {
                    adapter.unSelected(i, tag);
                }
            }
        }
    }

    private void onTagTapped(View tag, int position) {
        if (onTagClickListener != null && onTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        Set<Integer> selected = adapter.selected;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount != -1 && selected.size() >= maxSelectCount) {
            return;
        } else {
            selected.add(position);
        }
        showSelection();
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
