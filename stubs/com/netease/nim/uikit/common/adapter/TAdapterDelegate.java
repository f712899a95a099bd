// Stand-in for the IM UI kit's TAdapterDelegate (tells TAdapter which row holder each position uses),
// written from this project's callers.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {

    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
