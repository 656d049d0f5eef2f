package com.dalnovex.www.common.presenter;

/**
 * Base of every view a presenter reports to.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();
}
