// Stand-in for Alipay's PayTask (a payment service that cannot be had): no payment is ever made;
// every order answers the way a payment the user cancelled answers (status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real call (run it off the main thread); the answer is always "not paid".
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
