package com.dalnovex.www.person.bean;

import java.io.Serializable;
import java.util.List;

public class BankInfoBean implements Serializable {

    /**
     * validated : true
     * cardType : CC
     * stat : S
     * bank : 招商银行
     * key : string
     * messages : []
     */

    public boolean validated;
    public String cardType;
    public String stat;
    public String bank;
    public String key;
    /**
     * Element type is unknown; items arrive as whatever the JSON parser produces.
     */
    public List<?> messages;
}
