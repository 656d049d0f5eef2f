/*
 * One entry of the list that ApplyListAdapter.getSectionParam converts to JSON with Gson. Gson
 * uses the field names as JSON keys by default, so productId, qty and retail_price appear as
 * written.
 */
package com.dalnovex.www.person.bean;

import java.io.Serializable;

public class TempApplyBean implements Serializable {
    public TempApplyBean(int productId, String productName, String productNO, int qty, double retail_price) {
        this.productId = productId;
        this.productName = productName;
        this.productNO = productNO;
        this.qty = qty;
        this.retail_price = retail_price;
    }

    public int productId;//	产品ID
    public String productName;//	产品名称
    public String productNO;//	产品编号
    public int qty;//	数量
    public double retail_price;//	金额
}
