package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 快递信息
 */

public class ExpressBean implements Serializable{
    /***
     * 快递编号
     */
    public String courierNum;
    /**
     * 快递公司
     */
    public String simpleName;

}
