package com.dalnovex.www.common.method;

import com.dalnovex.www.shop.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sets up the outside SDKs. It runs only once the user has accepted the service agreement and
 * privacy policy, never before.
 */
public class GHInitConfig {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static GHInitConfig instance;

    private GHInitConfig() {
    }

    public static synchronized GHInitConfig getInstance() {
        if (instance == null) {
            instance = new GHInitConfig();
        }
        return instance;
    }

    /**
     * Registers the app with WeChat, which the mini-program launches need.
     */
    public void initPlugIn() {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
    }
}
