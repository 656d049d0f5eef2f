/*
 * Serializable holder of achievement figures in which every field, amounts included, is a String,
 * so callers parse any numbers themselves.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 业绩
 */
public class AchievementBean implements Serializable{

    public String ret;
    public String lastAmnt;
    public String newAmnt;
    public String bMonth;
    public String describe;
    public String className;
    public String minAmnt;
    public String showdata;

}
