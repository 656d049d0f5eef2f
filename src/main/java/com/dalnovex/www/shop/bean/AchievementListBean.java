/*
 * Serializable pair of String fields, keyAmnt and valueAmnt, with no logic.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 业绩列表
 */
public class AchievementListBean implements Serializable{

    public String keyAmnt;
    public String valueAmnt;

}
