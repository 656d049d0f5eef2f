/*
 * Serializable holder of a single int, customClass, which defaults to zero.
 */
package com.dalnovex.www.shop.bean;

import java.io.Serializable;

/**
 * 个人信息
 */

public class PersonBean  implements Serializable{

    public int customClass;

}
