/*
 * Holds the member an order is placed for on someone else's behalf. It is Serializable so it can
 * travel as an Intent extra, which is how AgentPayActivity reads it.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 被代购的会员信息
 */

public class AgentInfoBean implements Serializable {

    /**
     * The member's level; AgentAdapter picks the member's prices by it.
     */
    private int customClass;
    /**
     * Shown as the member's name on the pay page.
     */
    private String customName;
    /**
     * Shown as the member number and sent as customNo when the order is placed.
     */
    private String customNo;

    public int getCustomClass() {
        return customClass;
    }

    public void setCustomClass(int customClass) {
        this.customClass = customClass;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomNo() {
        return customNo;
    }

    public void setCustomNo(String customNo) {
        this.customNo = customNo;
    }
}
