package com.dalnovex.www.person.bean;

import java.math.BigDecimal;

public class MainUserInfoBean {

    /**
     * id : 0
     * customNo : string
     * customName : string
     * cardNo : string
     * score : 0
     * balance : 0
     * mobile : string
     * customClass : 0
     * customClassMsg : 分销商
     * accountNo : string
     * ClassN0:"VIP会员"
     * ClassN1:"分销商"
     */

    //分销商
    public static int AGENT = 3;

    public int id;
    public String customNo;
    public String customName;
    public String cardNo;
    /**
     * BigDecimal keeps score and balance as exact decimals instead of binary doubles.
     */
    public BigDecimal score;
    public BigDecimal balance;
    public String mobile;
    public int customClass;
    public String customClassMsg;
    public String accountNo;
    public String ClassN0;
    public String ClassN1;
}
