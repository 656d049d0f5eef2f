package com.dalnovex.www.person.bean;

import java.io.Serializable;

public class InviteBean implements Serializable {

    /**
     * id : string
     * customName : string
     * customNo : string
     * addDate : string
     * cardNo : 0
     * linkId : 0
     * wxPicture :
     * custName
     * custNo
     */

    public String id;
    public String customName;
    public String customNo;
    public String addDate;
    public String cardNo;
    /**
     * InviteAdapter compares this with the current customer id to show the change control.
     */
    public int linkId;
    public String wxPicture;
    /**
     * InviteAdapter displays custNo and custName, not customNo or customName.
     */
    public String custNo;
    public String custName;


}
