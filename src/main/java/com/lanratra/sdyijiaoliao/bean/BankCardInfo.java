/*
 * Three read-only strings for the bound card. With no setters or constructor, they are filled only
 * through reflection.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * The bank card bound to the user.
 */
public class BankCardInfo {

    private String bank;
    private String bankCard;
    private String bankLogo;

    public String getBank() {
        return bank;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankLogo() {
        return bankLogo;
    }
}
