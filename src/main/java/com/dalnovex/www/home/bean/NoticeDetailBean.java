/*
 * Holds a notice's id, title and webDetail body, and can be written with Java serialization.
 */
package com.dalnovex.www.home.bean;

import java.io.Serializable;

public class NoticeDetailBean implements Serializable {
    public int id;
    public String title;
    public String webDetail;
}
