package com.lanratra.sdyijiaoliao.contact.model;

/**
 * A contact from the phone book: name, number and the phone book's index letter.
 */
public class PhoneContactModel {

    private String name;
    private String telPhone;
    private String firstHeadLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getFirstHeadLetter() {
        return firstHeadLetter;
    }

    public void setFirstHeadLetter(String firstHeadLetter) {
        this.firstHeadLetter = firstHeadLetter;
    }
}
