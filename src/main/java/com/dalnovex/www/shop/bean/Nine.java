/*
 * Holds one boolean, main_auth, which is false until setMain_auth is called.
 */
package com.dalnovex.www.shop.bean;

public class Nine {

    private boolean main_auth;

    public boolean isMain_auth() {
        return main_auth;
    }

    public void setMain_auth(boolean main_auth) {
        this.main_auth = main_auth;
    }
}
