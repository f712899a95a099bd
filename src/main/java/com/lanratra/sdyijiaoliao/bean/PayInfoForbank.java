package com.lanratra.sdyijiaoliao.bean;

/**
 * An order paid by bank transfer.
 */
public class PayInfoForbank {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
