/*
 * Serializable holder of one cart line with public fields and no logic; prices and pv are doubles,
 * while quantity, weight and flags such as states and checks are ints.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 购物车
 */

public class CartBean implements Serializable{

    public String id;
    public int customerId;
    public int productId;
    public String productNO;
    public String productName;
    public String picUrl;
    public double retailPrice;
    public double tempPrice;
    public double real_Price;
    public double pv;
    public int states;
    public int weight;
    public int qty;
    public int checks;
    public String addDate;
    public double agencyPrice;
    public double vipPrice;
    public double shop1Price;
    public double shop2Price;
    /**
     * Separate from picUrl above; the two names differ only in letter case.
     */
    public String picurl;

}
