/*
 * Holds the signed-in user as the login call returns it: a token plus the customer's number and
 * numeric id.
 */
package com.dalnovex.www.shop.bean;

/**
 * 登录返回的用户
 */

public class UserBean {

    /**
     * Sent as the X-Nideshop-Token header on every later request.
     */
    private String token;
    private String customerNo;
    /**
     * The numeric id, kept apart from the customerNo string.
     */
    private int customerId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
}
