/*
 * Endpoint address table for the app's server calls. Most entries are built by appending a path to
 * API, so every relative endpoint follows one base chosen at class load. A few entries are fixed
 * absolute addresses that stay the same whatever base is chosen. Because API is not final, the
 * derived fields are not compile-time constants: they are computed in declaration order when
 * ApiConfig is initialised and read from this class at run time, not copied into callers. The
 * literal-only fields, by contrast, are constants that the compiler may copy into the classes that
 * use them.
 */
package com.dalnovex.www.common.net;

public class ApiConfig {
    private boolean getAPIEnvironment() {
        return false;
    }

    /**
     * Default base for API when the mall.api system property is unset; it has no trailing slash,
     * matching the leading slash of every path below.
     */
    public static final String RELEASE_API = "https://app.vendor.example/mallApp";
    /**
     * A second host root which, unlike RELEASE_API, ends with a slash, so any path joined to it
     * must not begin with one or the result would contain a double slash.
     */
    public static final String BASE_API = "https://admin.backend.example/";
    /**
     * Read once from the system property mall.api (default RELEASE_API) when the class is loaded.
     * It is not final, but assigning it at runtime changes none of the constants below, because
     * their values were fixed when the class was initialised. Any base used here must not end with
     * a slash, because every path below begins with one.
     */
    public static String API = System.getProperty("mall.api", RELEASE_API);

    /**
     * API must stay declared above these lines: a static initializer that reads a field by simple
     * name before that field's declaration does not compile. Worked case: if mall.api is set to a
     * base B, BANNER becomes B followed by /api/rotation/list.do, and with no property set it is
     * RELEASE_API followed by that path.
     */
    public static final String BANNER = API +"/api/rotation/list.do"; //轮播图
    public static final String PXBLIST = API + "/api/product/pxbList.do"; //新品列表

    /** 协议地址 */
    public static final String API_APPLY_PROTOCOL = "https://www.shopsite.example/agreement/apply_agreement.html";
    /**
     * The protocol addresses are absolute and independent of API, so overriding mall.api does not
     * move them.
     */
    public static final String API_PROTOCOL = "https://dl.vendor.example/dl/yh_agreement.html";
    public static final String API_PROTOCOL1 = "https://dl.vendor.example/dl/PrivacyAgreement.html";
    /**
     * Holds the same address as API_PROTOCOL, so both fields open the same page.
     */
    public static final String API_PROTOCOL2 = "https://dl.vendor.example/dl/yh_agreement.html";


    /** 查询银行 (system property mall.cardInfo overrides it) */
    public static final String API_BANK_INFO = System.getProperty("mall.cardInfo", "https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardBinCheck=true&cardNo=");
    /**
     * Like API_BANK_INFO, which ends with an empty cardNo parameter, this ends with a query
     * parameter that has no value, so callers must append the value to the string before making
     * the request.
     */
    public static final String API_BANK_IMAGE = "https://apimg.alipay.com/combo.png?d=cashier&t=";
    /** 查询房屋 */
    public static final String SEARCH_HOUSE = "https://admin.housing.example/entry/houses/search";

    /**
     * Relative endpoints from here to the end of the class all share the API base. Two login
     * variants exist, one keyed on mobile number and one on account.
     */
    public static final String LOGIN_MOBILE = API + "/api/auth/loginToMobile.do";   //登录
    public static final String LOGIN_NUMBER = API + "/api/auth/loginToAccount.do";   //登录 - 帐号登录
    /**
     * No parameters are encoded in these strings; callers attach parameters separately when they
     * send the request.
     */
    public static final String SMS_CODE = API + "/api/sms/sendSmsCode.do";
    public static final String FORGET_PSW = API + "/api/user/retrieveLoginPass.do";
    public static final String GIFT_BAG_PSW = API + "/api/product/registerProductList.do";
    public static final String REGISTER_VIP = API + "/api/user/register.do";
    public static final String GET_VIP_NAME = API + "/api/user/getCustomerName.do";
    /**
     * Three separate payment endpoints; POSTPAYONLINE_TL, for example, points at the payOrder path
     * rather than the postPayOnline path.
     */
    public static final String POSTPAYONLINE = API + "/api/pay/postPayOnline.do";
    public static final String POSTPAYONLINE_TL = API + "/api/pay/payOrder.do";//通联支付
    public static final String POST_PAY_ORDER = API + "/api/pay/postPayOrder.do";
    public static final String LOGOUT = API + "/api/auth/loginOut.do";  //退出登录
    public static final String REGISTER_ORDER = API + "/api/order/addRegisterOrders.do"; //注册订单
    /**
     * Resolves to the same path as API_ADDRESS_LIST further down, so either field reaches the same
     * endpoint.
     */
    public static final String ADDRESS_LIST = API + "/api/address/getAddressList.do"; //地址列表
    public static final String AGENT_INFO = API + "/api/user/getDerGoUserInfo.do";
    public static final String AGENT_PRODUCT_LIST = API + "/api/product/queryDerGoProductList.do";
    public static final String GET_FREIGHT = API + "/api/order/orderFreight.do";
    public static final String CATEGORY_LIST = API + "/api/category/list.do"; //分类列表
    public static final String CATE_PRODUCT_LIST = API + "/api/product/newList.do";
    public static final String SEARCH_PRODUCT_LIST = API + "/api/product/queryProductByName.do";
    public static final String ADD_AGENT_ORDER = API + "/api/order/addDerGoOrders.do";
    /**
     * Unlike most paths here this one has no .do suffix; the two notification endpoints near the
     * end of the class don't have one either.
     */
    public static final String GET_LOCATION_PROVINCE = API + "/api/location/getProvinceLocation";
    public static final String GET_CART_LIST = API + "/api/cart/newList.do";
    public static final String ADD_CART = API + "/api/cart/addCart.do"; //添加购物车
    public static final String EDIT_CART = API + "/api/cart/editCartQty.do"; //修改购物车
    public static final String DELETE_CART = API + "/api/cart/delsCart.do"; //删除购物车
    public static final String CHECK_CART = API + "/api/cart/checksProduct.do";
    /**
     * Each entry is a full address string; adding a new endpoint means appending its path to API
     * the same way, keeping the leading slash.
     */
    public static final String CHECK_APP_UPDATE = API + "/api/parameter/isUpdateVier.do";
    /**
     * The order endpoints are a list query and a per-order detail query; the order id is not part
     * of either string.
     */
    public static final String GET_ALL_ORDER_LIST = API + "/api/order/list.do";
    public static final String GET_ORDER_DETAIL_INFO = API + "/api/order/orderDetails.do";

    /** 获取地址列表*/
    public static final String API_ADDRESS_LIST = API + "/api/address/getAddressList.do";
    /** 添加收货地址*/
    public static final String API_ADD_ADDRESS = API + "/api/address/addAddress.do";
    /** 修改收货地址 */
    public static final String API_EDIT_ADDRESS = API + "/api/address/editAddress.do";
    /** 删除收货地址*/
    public static final String API_DELETE_ADDRESS = API + "/api/address/deleteAddres.do";
    /** 默认收货地址*/
    public static final String API_DEFAULT_ADDRESS = API + "/api/address/setDefault.do";
    /** 商品详情*/
    public static final String API_PRODUCT_DETAIL = API +"/api/product/productDetails.do";
    /** 商品详情图片*/
    public static final String API_PRODUCT_DETAIL_IMG = API +"/api/product/productDetailsImg.do";
    /** 订单取消*/
    public static final String API_CANCEL_ORDER = API +"/api/order/cancelNotPayOrder.do";
    /** 订单确认收货*/
    public static final String API_CONFIRM_RECEIVE = API +"/api/order/confirmOrder.do";
    /** 修改待发货订单地址*/
    public static final String API_CHANGE_ADDRESS = API + "/api/order/updateOrderAddress.do";
    /** 订单提交*/
    public static final String API_COMMIT_BUY_ORDER = API +"/api/order/addOrders.do";
    /** 查看物流信息*/
    public static final String API_EXPRESS_MSG = API +"/api/order/findOrderTrace.do";
    /** 获取会员等级*/
    public static final String API_CUSTOMER_CLASS = API + "/api/user/getCustomerClass.do";
    /** 用户中心*/
    public static final String API_MAIN_USER_INFO = API +"/api/user/getMainUserInfo.do";
    /** 提现信息页面*/
    public static final String API_WITHDRAW_MSG = API +"/api/user/getCashOutInfo.do";
    /** 发起提现*/
    public static final String API_REQUEST_WITHDRAW = API +"/api/user/putCashOutInfo.do";
    /** 修改银行卡信息*/
    public static final String API_EDIT_BANK_INFO = API +"/api/user/addOrEditBankInfo.do";
    /** 账户记录-奖励*/
    public static final String API_ACCOUNT_LIST = API +"/api/user/accountLogList.do";
    /** 上级信息-邀请*/
    public static final String API_INVITE_LIST = API +"/api/user/getSuperiorInfo.do";
    /** 积分兑换*/
    public static final String API_INTEGRAL_SWITCH = API +"/api/user/potScoreToBalance.do";
    /** 我的成就*/
    public static final String API_MY_ACHIEVEMENT = API +"/api/user/getMyPKIInfo.do";
    /** 我的成就-->冲刺俱乐部列表*/
    public static final String API_MY_ACHIEVEMENT_LIST = API +"/api/user/getMyPKIInfoDetail.do";
    /** 修改登录密码*/
    public static final String API_EDIT_LOGIN_PW = API +"/api/user/editLoginPw.do";
    /** 我的提问*/
    public static final String API_NOTE_LIST = API +"/api/askMessage/list.do";
    /** 问题提交*/
    public static final String API_COMMIT_NOTE = API +"/api/askMessage/putAskMessage.do";
    /** 身份认证页面*/
    public static final String API_COMMIT_ID_CARD = API + "/api/user/upUserIDCard.do";
    /** 登录页banner */
    public static final String API_LOGIN_BANNER = API +"/api/parameter/backgroundImg.do";
    /** 回显告知书*/
    public static final String API_BANK_CARD_LIST = API +"/api/bankCard/bankCardList.do";
    /** 申请告知书*/
    public static final String API_APPLY_BANK_CARD = API +"/api/bankCard/agreeApply.do";
    /** 确认收款行*/
    public static final String API_CONFIRM_BANK_CARD = API +"/api/bankCard/agreeConfirm.do";
    /** 设置邀请*/
    public static final String API_SET_INVITE = API +"/api/user/saveSetCustmLink.do";
    /** 公告首页列表*/
    public static final String API_NOTICE_LIST = API +"/api/notice/getOrgNoticeList.do";
    /**健康资讯首页列表*/
    public static final String API_HEALTH_LIST = API +"/api/notice/healthyMessagesList.do";
    /** 公告详情*/
    public static final String API_NOTICE_DETAIL = API +"/api/notice/readOrgNotice.do";
    /**健康资讯详情*/
    public static final String API_HEALTH_DETAIL = API +"/api/notice/readOrgNotice.do";
    /** 账户余额中心支付确认*/
    public static final String API_CONFIRM_RECHARGE_PAY= API + "/api/pay/tonlyPayConfirmOnline.do";
    /** 申请俱乐部在线支付确认*/
    public static final String API_CONFIRM_PAY = API + "/api/pay/tonlyPayConfirmOrder.do";
    /** 申请俱乐部列表*/
    public static final String API_APPLY_PRODUCT_LIST = API + "/api/product/queryRiseClubProductList.do";
    /** 申请俱乐部介绍页面*/
    public static final String API_APPLY_INTRODUCE = API + "/api/healthClub/healthClubDetails.do";
    /** 申请俱乐部订单提交*/
    public static final String API_COMMIT_APPLY_ORDER = API + "/api/clubOrder/addClubOrders.do";
    /** 重置支付密码  */
    public static final String API_RESET_PAY_PWD = API + "/api/user/editPayPasw.do";
    /** 通知列表  */
    public static final String API_MESSAGE_NOTICATION = API + "/api/notice/getCustNotice";
    /** 标记通知为已读  */
    public static final String API_MESSAGE_NOTICATION_READ = API + "/api/notice/custNoticeRead";
}
