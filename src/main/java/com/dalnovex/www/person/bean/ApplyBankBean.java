/*
 * Holds a response with a nested ThpinfoBean of transaction fields and a returnMsg text. The
 * nested type must also be Serializable, or Java serialization of the outer bean would fail on the
 * thpinfo field.
 */
package com.dalnovex.www.person.bean;

import java.io.Serializable;

public class ApplyBankBean implements Serializable {

    /**
     * thpinfo
     * returnMsg :
     */

    public ThpinfoBean thpinfo;
    public String returnMsg;

    /**
     * Static nested class, so it can be created and serialized without an outer ApplyBankBean
     * instance.
     */
    public static class ThpinfoBean implements Serializable {
        /**
         * trxflag : PAY
         * tphtrxcrtime
         * sign
         * trxsn
         * tphtrxid
         */
        public String trxflag;
        public String tphtrxcrtime;
        public String sign;
        public String trxsn;
        public int tphtrxid;
    }



}
