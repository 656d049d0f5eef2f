/*
 * Holds one order summary together with its line items in the nested DetailsBean; both classes are
 * Serializable and contain only public fields.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */

public class OrderListBean  implements Serializable{

    public int id;
    public int custid;
    public String rcvman;
    public String rcvphone;
    public String rcvaddr;
    public String shipbill;
    public String shiper;
    public String status;
    public double balance;
    public double saleamnt;
    public double retailamnt;
    public double pfTaxamnt;
    public String orderNo;
    public String remark;
    /**
     * For the order to serialize, the List object assigned here and each element in it must be
     * serializable at runtime; the nested DetailsBean is.
     */
    public List<DetailsBean> details;
    public static class DetailsBean implements Serializable{

        public double saleprice;
        public double costAmnt;
        public double pfTaxPrice;
        public int qty;
        public String productNo;
        public String productName;
        public String saleUnit;
        public String saleRule;
        public String remark;
        public String picUrl;
    }
}
