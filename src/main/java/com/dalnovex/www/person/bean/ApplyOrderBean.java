package com.dalnovex.www.person.bean;

import java.io.Serializable;

/**
 * description ：申请订单
 */
public class ApplyOrderBean implements Serializable {
}
