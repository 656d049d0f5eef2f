/*
 * Plain data holder for one product in a list: its identity, name, picture, sale unit and
 * category, the quantity the user has picked, and several BigDecimal prices. Each field has only a
 * getter and a setter, with no logic here. Any arithmetic, such as a price times buyCount, is done
 * by the screens that use this class. Price fields stay null until they are set, so callers must
 * guard against null before summing.
 */
package com.dalnovex.www.home.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品列表项。Serializable, so a buy list can travel as an Intent extra.
 */

public class ProductModel implements Serializable {

    /**
     * The int fields default to 0 until set, so a product that was never filled has id 0 and
     * buyCount 0.
     */
    private int id;
    private String productName;
    private String picUrl;
    private String saleUnit;
    private int categoryId;
    /**
     * The user's current quantity of this product; above 0 the +/- controls show.
     */
    private int buyCount;
    /**
     * The price for the member being served (agent screens multiply it by buyCount).
     */
    private BigDecimal realPrice;
    /**
     * 零售价: the effective price shown and summed on home and category lists.
     */
    private BigDecimal real_Price;
    /**
     * 官方售价, shown struck through.
     */
    private BigDecimal retailPrice;
    /**
     * Per-level price tiers. Nothing in this class chooses between them; callers read the tier
     * they need.
     */
    private BigDecimal vipPrice;
    private BigDecimal agencyPrice;
    private BigDecimal shop1Price;
    private BigDecimal shop2Price;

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

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    /**
     * No bounds check: any count, including a negative one, is stored as given.
     */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public BigDecimal getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(BigDecimal realPrice) {
        this.realPrice = realPrice;
    }

    /**
     * This is a different field from realPrice. getRealPrice and getReal_Price can return
     * different values, so choose between them by the field comments above.
     */
    public BigDecimal getReal_Price() {
        return real_Price;
    }

    public void setReal_Price(BigDecimal real_Price) {
        this.real_Price = real_Price;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public BigDecimal getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(BigDecimal vipPrice) {
        this.vipPrice = vipPrice;
    }

    public BigDecimal getAgencyPrice() {
        return agencyPrice;
    }

    public void setAgencyPrice(BigDecimal agencyPrice) {
        this.agencyPrice = agencyPrice;
    }

    public BigDecimal getShop1Price() {
        return shop1Price;
    }

    public void setShop1Price(BigDecimal shop1Price) {
        this.shop1Price = shop1Price;
    }

    public BigDecimal getShop2Price() {
        return shop2Price;
    }

    public void setShop2Price(BigDecimal shop2Price) {
        this.shop2Price = shop2Price;
    }
}
