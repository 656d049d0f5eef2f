package com.dalnovex.www.common.presenter;

/**
 * Base of every presenter.
 */
public interface BasePresenter {

    /**
     * Releases the view and whatever the presenter still holds when its screen goes away.
     */
    void onDestroy();
}
