/*
 * Holds one health list entry: its id, the title HealthAdapter shows, and an integer read flag.
 */
package com.dalnovex.www.home.bean;

import java.io.Serializable;

public class HealthBean implements Serializable {
    public int id;
    public String title;
    public int isRead;
}
