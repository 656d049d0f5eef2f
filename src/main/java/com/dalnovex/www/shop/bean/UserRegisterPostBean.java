/*
 * Declares three private fields: two Strings and an int appType.
 */
package com.dalnovex.www.shop.bean;

public class UserRegisterPostBean {

    private String invitPersion;
    private String putPersion;
    private int appType;
}
