/*
 * Static helpers for what follows team creation. One shows a toast and opens the team chat as the
 * signed-in user. The other resolves a work-group id for a team and opens the first step of
 * work-group certification with it.
 */
package com.lanratra.sdyijiaoliao.view.team;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;
import com.lanratra.sdyijiaoliao.view.workgroup.AuthWorkGroupBaseInfoActivity;

import java.util.HashMap;

/**
 * 建群后的处理和“组队接单”流程
 */
public class TeamCreateHelper {

    /**
     * 服务端建群成功后：提示并进入群聊
     */
    public static void createAdvancedTeam(Context context, String tid, String name) {
        ToastHelper.showToast(context, "群“" + name + "”创建成功");
        SessionHelper.startTeamSession(context, tid, Utils.getUserId(context));
    }

    /**
     * 组队接单：把群聊tid补全为工作群（填写群资料），进入工作群认证的第一步。
     * 工作群id取本地保存的群信息，没有时用tid。
     */
    public static void makeGroup(Activity activity, String tid) {
        String groupId = tid;
        HashMap<String, Object> info = Utils.getTeamGroupInfo(tid);
        // A missing map and a missing key both keep tid, so with no saved info the two ids passed
        // on are the same.
        if (info != null && info.get("groupId") != null) {
            groupId = (String) info.get("groupId");
        }
        AuthWorkGroupBaseInfoActivity.start(activity, groupId, tid);
    }
}
