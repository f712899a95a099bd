package com.lanratra.sdyijiaoliao.bean;

/**
 * An Alipay order: result is the order string handed to the payment SDK.
 */
public class PayInfo {

    private String result;

    public String getResult() {
        return result;
    }
}
