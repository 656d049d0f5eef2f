/*
 * Opens the agent payment screen, passing the chosen product list, the agent info bean and the
 * total price string as intent extras under fixed keys.
 */
package com.dalnovex.www.util;

import android.app.Activity;
import android.content.Intent;

import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.bean.AgentInfoBean;
import com.dalnovex.www.shop.page.AgentPayActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 跳转页面工具类
 */

public class IntentUtils {

    public static void enterAgentPay(Activity context, List<ProductModel> list, String totalPrice, AgentInfoBean agentInfoBean) {
        Intent intent = new Intent(context, AgentPayActivity.class);
        // The cast stores the whole list as one Serializable extra, so the list type and every
        // element must be serializable.
        intent.putExtra("buy_list", (Serializable) list);
        intent.putExtra("agentInfoBean", agentInfoBean);
        intent.putExtra("total_price", totalPrice);
        context.startActivity(intent);
    }
}
