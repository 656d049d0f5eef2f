/*
 * Holds one registration gift bag product: its id, name, picture address and retail price, as
 * plain get/set pairs.
 */
package com.dalnovex.www.shop.bean;

/**
 * 注册礼包
 */

public class GiftBagBean {

    private int id;
    private String productName;
    private String picUrl;
    /**
     * Kept as a float, unlike the double amounts used by the order beans.
     */
    private float retailPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public float getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(float retailPrice) {
        this.retailPrice = retailPrice;
    }
}
