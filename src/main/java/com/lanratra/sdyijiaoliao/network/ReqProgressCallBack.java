package com.lanratra.sdyijiaoliao.network;

//请求回调
public interface ReqProgressCallBack<T> extends ReqCallBack<T>{
    //上传或下载进度
    void onProgress(long total, long current);
}
