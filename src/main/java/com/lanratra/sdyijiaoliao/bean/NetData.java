package com.lanratra.sdyijiaoliao.bean;

/**
 * The reply envelope of the backend: {"code":"10000","msg":..,"data":..}; code "10000" is success.
 */
public class NetData<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
