/*
 * Single-method callback that receives an int position on click.
 */
package com.lanratra.sdyijiaoliao.community.spannable;

public interface ISpanClick {
    void onClick(int pos);
}
