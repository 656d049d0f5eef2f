package com.dalnovex.www.person.bean;

import java.io.Serializable;

public class ApplyIntroduceBean implements Serializable {
    /**
     * clubClass : string
     * minBuy : 0
     * formulation : string
     * customClass : 0
     * clubRate : 0
     * deposit : 0
     * id : 0
     */
    public String clubClass;
    public double minBuy;
    public String formulation;
    public int customClass;
    /**
     * clubClass is what ApplyLeverAdapter shows for each level.
     */
    public double clubRate;
    public double deposit;
    public int id;

}
