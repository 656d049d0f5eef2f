/*
 * Serializable product detail with public fields; prices are doubles and mainPicUrl is a list of
 * Strings.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */

public class ProductDetailBean  implements Serializable{

    public int categoryId;
    public String productNo;
    public String productName;
    public double real_Price;
    public double shop1Price;
    public double shop2Price;
    public int id;
    public double retailPrice;
    public double vipPrice;
    public int saleCount;
    public int weight;
    public double usetCount;
    /**
     * Separate from saleCount; the two names differ only in case and an underscore.
     */
    public int Sale_count;
    public List<String> mainPicUrl;
}
