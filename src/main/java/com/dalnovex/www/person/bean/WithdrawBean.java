package com.dalnovex.www.person.bean;

import java.io.Serializable;

public class WithdrawBean implements Serializable {


    /**
     * accountName : string
     * bankNo : string
     * score : 0
     * bankName : string
     * customerId : 0
     * cardNo : string
     */

    public String accountName;
    public String bankNo;
    /**
     * score is a double here, so binary rounding can apply.
     */
    public double score;
    public String bankName;
    public int customerId;
    public String cardNo;
}
