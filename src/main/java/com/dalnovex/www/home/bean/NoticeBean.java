/*
 * Holds one notice; NoticeAdapter shows its title, its detail and the image at picUrl.
 */
package com.dalnovex.www.home.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    public int id;
    public String title;
    public int isRead;
    public String addTime;
    public String detail;
    public String picUrl;

}
