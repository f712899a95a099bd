// Stand-in for the flowlayout library's TagAdapter: the tags' data, their views, and the
// selected positions shown by the TagFlowLayout it is set on.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;

    final Set<Integer> selected = new HashSet<>();

    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when the tag at position becomes selected.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * Called when the tag at position stops being selected.
     */
    public void unSelected(int position, View view) {
    }

    /**
     * Whether the tag starts selected when the views are built.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /**
     * Replaces the selected positions (a copy of the set is kept) and shows them.
     */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        if (layout != null) {
            layout.showSelection();
        }
    }
}
