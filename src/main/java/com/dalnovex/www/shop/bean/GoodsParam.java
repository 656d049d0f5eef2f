/*
 * Builds one checkout parameter from a product name, a cart id given as text and a quantity.
 */
package com.dalnovex.www.shop.bean;

/**
 * 结算时参数
 */

public class GoodsParam {
    public String productName;
    public int cartId;
    public int qty;

    public GoodsParam(String productName, String cartId, int qty) {
        this.productName = productName;
        // Integer.parseInt throws NumberFormatException if cartId is null, empty or not a decimal
        // int; for example "42" becomes 42.
        this.cartId = Integer.parseInt(cartId);
        this.qty = qty;
    }
}
