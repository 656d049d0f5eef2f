/*
 * Wraps the backend endpoints the app calls as methods that each build one OkGo HTTP request and
 * return it as an RxJava Observable of the parsed reply. Nearly every method first stamps the
 * device-type pair from Constants into the parameters and targets a URL constant from ApiConfig.
 * Methods for logged-in actions attach the X-Nideshop-Token header from ConfigUtil. Each installs
 * a JsonConvert typed with the BaseResponse payload it expects. Callers get the shared instance
 * through getInstance and subscribe to the returned Observable; the ObservableResponse adapter
 * sends the request only on subscription.
 */
package com.dalnovex.www.common.net;

import android.content.Context;

import com.dalnovex.www.home.bean.BannerBean;
import com.dalnovex.www.home.bean.HealthBean;
import com.dalnovex.www.home.bean.HealthDetailBean;
import com.dalnovex.www.home.bean.NoteBean;
import com.dalnovex.www.home.bean.NoticeBean;
import com.dalnovex.www.home.bean.NoticeDetailBean;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.bean.ApplyBankBean;
import com.dalnovex.www.person.bean.ApplyIntroduceBean;
import com.dalnovex.www.person.bean.ApplyListBean;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.person.bean.InviteBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.bean.WithdrawBean;
import com.dalnovex.www.shop.bean.AccountBean;
import com.dalnovex.www.shop.bean.AchievementBean;
import com.dalnovex.www.shop.bean.AchievementListBean;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.bean.AgentInfoBean;
import com.dalnovex.www.shop.bean.AlipayWebBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.CartBean;
import com.dalnovex.www.shop.bean.CategoryBean;
import com.dalnovex.www.shop.bean.ExpressBean;
import com.dalnovex.www.shop.bean.FreightBean;
import com.dalnovex.www.shop.bean.GiftBagBean;
import com.dalnovex.www.shop.bean.MessageNotifationBean;
import com.dalnovex.www.shop.bean.OrderDetailBean;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.bean.PersonBean;
import com.dalnovex.www.shop.bean.ProductDetailBean;
import com.dalnovex.www.shop.bean.RegisterBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.shop.bean.UserBean;
import com.dalnovex.www.shop.bean.VersionBean;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The methods differ only in URL constant, expected payload type, HTTP verb, whether the token
 * header is attached and whether parameters come from the caller or are created inside. A new
 * endpoint is added by copying the nearest method with the same token and parameter pattern and
 * changing those parts.
 */
public class ServerApi {

    /**
     * Lazily created instance, assigned once inside getInstance and never reset, so it lives for
     * the rest of the process.
     */
    private static ServerApi serverApi;
    private static HttpHeaders headers;

    /**
     * Private, so getInstance is the only way to obtain an instance and every caller shares the
     * same one.
     */
    private ServerApi() {

    }

    /**
     * synchronized makes the null check and the assignment one atomic step, so two threads calling
     * at startup cannot each create an instance and return different objects. The lock is taken on
     * every call, which is cheap because the body is a single check.
     */
    public static synchronized ServerApi getInstance() {
        if (serverApi == null) {
            serverApi = new ServerApi();
        }
        return serverApi;
    }

    /**
     * Asks OkGo's shared client to cancel the requests whose tag equals this context object.
     * Matching is by tag, so only requests that were given this same object as their tag are
     * stopped; all others continue.
     */
    public void onCancelRequest(Context context) {
        OkGo.getInstance().cancelTag(context);
    }


    /**
     * Adds the device-type entry to the caller's own HttpParams, so the object passed in is
     * changed and still carries that key after the call. The empty braces after JsonConvert create
     * an anonymous subclass. Its superclass signature keeps the full generic type
     * BaseResponse<List<ProductModel>>, which erasure would otherwise remove at runtime.
     */
    public Observable<Response<BaseResponse<List<ProductModel>>>> getpxbList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        // Builder order does not matter for params, headers and converter, because each only
        // configures the request. adapt returns the Observable rather than the request, so it has
        // to come last.
        return OkGo.<BaseResponse<List<ProductModel>>>post(ApiConfig.PXBLIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<ProductModel>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<ProductModel>>>());
    }

    /**
     * Same list shape and token handling as getpxbList, aimed at the category endpoint. Any filter
     * values travel only inside params and are passed through unchecked. An empty HttpParams still
     * sends a request carrying just the device type and token.
     */
    public Observable<Response<BaseResponse<List<ProductModel>>>> getCateProductList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<ProductModel>>>post(ApiConfig.CATE_PRODUCT_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<ProductModel>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<ProductModel>>>());
    }

    /**
     * The search criteria are whatever the caller put into params. Nothing here validates, trims
     * or encodes them beyond what OkGo does when it builds the body.
     */
    public Observable<Response<BaseResponse<List<ProductModel>>>> getSearchProductList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<ProductModel>>>post(ApiConfig.SEARCH_PRODUCT_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<ProductModel>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<ProductModel>>>());
    }

    /**
     * The token is read when this method runs, not when the Observable is subscribed. An
     * Observable built before the token changes, and subscribed after, still carries the old
     * value.
     */
    public Observable<Response<BaseResponse<List<BannerBean>>>> getBanner(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<BannerBean>>>post(ApiConfig.BANNER)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<BannerBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<BannerBean>>>());
    }

    /**
     * Unlike its neighbours, this method neither adds the device-type entry nor sends a token
     * header. The server receives only the fields the caller supplied.
     */
    public Observable<Response<BaseResponse<UserBean>>> login_mobile(HttpParams params) {
        return OkGo.<BaseResponse<UserBean>>post(ApiConfig.LOGIN_MOBILE)
                .params(params)
                .converter(new JsonConvert<BaseResponse<UserBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<UserBean>>());
    }

    /**
     * No token header is attached here. The UserBean in the reply goes to the caller unchanged,
     * and nothing in this method stores any part of it.
     */
    public Observable<Response<BaseResponse<UserBean>>> login_number(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<UserBean>>post(ApiConfig.LOGIN_NUMBER)
                .params(params)
                .converter(new JsonConvert<BaseResponse<UserBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<UserBean>>());
    }

    /**
     * Uses a raw BaseResponse with no type argument, so the converter receives no declared type
     * for the data field. No token header is sent.
     */
    public Observable<Response<BaseResponse>> get_sms_code(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse>post(ApiConfig.SMS_CODE)
                .params(params)
                .converter(new JsonConvert<BaseResponse>() {
                })
                .adapt(new ObservableResponse<BaseResponse>());
    }

    /**
     * Targets ApiConfig.FORGET_PSW and sends no token header. resetLoginPw further down posts to
     * API_EDIT_LOGIN_PW and does send the token.
     */
    public Observable<Response<BaseResponse>> modify_login_psw(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse>post(ApiConfig.FORGET_PSW)
                .params(params)
                .converter(new JsonConvert<BaseResponse>() {
                })
                .adapt(new ObservableResponse<BaseResponse>());
    }

    /**
     * The GIFT_BAG_PSW URL constant is used as it stands. No token is sent, so the list request
     * carries only the caller's params and the device type. The reply decodes as a list of
     * GiftBagBean.
     */
    public Observable<Response<BaseResponse<List<GiftBagBean>>>> gift_bag_list(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<GiftBagBean>>>post(ApiConfig.GIFT_BAG_PSW)
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<GiftBagBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<GiftBagBean>>>());
    }

    /**
     * No token header and a raw BaseResponse. Whatever identifies the member must be in params,
     * since nothing else is added besides the device type.
     */
    public Observable<Response<BaseResponse>> get_vip_name(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse>post(ApiConfig.GET_VIP_NAME)
                .params(params)
                .converter(new JsonConvert<BaseResponse>() {
                })
                .adapt(new ObservableResponse<BaseResponse>());
    }

    /**
     * Posts to POSTPAYONLINE with the token. pay_order below expects the same TonglianAlipayBean
     * payload from POSTPAYONLINE_TL, so the two methods differ only in URL.
     */
    public Observable<Response<BaseResponse<TonglianAlipayBean>>> recharge(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<TonglianAlipayBean>>post(ApiConfig.POSTPAYONLINE)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<TonglianAlipayBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<TonglianAlipayBean>>());
    }

    /**
     * headers is called before params here, the reverse of some methods above. Both only configure
     * the request, so the request sent is the same.
     */
    public Observable<Response<BaseResponse<TonglianAlipayBean>>> pay_order(HttpParams params) {

        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<TonglianAlipayBean>>post(ApiConfig.POSTPAYONLINE_TL)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<TonglianAlipayBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<TonglianAlipayBean>>());
    }

    /**
     * Copies the amount under a second key before posting. It looks up sumAmnt in the parameter
     * map, falls back to sunAmnt, and if either exists puts its first value as payAmnt. For
     * example, params holding sumAmnt=["99.00"] gain payAmnt="99.00" and keep sumAmnt. With
     * neither key, no payAmnt is added. The reply decodes as AlipayWebBean, not the
     * TonglianAlipayBean of the other two pay methods.
     */
    public Observable<Response<BaseResponse<AlipayWebBean>>> pay_order_old(HttpParams params) {
        // Reads HttpParams' public map directly. It holds the plain values added with put, one
        // list of strings per key.
        LinkedHashMap<String, List<String>> urlParamsMap = params.urlParamsMap;
        List<String> sumAmnt = urlParamsMap.get("sumAmnt");
        // sunAmnt is looked up only when sumAmnt is absent. If both keys are present, sumAmnt wins
        // and sunAmnt is ignored.
        if (null == sumAmnt) sumAmnt = urlParamsMap.get("sunAmnt");
        // Only the first value of the list is used. A key mapped to an empty list would make
        // get(0) throw IndexOutOfBoundsException before any request is built.
        if (null != sumAmnt)
            params.put("payAmnt", sumAmnt.get(0));
        // Added after payAmnt. Both go into the same map, so the order of these puts does not
        // change what is sent.
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<AlipayWebBean>>post(ApiConfig.POST_PAY_ORDER)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<AlipayWebBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<AlipayWebBean>>());
    }

    /**
     * Requires the token. The RegisterBean in the reply is handed to the caller without any check
     * here.
     */
    public Observable<Response<BaseResponse<RegisterBean>>> register_vip(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<RegisterBean>>post(ApiConfig.REGISTER_VIP)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<RegisterBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<RegisterBean>>());
    }

    /**
     * Returns a RegisterOrderBean, the same payload type as add_agent_order, commitSelfOrder and
     * commitApplyOrder. Code that reads the reply of one of these can read the others.
     */
    public Observable<Response<BaseResponse<RegisterOrderBean>>> c_register_order(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<RegisterOrderBean>>post(ApiConfig.REGISTER_ORDER)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<RegisterOrderBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<RegisterOrderBean>>());
    }

    /**
     * Identical to c_register_order apart from the ADD_AGENT_ORDER URL. Both send the token and
     * the caller's params plus the device type.
     */
    public Observable<Response<BaseResponse<RegisterOrderBean>>> add_agent_order(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<RegisterOrderBean>>post(ApiConfig.ADD_AGENT_ORDER)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<RegisterOrderBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<RegisterOrderBean>>());
    }

    /**
     * Builds its own HttpParams holding only the device type, so the token header is the only
     * thing that identifies the session. Nothing here clears the stored token; ConfigUtil keeps it
     * until other code changes it.
     */
    public Observable<Response<BaseResponse>> logout() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse>post(ApiConfig.LOGOUT)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse>() {
                })
                .adapt(new ObservableResponse<BaseResponse>());
    }


    /**
     * Sends no token, so an update check can run whether or not a user is logged in. Any version
     * details must be in the caller's params.
     */
    public Observable<Response<BaseResponse<VersionBean>>> checkAppUpdate(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<VersionBean>>post(ApiConfig.CHECK_APP_UPDATE)
                .params(params)
                .converter(new JsonConvert<BaseResponse<VersionBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<VersionBean>>());
    }


    /**
     * No token header is attached. The agent is identified only by whatever the caller put in
     * params.
     */
    public Observable<Response<BaseResponse<AgentInfoBean>>> getAgentInfo(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<AgentInfoBean>>post(ApiConfig.AGENT_INFO)
                .params(params)
                .converter(new JsonConvert<BaseResponse<AgentInfoBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<AgentInfoBean>>());
    }


    /**
     * Decodes the same List<ProductModel> as getpxbList but sends no token. Product lists from
     * this endpoint are requested anonymously.
     */
    public Observable<Response<BaseResponse<List<ProductModel>>>> getAgentProducts(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<ProductModel>>>post(ApiConfig.AGENT_PRODUCT_LIST)
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<ProductModel>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<ProductModel>>>());
    }

    /**
     * No token. The freight quote depends only on the caller's params; this method does not
     * compute or adjust any amount.
     */
    public Observable<Response<BaseResponse<FreightBean>>> getFreight(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<FreightBean>>post(ApiConfig.GET_FREIGHT)
                .params(params)
                .converter(new JsonConvert<BaseResponse<FreightBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<FreightBean>>());
    }

    /**
     * Creates a fresh HttpParams on each call, so no caller-owned object is changed. No token is
     * sent.
     */
    public Observable<Response<BaseResponse<List<CategoryBean>>>> getCategoryList() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<CategoryBean>>>post(ApiConfig.CATEGORY_LIST)
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<CategoryBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<CategoryBean>>>());
    }


    /**
     * Sends the token, and the caller's params select the page or status. The reply decodes as a
     * list of OrderListBean.
     */
    public Observable<Response<BaseResponse<List<OrderListBean>>>> getOrderList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<OrderListBean>>>post(ApiConfig.GET_ALL_ORDER_LIST)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<OrderListBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<OrderListBean>>>());
    }


    /**
     * The order to fetch is named only in params. The token header ties the request to the current
     * user.
     */
    public Observable<Response<BaseResponse<OrderDetailBean>>> getOrderDetail(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<OrderDetailBean>>post(ApiConfig.GET_ORDER_DETAIL_INFO)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<OrderDetailBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<OrderDetailBean>>());
    }


    /**
     * Takes no parameters from the caller. A fresh HttpParams carries only the device type, so the
     * token alone decides whose cart is returned.
     */
    public Observable<Response<BaseResponse<List<CartBean>>>> getCartList() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<CartBean>>>post(ApiConfig.GET_CART_LIST)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<CartBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<CartBean>>>());
    }


    /**
     * Reply decodes as AddCartBean, the same type editCart uses. The item and quantity come from
     * params.
     */
    public Observable<Response<BaseResponse<AddCartBean>>> addCart(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<AddCartBean>>post(ApiConfig.ADD_CART)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<AddCartBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<AddCartBean>>());
    }


    /**
     * Same payload type and token handling as addCart, posted to EDIT_CART instead.
     */
    public Observable<Response<BaseResponse<AddCartBean>>> editCart(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<AddCartBean>>post(ApiConfig.EDIT_CART)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<AddCartBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<AddCartBean>>());
    }

    /**
     * Data is declared as Object, so no particular payload shape is expected. This call is for the
     * status of the deletion rather than for returned content.
     */
    public Observable<Response<BaseResponse<Object>>> deleteCart(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.DELETE_CART)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }

    /**
     * Same Object payload and token handling as deleteCart, posted to CHECK_CART. The items to
     * check or uncheck come from params.
     */
    public Observable<Response<BaseResponse<Object>>> checkCart(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.CHECK_CART)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Fresh params with only the device type and no token. The province list is requested the same
     * way for every user.
     */
    public Observable<Response<BaseResponse<List<AreasJsonBean>>>> getProvince() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<AreasJsonBean>>>post(ApiConfig.GET_LOCATION_PROVINCE)
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<AreasJsonBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<AreasJsonBean>>>());
    }


    /**
     * Sends the token, so the returned addresses belong to the current user. The caller's params
     * are changed by the device-type put.
     */
    public Observable<Response<BaseResponse<List<AddressBean>>>> getAddressList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<AddressBean>>>post(ApiConfig.API_ADDRESS_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<AddressBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<AddressBean>>>());
    }


    /**
     * Declares an Object payload. Whatever address fields the server needs must already be in
     * params.
     */
    public Observable<Response<BaseResponse<Object>>> saveAddress(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_ADD_ADDRESS)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Same pattern as saveAddress, posted to API_EDIT_ADDRESS. The address being edited must be
     * identified in params.
     */
    public Observable<Response<BaseResponse<Object>>> editAddress(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_EDIT_ADDRESS)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Posts to API_DELETE_ADDRESS with the token. The reply data is declared as Object.
     */
    public Observable<Response<BaseResponse<Object>>> deleteAddress(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_DELETE_ADDRESS)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Posts to API_DEFAULT_ADDRESS. Choosing which address becomes default is left entirely to the
     * server and the params sent.
     */
    public Observable<Response<BaseResponse<Object>>> setDefaultAddress(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_DEFAULT_ADDRESS)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Sends the token with the product request. The reply decodes as a single ProductDetailBean
     * rather than a list.
     */
    public Observable<Response<BaseResponse<ProductDetailBean>>> getProductDetail(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<ProductDetailBean>>post(ApiConfig.API_PRODUCT_DETAIL)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<ProductDetailBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<ProductDetailBean>>());
    }


    /**
     * Reply data is a plain list of strings. Elements are passed to the caller without any change.
     */
    public Observable<Response<BaseResponse<List<String>>>> getProductDetailImg(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<String>>>post(ApiConfig.API_PRODUCT_DETAIL_IMG)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<String>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<String>>>());
    }


    /**
     * Posts the cancellation with the token and reads the reply data as Object.
     */
    public Observable<Response<BaseResponse<Object>>> cancelOrder(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_CANCEL_ORDER)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Same Object payload and token handling as cancelOrder, posted to API_CONFIRM_RECEIVE.
     */
    public Observable<Response<BaseResponse<Object>>> confirmReceive(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_CONFIRM_RECEIVE)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Order submission returns a RegisterOrderBean, like the registration and agent order methods
     * above.
     */
    public Observable<Response<BaseResponse<RegisterOrderBean>>> commitSelfOrder(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<RegisterOrderBean>>post(ApiConfig.API_COMMIT_BUY_ORDER)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<RegisterOrderBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<RegisterOrderBean>>());
    }


    /**
     * Posts to API_CHANGE_ADDRESS with the token. Both the order and the new address must be named
     * in params.
     */
    public Observable<Response<BaseResponse<Object>>> changeAddress(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_CHANGE_ADDRESS)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Reply decodes as a single ExpressBean. The shipment to look up is named only in params.
     */
    public Observable<Response<BaseResponse<ExpressBean>>> lookExpressMsg(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<ExpressBean>>post(ApiConfig.API_EXPRESS_MSG)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<ExpressBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<ExpressBean>>());
    }


    /**
     * Posts to API_CUSTOMER_CLASS and decodes a PersonBean. The method name and the URL constant
     * name differ, so search by the constant when tracing the server route.
     */
    public Observable<Response<BaseResponse<PersonBean>>> getPerson(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<PersonBean>>post(ApiConfig.API_CUSTOMER_CLASS)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<PersonBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<PersonBean>>());
    }


    /**
     * Takes no caller params. A fresh HttpParams with only the device type is sent, and the token
     * selects the user.
     */
    public Observable<Response<BaseResponse<MainUserInfoBean>>> getMainUserInfo() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<MainUserInfoBean>>post(ApiConfig.API_MAIN_USER_INFO)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<MainUserInfoBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<MainUserInfoBean>>());
    }


    /**
     * Same fresh-params pattern as getMainUserInfo, decoding a WithdrawBean from API_WITHDRAW_MSG.
     */
    public Observable<Response<BaseResponse<WithdrawBean>>> getWithdrawInfo() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<WithdrawBean>>post(ApiConfig.API_WITHDRAW_MSG)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<WithdrawBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<WithdrawBean>>());
    }


    /**
     * The converter is set before params here. The order is not significant, because both only
     * configure the request before adapt.
     */
    public Observable<Response<BaseResponse<Object>>> requestWithdraw(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_REQUEST_WITHDRAW)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Posts bank details to API_EDIT_BANK_INFO with the token. The reply data is declared as
     * Object.
     */
    public Observable<Response<BaseResponse<Object>>> editBank(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_EDIT_BANK_INFO)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Reply decodes as a list of AccountBean. Paging or filter values, if any, come from params.
     */
    public Observable<Response<BaseResponse<List<AccountBean>>>> getAccountList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<AccountBean>>>post(ApiConfig.API_ACCOUNT_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<AccountBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<AccountBean>>>());
    }

    /**
     * Sends the token and decodes a list of InviteBean. The caller's params are changed by the
     * device-type put.
     */
    public Observable<Response<BaseResponse<List<InviteBean>>>> getInviteList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<InviteBean>>>post(ApiConfig.API_INVITE_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<InviteBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<InviteBean>>>());
    }

    /**
     * Posts to API_INTEGRAL_SWITCH. The amount or direction of the switch is whatever the caller
     * supplied in params.
     */
    public Observable<Response<BaseResponse<Object>>> requestSwitch(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_INTEGRAL_SWITCH)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Reply decodes as a list of AchievementBean, although the method name reads as a single info
     * item.
     */
    public Observable<Response<BaseResponse<List<AchievementBean>>>> getAchievementInfo(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<AchievementBean>>>post(ApiConfig.API_MY_ACHIEVEMENT)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<AchievementBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<AchievementBean>>>());
    }


    /**
     * Same token and params handling as getAchievementInfo. It targets API_MY_ACHIEVEMENT_LIST and
     * decodes AchievementListBean elements.
     */
    public Observable<Response<BaseResponse<List<AchievementListBean>>>> getAchievementList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<AchievementListBean>>>post(ApiConfig.API_MY_ACHIEVEMENT_LIST)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<AchievementListBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<AchievementListBean>>>());
    }


    /**
     * Sends the token to API_EDIT_LOGIN_PW with a raw BaseResponse. The data field has no declared
     * type.
     */
    public Observable<Response<BaseResponse>> resetLoginPw(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse>post(ApiConfig.API_EDIT_LOGIN_PW)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse>() {
                })
                .adapt(new ObservableResponse<BaseResponse>());
    }


    /**
     * Same shape as resetLoginPw, posted to API_RESET_PAY_PWD.
     */
    public Observable<Response<BaseResponse>> resetPayPw(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse>post(ApiConfig.API_RESET_PAY_PWD)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse>() {
                })
                .adapt(new ObservableResponse<BaseResponse>());
    }


    /**
     * Sends the token and decodes a list of NoteBean from API_NOTE_LIST.
     */
    public Observable<Response<BaseResponse<List<NoteBean>>>> getNoteList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<NoteBean>>>post(ApiConfig.API_NOTE_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<NoteBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<NoteBean>>>());
    }


    /**
     * Posts the note content from params to API_COMMIT_NOTE. The reply data is declared as Object.
     */
    public Observable<Response<BaseResponse<Object>>> commitNote(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_COMMIT_NOTE)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Posts identity-card fields from params with the token. The reply data is declared as Object.
     */
    public Observable<Response<BaseResponse<Object>>> commitIdCard(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_COMMIT_ID_CARD)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Sends no token, so the list of strings from API_LOGIN_BANNER can be fetched before login.
     */
    public Observable<Response<BaseResponse<List<String>>>> getLoginBanner(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<String>>>post(ApiConfig.API_LOGIN_BANNER)
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<String>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<String>>>());
    }


    /**
     * Takes no caller params. The token alone decides whose card list is returned.
     */
    public Observable<Response<BaseResponse<List<BankCardBean>>>> getBankCardList() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<BankCardBean>>>post(ApiConfig.API_BANK_CARD_LIST)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<List<BankCardBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<BankCardBean>>>());
    }


    /**
     * Decodes an ApplyBankBean from API_APPLY_BANK_CARD. The card details come from params.
     */
    public Observable<Response<BaseResponse<ApplyBankBean>>> applyBankCard(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<ApplyBankBean>>post(ApiConfig.API_APPLY_BANK_CARD)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<ApplyBankBean>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<ApplyBankBean>>());
    }


    /**
     * Posts to API_CONFIRM_BANK_CARD with the token. The reply data is declared as Object.
     */
    public Observable<Response<BaseResponse<Object>>> confirmBankCard(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_CONFIRM_BANK_CARD)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Posts to API_SET_INVITE with the token. The person to set is named only in params.
     */
    public Observable<Response<BaseResponse<Object>>> setInvitePeople(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<Object>>post(ApiConfig.API_SET_INVITE)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<Object>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<Object>>());
    }


    /**
     * Sends the token and decodes a list of NoticeBean. Paging, if any, comes from params.
     */
    public Observable<Response<BaseResponse<List<NoticeBean>>>> getNoticeList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<NoticeBean>>>post(ApiConfig.API_NOTICE_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<NoticeBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<NoticeBean>>>());
    }


    /**
     * Decodes a single NoticeDetailBean. The notice is selected by params.
     */
    public Observable<Response<BaseResponse<NoticeDetailBean>>> getNoticeDetail(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<NoticeDetailBean>>post(ApiConfig.API_NOTICE_DETAIL)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<NoticeDetailBean>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<NoticeDetailBean>>());
    }


    /**
     * Same pattern as getNoticeList, decoding HealthBean elements from API_HEALTH_LIST.
     */
    public Observable<Response<BaseResponse<List<HealthBean>>>> getHealthList(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<HealthBean>>>post(ApiConfig.API_HEALTH_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<HealthBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<HealthBean>>>());
    }


    /**
     * Same pattern as getNoticeDetail, decoding a HealthDetailBean from API_HEALTH_DETAIL.
     */
    public Observable<Response<BaseResponse<HealthDetailBean>>> getHealthDetail(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<HealthDetailBean>>post(ApiConfig.API_HEALTH_DETAIL)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<HealthDetailBean>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<HealthDetailBean>>());
    }


    /**
     * Decodes a ConfirmRechargeBean from API_CONFIRM_RECHARGE_PAY. confirmPay below reads the same
     * type from another URL.
     */
    public Observable<Response<BaseResponse<ConfirmRechargeBean>>> confirmRecharge(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<ConfirmRechargeBean>>post(ApiConfig.API_CONFIRM_RECHARGE_PAY)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<ConfirmRechargeBean>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<ConfirmRechargeBean>>());
    }


    /**
     * Same payload type as confirmRecharge, posted to API_CONFIRM_PAY. The two methods differ only
     * in URL.
     */
    public Observable<Response<BaseResponse<ConfirmRechargeBean>>> confirmPay(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<ConfirmRechargeBean>>post(ApiConfig.API_CONFIRM_PAY)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<ConfirmRechargeBean>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<ConfirmRechargeBean>>());
    }


    /**
     * Takes no caller params. A fresh HttpParams carries only the device type, and the token
     * identifies the user.
     */
    public Observable<Response<BaseResponse<List<ApplyListBean>>>> getApplyList() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<ApplyListBean>>>post(ApiConfig.API_APPLY_PRODUCT_LIST)
                .params(params)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<ApplyListBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<ApplyListBean>>>());
    }


    /**
     * Same fresh-params pattern as getApplyList, decoding a list of ApplyIntroduceBean.
     */
    public Observable<Response<BaseResponse<List<ApplyIntroduceBean>>>> getApplyIntroduce() {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<List<ApplyIntroduceBean>>>post(ApiConfig.API_APPLY_INTRODUCE)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<ApplyIntroduceBean>>>() {
                })
                .params(params)
                .adapt(new ObservableResponse<BaseResponse<List<ApplyIntroduceBean>>>());
    }


    /**
     * Submits the order with the token and decodes a RegisterOrderBean, the same type as the other
     * order-creating methods.
     */
    public Observable<Response<BaseResponse<RegisterOrderBean>>> commitApplyOrder(HttpParams params) {
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        return OkGo.<BaseResponse<RegisterOrderBean>>post(ApiConfig.API_COMMIT_APPLY_ORDER)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse<RegisterOrderBean>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<RegisterOrderBean>>());
    }

    /**
     * One of only two GET requests in this class. It sends no parameters at all, not even the
     * device type, and relies on the token header alone.
     */
    public Observable<Response<BaseResponse<List<MessageNotifationBean>>>> getMessageNotifation() {
        return OkGo.<BaseResponse<List<MessageNotifationBean>>>get(ApiConfig.API_MESSAGE_NOTICATION)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .converter(new JsonConvert<BaseResponse<List<MessageNotifationBean>>>() {
                })
                .adapt(new ObservableResponse<BaseResponse<List<MessageNotifationBean>>>());
    }

    /**
     * A GET, so OkGo appends params to the URL as a query string instead of a request body. The
     * device-type entry is not added, so the server receives only what the caller put in params.
     */
    public Observable<Response<BaseResponse>> markMessageAsRead(HttpParams params) {
        return OkGo.<BaseResponse>get(ApiConfig.API_MESSAGE_NOTICATION_READ)
                .headers("X-Nideshop-Token", ConfigUtil.getInstate().getToken())
                .params(params)
                .converter(new JsonConvert<BaseResponse>() {
                })
                .adapt(new ObservableResponse<BaseResponse>());
    }

}
