/*
 * Adds a chat input-panel action that checks the network and asks for confirmation in a dialog. On
 * confirm it opens the work group certification screen for the current session's group and then
 * closes the chat.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import android.app.Dialog;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.workgroup.AuthWorkGroupBaseInfoActivity;

import java.util.HashMap;

//开启组队服务功能按钮
public class CertifiyCorpsAction extends BaseAction {

    public CertifiyCorpsAction() {
        super(R.mipmap.certifycrops, R.string.certifycorps);
    }

    @Override
    public void onClick() {
        // Without a network the action stops here with a toast, so no dialog is shown.
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            ToastHelper.showToast(getActivity(), R.string.network_is_not_available);
            return;
        }
        final CustomerDialog customerDialog = new CustomerDialog(getActivity()
                , getActivity().getString(R.string.auth_group_tips)
                , getActivity().getString(R.string.warming_tips)
                , getActivity().getString(R.string.certifycorps)
                , getActivity().getString(R.string.think_more));
        customerDialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm press acts here; any other press is left to CustomerDialog's own
                // handling.
                if (confirm) {
                    // The group id is read from the map Utils returns for the session account,
                    // then passed on as a String together with that account.
                    HashMap<String, Object> map = Utils.getTeamGroupInfo(getAccount());
                    AuthWorkGroupBaseInfoActivity.start(getActivity(), (String) map.get("groupId") ,getAccount());
                    // The chat activity is finished before the dialog is dismissed.
                    getActivity().finish();
                    dialog.dismiss();
                }
            }
        });
        customerDialog.show();
    }
}
