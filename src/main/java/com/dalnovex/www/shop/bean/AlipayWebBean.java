/*
 * Public fields, read directly by TonglianAlipayBean's getters.
 */
package com.dalnovex.www.shop.bean;

/**
 * 快捷支付下单返回，短信确认时原样回传
 */

public class AlipayWebBean {

    public String onlinePayNO;
    public String agreeId;
    public String thpinfo;

}
