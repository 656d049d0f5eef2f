/*
 * Carries the member number the server gives a newly registered member.
 */
package com.dalnovex.www.shop.bean;

/**
 * 注册返回的新会员
 */

public class RegisterBean {

    private String customNo;

    public String getCustomNo() {
        return customNo;
    }

    public void setCustomNo(String customNo) {
        this.customNo = customNo;
    }
}
