/*
 * Callback that reports the position of a clicked list item.
 */
package com.lanratra.sdyijiaoliao.view.main;

public interface OnClickItemLisenter {
    void onClickItem(int position);
}
