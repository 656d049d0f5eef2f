package com.dalnovex.www.shop.bean;

/**
 * 支付返回。整个对象会被 Gson 序列化为支付宝小程序的 payinfo，所以收银台字段原样保留。
 */

public class TonglianAlipayBean extends AlipayWebBean {

    /**
     * "huitong" picks the huitong WeChat builder; any other value the tonglian one.
     */
    private String payFlag;
    /**
     * "0" balance, "1" WeChat, "2" Alipay, "3" bank card.
     */
    private String paytype;
    private String trxamt;
    private String reqsn;
    private String body;
    private String remark;
    private String randomstr;

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getOnlinePayNO() {
        return onlinePayNO;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public String getThpinfo() {
        return thpinfo;
    }
}
