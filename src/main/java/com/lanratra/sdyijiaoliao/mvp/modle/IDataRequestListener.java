/*
 * Declares a single callback that receives a loaded result as an untyped Object.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

/**
 * Desc:网络请求接口
 */

public interface IDataRequestListener {
    void loadSuccess(Object object);
}
