/*
 * Holds a health item's id, title and webDetail body, and can be written with Java serialization.
 */
package com.dalnovex.www.home.bean;

import java.io.Serializable;

public class HealthDetailBean implements Serializable {
    public int id;
    public String title;
    public String webDetail;
}
