package com.lanratra.sdyijiaoliao.bean;

/**
 * The bank a card number belongs to.
 */
public class BankInfo {

    private String bankName;
    private String bankLogo;

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }
}
