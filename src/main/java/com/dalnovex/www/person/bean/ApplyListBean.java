package com.dalnovex.www.person.bean;

import java.io.Serializable;

/**
 * description ：申请清单
 */
public class ApplyListBean implements Serializable {


    /**
     * agencyPrice : 0
     * vipPrice : 0
     * retailPrice : 0
     * shop1Price : 0
     * shop2Price : 0
     * buyCount : 0
     * usetCount : 0
     * categoryId : 0
     * saleUnit : string
     * id : 0
     * productName : string
     * picUrl : string
     * weight : 0
     */

    public double agencyPrice;
    public double vipPrice;
    /**
     * In ApplyListAdapter only retailPrice feeds the display price, the totals and the submitted
     * JSON.
     */
    public double retailPrice;
    public double shop1Price;
    public double shop2Price;
    //购买数量
    public int buyCount;
    //可购买数量
    public int usetCount;
    //分类ID
    public int categoryId;
    public String saleUnit;
    public int id;
    public String productName;
    public String picUrl;
    //重量
    public int weight;

}
