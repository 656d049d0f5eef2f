/*
 * Two distinct integer codes that other classes can reference as shared constants.
 */
package com.dalnovex.www.common.event;

public interface OrderIml {
    int REFRESH_ORDER = 10010;
    int REFRESH_APPLY = 10011;
}
