/*
 * Callback with a typed success result or a failure message.
 */
package com.lanratra.sdyijiaoliao.network;

public interface ReqCallBack<T> {
    //请求成功
    void onReqSuccess(T result);

    //请求失败
    void onReqFailed(String errorMsg);
}
