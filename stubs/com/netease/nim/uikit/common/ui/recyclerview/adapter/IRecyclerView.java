// Stand-in for the IM UI kit's IRecyclerView (an adapter that may put header rows before its items),
// written from this project's callers.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public interface IRecyclerView {

    int getHeaderLayoutCount();
}
