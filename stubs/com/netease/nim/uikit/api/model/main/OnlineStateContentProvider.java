// Stand-in for the IM UI kit's OnlineStateContentProvider, written from this project's callers.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {

    /** Short online-state text shown beside a name (the chat title). */
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
