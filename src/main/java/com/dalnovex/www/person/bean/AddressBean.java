package com.dalnovex.www.person.bean;

import java.io.Serializable;

/**
 * Serializable, so an address can be put into a Bundle or Intent.
 */
public class AddressBean implements Serializable {

    /**
     * customerId : 0
     * contactMan : string
     * sheng : string
     * shi : string
     * qu : string
     * shengId : 0
     * shiId : 0
     * locationId : 0
     * zipCode : string
     * mobile : string
     * address : string
     * isDefault : 0
     * addDate
     */

    public int customerId;
    public String contactMan;
    public String sheng;
    public String shi;
    public String qu;
    public int shengId;
    public int shiId;
    public int locationId;
    public String zipCode;
    public String mobile;
    public String address;
    /**
     * 1 marks the default address, which ShipAddressAdapter tags.
     */
    public int isDefault;
    public String addDate;
    public int id;


}
