package com.dalnovex.www.person.bean;

/**
 * Not Serializable, unlike most beans here, so it cannot be a Serializable extra.
 */
public class BankCardBean {

    /**
     * customerId : 0
     * accountNo : string
     * acctType : string
     * mobile : string
     * cardNo : string
     * validDate : string
     * cvv2 : string
     * idtype : 0
     * payName : string
     * bankName : string
     * bankcode : string
     * addDate : 0
     * id : 0
     * agreeid : string
     */

    public int customerId;
    /**
     * BankListAdapter masks this with getHideBankCardNum before showing it.
     */
    public String accountNo;
    public String acctType;
    public String mobile;
    public String cardNo;
    /**
     * Typed Object, so any JSON value type can land here, as with cvv2.
     */
    public Object validDate;
    public Object cvv2;
    public int idtype;
    public String payName;
    public String bankName;
    public String bankcode;
    public long addDate;
    public int id;
    public String agreeid;
}
