/*
 * Builds the query for one page of chat files exchanged with another user and sends it
 * asynchronously through RequestManager, handing the raw response string to the caller's
 * ReqCallBack without parsing it.
 */
package com.lanratra.sdyijiaoliao.view.file.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class FileNetModel {

  //查询与当前登录用户会话的其它用户文件列表
  public void getCommunicatedFileList(Context context,String fromId,String toId,String ope,int pageNum,int pageSize,ReqCallBack<String> reqCallBack) {
    HashMap<String,String> param = new HashMap<>();
    // fromId is sent only when ope is exactly "PERSON"; for any other ope, toId alone names the
    // other side. ope must be non-null because equals is called on it.
    if(ope.equals("PERSON")){
      param.put("fromId",fromId);
    }
    param.put("toId",toId);
    param.put("ope",ope);
    param.put("pageNum",pageNum+"");
    param.put("pageSize",pageSize+"");

    RequestManager.getInstance(context)
        .requestAsyn(context,
            "sdyk-chat/auth/findImFile/v304/findImFile.shtml", 2, param,
            reqCallBack);
  }
}
