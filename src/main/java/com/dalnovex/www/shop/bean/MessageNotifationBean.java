/*
 * Serializable holder of a notification whose five private fields each have one getter and one
 * setter that copy the value in or out with no checks.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 消息首页通知 实体
 */

public class MessageNotifationBean implements Serializable{

    private int NtcID;
    private int NtcMode;
    private String Mss;
    private String PicURL;
    private int product_id;

    /**
     * Accessor names mirror the field spellings as they stand, so getNtcID reads NtcID and
     * getProduct_id reads product_id.
     */
    public int getNtcID() {
        return NtcID;
    }

    public void setNtcID(int NtcID) {
        this.NtcID = NtcID;
    }

    public int getNtcMode() {
        return NtcMode;
    }

    public void setNtcMode(int NtcMode) {
        this.NtcMode = NtcMode;
    }

    public String getMss() {
        return Mss;
    }

    public void setMss(String Mss) {
        this.Mss = Mss;
    }

    public String getPicURL() {
        return PicURL;
    }

    public void setPicURL(String PicURL) {
        this.PicURL = PicURL;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
