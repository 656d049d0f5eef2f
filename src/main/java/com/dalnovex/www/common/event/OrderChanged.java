package com.dalnovex.www.common.event;

/**
 * EventBus message telling screens that an order or an application changed; sign is one of the
 * OrderIml codes (REFRESH_ORDER or REFRESH_APPLY).
 */
public class OrderChanged {

    public int sign;

    public OrderChanged(int sign) {
        this.sign = sign;
    }
}
