/*
 * A popup that hosts a ListView of strings drawn by ScreenItemAdapter. Each constructor inflates
 * the layout and installs it. The caller then sizes the popup, either with the four-argument
 * constructor or with setWH. Rows come from setData and the click handler from
 * setItemClickListener.
 */
package com.lanratra.sdyijiaoliao.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanratra.sdyijiaoliao.R;

import java.util.List;

public class ScreenItemMenu extends PopupWindow {
    private View mView;
    private Activity activity;
    private ListView lv_screen;


    /**
     * This form sets no width or height, leaving them to setWH.
     */
    public ScreenItemMenu( Activity activity){
        this.activity=activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.menu_screen_list, null);
        lv_screen = (ListView)mView.findViewById(R.id.lv_screen_list);
        this.setContentView(mView);
    }

    public ScreenItemMenu(Activity activity, View.OnClickListener onClickListener, int w, int h) {
        this.activity=activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.menu_screen_list, null);
        lv_screen = (ListView)mView.findViewById(R.id.lv_screen_list);
        this.setContentView(mView);
        this.setWidth(w);
        this.setHeight(h);
    }
    public void setWH(int w,int h){
        this.setWidth(w);
        this.setHeight(h);
        // Outside touches and focus are enabled only here, so the four-argument constructor alone
        // leaves them unset.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    public void setData(List<String> mlist){
        ScreenItemAdapter adapter = new ScreenItemAdapter(activity, mlist);
        lv_screen.setAdapter(adapter);
    }

    /**
     * The listener is attached to the ListView, so it survives setData replacing the adapter.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener){
        lv_screen.setOnItemClickListener(listener);
    }
}
