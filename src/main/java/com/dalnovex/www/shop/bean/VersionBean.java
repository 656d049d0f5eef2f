/*
 * Holds a boolean, a message String, an int version number and two further Strings, each behind a
 * plain getter and setter with no checks.
 */
package com.dalnovex.www.shop.bean;

public class VersionBean {

    private boolean isUpdate;
    private String message;
    private int PhoneAppVer;
    private String PhoneAppVerName;
    private String PhoneAppUrl;

    /**
     * The getter is named isIsUpdate because the field is already called isUpdate and the is
     * prefix is added again.
     */
    public boolean isIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * PhoneAppVer is an int and PhoneAppVerName is a separate String; nothing here keeps the two
     * consistent.
     */
    public int getPhoneAppVer() {
        return PhoneAppVer;
    }

    public void setPhoneAppVer(int PhoneAppVer) {
        this.PhoneAppVer = PhoneAppVer;
    }

    public String getPhoneAppVerName() {
        return PhoneAppVerName;
    }

    public void setPhoneAppVerName(String PhoneAppVerName) {
        this.PhoneAppVerName = PhoneAppVerName;
    }

    public String getPhoneAppUrl() {
        return PhoneAppUrl;
    }

    public void setPhoneAppUrl(String PhoneAppUrl) {
        this.PhoneAppUrl = PhoneAppUrl;
    }
}
