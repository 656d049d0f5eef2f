/*
 * Serializable holder of three strings: trxid, onlinePayNO and errMsg.
 */
package com.dalnovex.www.person.bean;

import java.io.Serializable;

public class ConfirmRechargeBean implements Serializable {

    /**
     * trxid
     * onlinePayNO
     * errMsg :
     */

    public String trxid;
    public String onlinePayNO;
    public String errMsg;
}
