/*
 * Builds a popup menu from an inflated layout of seven clickable rows, all of which report to one
 * click listener supplied by the caller. The constructor looks up every row first. Only when a
 * listener is given does it attach that listener and install the inflated view with the requested
 * width and height.
 */
package com.lanratra.sdyijiaoliao.menu;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanratra.sdyijiaoliao.R;

public class MainActTopRightMenu extends PopupWindow {

    private View mView;
    private LinearLayout ll_AiGroup,ll_AiAddFriend,ll_ChatGroup,ll_AddFriend,ll_SaoYiSao,ll_FabuProject,ll_FindProject;

    public MainActTopRightMenu(FragmentActivity context,View.OnClickListener onClickListener, int w, int h) {
        mView = LayoutInflater.from(context).inflate(R.layout.main_act_topright_menu, null);

        ll_AiGroup = (LinearLayout) mView.findViewById(R.id.ll_ai_make_group);
        ll_AiAddFriend = (LinearLayout) mView.findViewById(R.id.ll_group);
        ll_ChatGroup = (LinearLayout) mView.findViewById(R.id.ll_chat_group);
        ll_AddFriend = (LinearLayout) mView.findViewById(R.id.ll_add_friend);
        ll_SaoYiSao = (LinearLayout) mView.findViewById(R.id.ll_saoyisao);
        ll_FabuProject = (LinearLayout) mView.findViewById(R.id.ll_send_project);
        ll_FindProject = (LinearLayout) mView.findViewById(R.id.ll_find_project);

        // 只有传入监听器时才设置内容和尺寸
        if(onClickListener != null){
            // Every row gets the same listener, so the listener has to tell the rows apart by the
            // clicked view, for example by its id.
            ll_FindProject.setOnClickListener(onClickListener);
            ll_FabuProject.setOnClickListener(onClickListener);
            ll_SaoYiSao.setOnClickListener(onClickListener);
            ll_AiGroup.setOnClickListener(onClickListener);
            ll_AddFriend.setOnClickListener(onClickListener);
            ll_ChatGroup.setOnClickListener(onClickListener);
            ll_AiAddFriend.setOnClickListener(onClickListener);

            // The view and size are applied here but the popup is not shown, so the caller still
            // positions and shows it.
            this.setContentView(mView);
            this.setWidth(w);
            this.setHeight(h);
        }
    }
}
