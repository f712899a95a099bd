/*
 * Adds a chat input-panel action that looks up the group id stored for the session account and
 * opens MyGroupActivity with that id and the account.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.workgroup.MyGroupActivity;

import java.util.HashMap;

public class MyGroupAction extends BaseAction {

    public MyGroupAction() {
        super(R.mipmap.mygroup, R.string.mygroup);
    }

    @Override
    public void onClick() {
        HashMap<String, Object> map = Utils.getTeamGroupInfo(getAccount());
        // The map value is cast to String before it is passed on.
        MyGroupActivity.start(getActivity(), (String) map.get("groupId") ,getAccount());  //查看团队
    }
}
