/*
 * Adds a chat input-panel action that checks the network and asks for confirmation in a dialog. On
 * confirm it logs an analytics event, starts group creation for the session account through
 * TeamCreateHelper and closes the chat.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import android.app.Dialog;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.team.TeamCreateHelper;

//开启组队服务功能按钮
public class MakeWorkGroupAction extends BaseAction {

    public MakeWorkGroupAction() {
        super(R.drawable.message_plus_rts_selector, R.string.input_panel_RTS);
    }

    @Override
    public void onClick() {
        // Without a network the action stops here with a toast, before any dialog is shown.
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            ToastHelper.showToast(getActivity(), R.string.network_is_not_available);
            return;
        }
        final CustomerDialog customerDialog = new CustomerDialog(getActivity()
                , getActivity().getString(R.string.make_group_tips)
                , getActivity().getString(R.string.warming_tips)
                , getActivity().getString(R.string.make_group)
                , getActivity().getString(R.string.think_more));
        customerDialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm press acts: the dialog is dismissed first, then the event is
                // logged, the group is created and the chat activity is finished.
                if (confirm) {
                    dialog.dismiss();
                    UMUtil.event(getActivity(),"statusTeamMakeMoney","组队接单去赚钱");
                    TeamCreateHelper.makeGroup(getActivity(),getAccount());//组队去开始赚钱---开启组队协议
                    getActivity().finish();
                }
            }
        });


        customerDialog.show();



    }
}
