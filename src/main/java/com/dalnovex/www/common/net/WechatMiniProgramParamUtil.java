package com.dalnovex.www.common.net;

import android.content.Context;
import android.widget.Toast;

import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens the payment cashier mini program in WeChat for an order the server has prepared. The
 * cashier reads the order (the whole TonglianAlipayBean as JSON) from the payinfo parameter of
 * its page, as the Alipay cashier does.
 */
public class WechatMiniProgramParamUtil {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Original ids (gh_...) of the two cashier mini programs, one per pay channel.
     */
    private static final String TONGLIAN_MINI_PROGRAM_USER_NAME = "YOUR_TONGLIAN_MINI_PROGRAM_USER_NAME";
    private static final String HUITONG_MINI_PROGRAM_USER_NAME = "YOUR_HUITONG_MINI_PROGRAM_USER_NAME";
    private static final String CASHIER_PAGE = "pages/orderDetail/orderDetail";

    private IWXAPI api;

    public WechatMiniProgramParamUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
    }

    /**
     * For orders whose payFlag is "huitong".
     */
    public void huitongPayParams(Context context, TonglianAlipayBean bean) {
        launchCashier(context, HUITONG_MINI_PROGRAM_USER_NAME, bean);
    }

    /**
     * For every other payFlag.
     */
    public void tonglianPayParams(Context context, TonglianAlipayBean bean) {
        launchCashier(context, TONGLIAN_MINI_PROGRAM_USER_NAME, bean);
    }

    private void launchCashier(Context context, String userName, TonglianAlipayBean bean) {
        String payinfo;
        try {
            payinfo = URLEncoder.encode(new Gson().toJson(bean), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = CASHIER_PAGE + "?payinfo=" + payinfo;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // sendReq is false when WeChat is missing or cannot take the request.
        if (!api.sendReq(req)) {
            Toast.makeText(context, "无法打开微信，请确认已安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
