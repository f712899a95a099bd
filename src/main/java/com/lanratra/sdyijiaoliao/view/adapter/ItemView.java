/*
 * Holds public references to a row's location, nickname, icon, salary, description and tag views,
 * with no behaviour of its own.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemView {
    public TextView local;
    public TextView nick;
    public ImageView icon;
    public TextView salary;
    public TextView desc;
    public TextView tv_tag_item;

    public TextView tag1;
    public TextView tag2;
    public TextView tag3;
}
