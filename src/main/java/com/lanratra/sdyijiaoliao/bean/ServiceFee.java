package com.lanratra.sdyijiaoliao.bean;

/**
 * The platform fee of an amount and what is left after it.
 */
public class ServiceFee {

    private String serviceCharge;
    private String finalAmount;

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getFinalAmount() {
        return finalAmount;
    }
}
