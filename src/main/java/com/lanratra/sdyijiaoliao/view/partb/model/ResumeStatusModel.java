/*
 * Declares a model with one method taking an Android context and a string-result ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;

public class ResumeStatusModel {
    public void isResumeAuth(Context context, ReqCallBack<String> callBack){
    }
}
