package com.dalnovex.www.shop.bean;

/**
 * 加入购物车返回
 */

public class AddCartBean {

    /**
     * The cart line's quantity after the change; shown as the product's buy count.
     */
    private int qty;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
