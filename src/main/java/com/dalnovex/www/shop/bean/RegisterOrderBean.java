/*
 * Carries the order the server creates. Its id, number and amount are added to the pay request.
 */
package com.dalnovex.www.shop.bean;

/**
 * 下单返回的订单，随后用于支付
 */

public class RegisterOrderBean {

    /**
     * Put as orderId in the pay request.
     */
    private int orderId;
    /**
     * Put under both orderNO and orderNo in the pay request.
     */
    private String orderNo;
    /**
     * Order amount, sent back as sunAmnt when paying.
     */
    private double sunAmnt;
    /**
     * 0 balance, 1 WeChat, 2 Alipay, 3 bank card.
     */
    private int payType;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getSunAmnt() {
        return sunAmnt;
    }

    public void setSunAmnt(double sunAmnt) {
        this.sunAmnt = sunAmnt;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
