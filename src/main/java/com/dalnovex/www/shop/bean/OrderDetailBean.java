/*
 * Holds one order and its line items in the nested DetailsBean; every field is public and mutable,
 * money is held as doubles and dates as Strings.
 */
package com.dalnovex.www.shop.bean;

import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailBean {

    public double pfTaxamnt;
    public double freight;
    public double balance;
    public double saleamnt;
    public double retailamnt;
    public double costamnt;
    public int id;
    public int custid;
    public String rcvman;
    public String rcvphone;
    public String rcvaddr;
    public String status;
    public String orderNo;
    public String remark;
    public String orderDate;
    public String checkdate;
    public String saledate;
    public String consigdate;
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<DetailsBean> details;
    public String shiper;
    public String shipbill;
    public int shiptype;
    public int orderMode;

    /**
     * Static nested, so a line item can be created without an outer order; unlike
     * OrderListBean.DetailsBean it is not Serializable.
     */
    public static class DetailsBean {

        public double pfTaxPrice;
        public double costAmnt;
        public double saleprice;
        public String saleUnit;
        public String saleRule;
        public String productName;
        public String productNo;
        public String picUrl;
        public String remark;
        public int qty;
    }

}
