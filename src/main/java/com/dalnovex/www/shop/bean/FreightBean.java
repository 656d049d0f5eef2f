/*
 * Serializable holder of a single String, sunFreight, read and written only through its getter and
 * setter, with no parsing.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 运费
 */

public class FreightBean implements Serializable{

    /**
     * 运费
     */
    private String sunFreight;

    public String getSunFreight() {
        return sunFreight;
    }

    public void setSunFreight(String sunFreight) {
        this.sunFreight = sunFreight;
    }
}
