/*
 * Requests one page of IM files between fromId and toId, passing ope and pageNum through as given
 * and fixing the page size at 20 entries.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class ProjectFileModel {
    public void findImFile(Context context, String fromId, String toId, String ope, String pageNum, ReqCallBack<String>
            callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fromId", fromId);
        params.put("toId", toId);
        params.put("ope", ope);
        params.put("pageNum", pageNum);
        // pageSize is a fixed string, so callers can choose only pageNum, which is sent without
        // parsing.
        params.put("pageSize", "20" );
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-chat/auth/findImFile/v304/findImFile.shtml", 2,
                params, callback);
    }
}
