/*
 * Declares an empty public class with no members of its own.
 */
package com.dalnovex.www.shop.mvp.presenter;

public class PaymentPresenterImpl {
}
