/*
 * Plain Serializable holder of one account record: public mutable fields, no methods or checks, so
 * an unset object field stays null and a number stays zero.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 账户流水
 */

public class AccountBean implements Serializable{

    public int id;
    public int customerId;
    /**
     * Typed as Object, as is customNo, so callers must check the runtime type before using it.
     */
    public Object billNo;
    public Object customNo;
    public String customName;
    public String addDate;
    public String accountModeMsg;
    public String accountTypeMsg;
    public String amnt;
    public double balance;
    public String remark;
    public String score;
}
