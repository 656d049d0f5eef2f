/*
 * Carries a recipient and a delivery address as public String fields, built either empty or all at
 * once.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 省份运费费用
 */

public class PrvinceBean implements Serializable{
    /**
     * 接收人
     */
    public String receiveMan;
    /**
     * 省份
     */
    public String province;

    /***
     * 城市
     */
    public String city;

    /**
     * 地区
     */
    public String location;
    /**
     * 收货地址
     */
    public String address;
    /**
     * 电话
     */
    public String mobile;

    /**
     * Leaves every field null so they can be set one at a time.
     */
    public PrvinceBean() {}

    /**
     * All six arguments are positional Strings, so swapping two of them, such as city and
     * location, still compiles but stores each value in the other's field.
     */
    public PrvinceBean(String receiveMan, String province, String city, String location, String address, String mobile) {
        this.receiveMan = receiveMan;
        this.province = province;
        this.city = city;
        this.location = location;
        this.address = address;
        this.mobile = mobile;
    }
}
