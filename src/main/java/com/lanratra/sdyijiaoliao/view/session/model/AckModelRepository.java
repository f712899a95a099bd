/*
 * Turns the team service's asynchronous fetch of a message's receipt details into a LiveData that
 * a caller can observe.
 */
package com.lanratra.sdyijiaoliao.view.session.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public class AckModelRepository {

    /**
     * Returns an empty LiveData at once; it gets a value only when the fetch succeeds, and stays
     * empty on failure or exception, since both of those callbacks are left blank.
     */
    public LiveData<TeamMsgAckInfo> getMsgAckInfo(IMMessage msg) {
        final MutableLiveData<TeamMsgAckInfo> teamMsgAckInfoLiveData = new MutableLiveData<>();
        NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(msg).setCallback(new RequestCallback<TeamMsgAckInfo>() {
            @Override
            public void onSuccess(TeamMsgAckInfo param) {
                teamMsgAckInfoLiveData.setValue(param);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        return teamMsgAckInfoLiveData;

    }
}
