/*
 * Stand-in for the mall's server, part 2 (see MallServer): the state and the calls. The state is the
 * seed's JSON tree, changed in place by the calls. Every reply is the envelope JsonConvert parses,
 * {status, code, msg, returnMsg, count, data}: "ok"/200 on success, the error text in msg and
 * returnMsg on failure, 401 for a call that needs a logged-in member and has none. WeChat, Alipay
 * and bank-card gateway payments are billing services: they are answered with the hand-off fields
 * (paytype, payFlag, cashier fields) and never mark anything paid.
 */
package com.dalnovex.www.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MallApi {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern SEED_DATE = Pattern.compile("@(now|month)-(\\d+)d?");
    /** Price field by customClass: 0/1 retail, 2 VIP, 3 distributor, 4 shop level 2, 5 shop level 1. */
    private static final String[] PRICE = {"retailPrice", "retailPrice", "vipPrice", "agencyPrice", "shop2Price", "shop1Price"};
    private static final String[] ADDRESS_TEXT = {"contactMan", "mobile", "sheng", "shi", "qu", "address", "zipCode"};
    private static final String[] ADDRESS_INT = {"shengId", "shiId", "locationId"};

    private final JsonObject db;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> failures = new HashMap<>();
    private final Set<String> empties = new HashSet<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();

    private interface Route {
        JsonElement run(Call c);
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters, the member its token belongs to (or null) and the reply's texts. */
    private final class Call {
        final Map<String, String> p;
        final String token;
        final JsonObject user;
        String say = "操作成功";
        Integer count;

        Call(Map<String, String> p, String token) {
            this.p = p;
            this.token = token;
            Integer id = token == null ? null : sessions.get(token);
            this.user = id == null ? null : byId("members", id);
        }

        JsonObject user() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            String v = s(key);
            try {
                return v.isEmpty() ? 0 : new BigDecimal(v).intValue();
            } catch (NumberFormatException e) {
                throw fail("参数" + key + "有误");
            }
        }

        BigDecimal m(String key) {
            String v = s(key);
            try {
                return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
            } catch (NumberFormatException e) {
                throw fail("金额格式有误");
            }
        }

        String need(String key, String message) {
            if (s(key).isEmpty()) {
                throw fail(message);
            }
            return s(key);
        }
    }

    MallApi(JsonObject seed) {
        this.db = seed;
        seedDates(db);
        routes();
    }

    synchronized String call(String path, Map<String, String> params, String token) {
        if (path.equals("/cardinfo")) {
            return GSON.toJson(cardInfo(params.containsKey("cardNo") ? params.get("cardNo").trim() : ""));
        }
        JsonObject reply = new JsonObject();
        try {
            if (failures.containsKey(path)) {
                throw fail(failures.remove(path));
            }
            Route route = empties.remove(path) ? c -> null : routes.get(path);
            if (route == null) {
                throw new Fail(404, "接口不存在");
            }
            Call c = new Call(params, token);
            JsonElement data = route.run(c);
            reply.addProperty("status", true);
            reply.addProperty("code", 200);
            reply.addProperty("msg", "ok");
            reply.addProperty("returnMsg", c.say);
            reply.addProperty("count", c.count != null ? c.count : data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0);
            reply.add("data", data);
        } catch (Fail f) {
            reply.addProperty("status", false);
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.addProperty("returnMsg", f.getMessage());
            reply.addProperty("count", 0);
        }
        return GSON.toJson(reply);
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized String member(String mobile) {
        JsonObject m = first("members", x -> str(x, "mobile").equals(mobile));
        return m == null ? null : GSON.toJson(m);
    }

    synchronized void failNext(String path, String message) {
        failures.put(path, message);
    }

    synchronized void emptyNext(String path) {
        empties.add(path);
    }

    synchronized void setVersion(String name, int code) {
        db.getAsJsonObject("version").addProperty("PhoneAppVerName", name);
        db.getAsJsonObject("version").addProperty("PhoneAppVer", code);
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void routes() {
        // Auth and account
        on("/api/auth/loginToMobile.do", c -> login(c, first("members", m -> str(m, "mobile").equals(c.s("mobile")))));
        on("/api/auth/loginToAccount.do", c -> login(c, memberNo(c.s("account"))));
        on("/api/auth/loginOut.do", c -> {
            if (c.token != null) {
                sessions.remove(c.token);
            }
            c.say = "已退出登录";
            return null;
        });
        on("/api/sms/sendSmsCode.do", c -> {
            sendSms(c.need("mobile", "请输入手机号码"));
            c.say = "验证码已发送";
            return null;
        });
        on("/api/user/retrieveLoginPass.do", c -> {
            JsonObject m = memberNo(c.s("account"));
            if (m == null || !str(m, "mobile").equals(c.s("mobile"))) {
                throw fail("会员编号与手机号不符");
            }
            String password = newPassword(c.s("newPassword"), c.s("confirmPassword"));
            checkSms(c.s("mobile"), c.s("mobileCode"));
            m.addProperty("loginPwd", password);
            c.say = "修改密码成功";
            return null;
        });
        on("/api/user/editLoginPw.do", c -> resetPassword(c, "loginPwd"));
        on("/api/user/editPayPasw.do", c -> resetPassword(c, "payPwd"));
        on("/api/user/getMainUserInfo.do", c -> userInfo(c.user()));
        on("/api/user/upUserIDCard.do", c -> {
            c.user().addProperty("cardNo", c.need("cardNo", "请输入身份证号码"));
            c.say = "身份信息已保存";
            return null;
        });
        on("/api/parameter/isUpdateVier.do", c -> {
            JsonObject v = db.getAsJsonObject("version").deepCopy();
            v.addProperty("isUpdate", compareVersions(str(v, "PhoneAppVerName"), c.s("PhoneAppVer")) > 0);
            return v;
        });
        on("/api/parameter/backgroundImg.do", c -> {
            JsonElement images = db.getAsJsonObject("loginImages").get(c.s("imgType"));
            return images == null ? new JsonArray() : images.deepCopy();
        });

        // Catalogue
        on("/api/product/pxbList.do", c -> page(c, products(p -> bool(p, "pxb")), p -> productOut(p, classOf(c.user), c.user)));
        on("/api/product/newList.do", c -> page(c, products(p -> c.i("categoryId") == 0 || num(p, "categoryId") == c.i("categoryId")),
                p -> productOut(p, classOf(c.user), c.user)));
        on("/api/category/list.do", c -> list("categories").deepCopy());
        on("/api/rotation/list.do", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : where("banners", b -> num(b, "rotationType") == c.i("rotationType")
                    && (!b.has("showClass") || str(b, "showClass").equals(c.s("showClass"))))) {
                out.add(obj("pictureUrl", str(b, "pictureUrl"), "productId", num(b, "productId")));
            }
            return out;
        });
        on("/api/product/productDetails.do", c -> productDetail(product(c.i("productId")), classOf(c.user)));
        on("/api/product/productDetailsImg.do", c -> product(c.i("id")).get("detailImgs").deepCopy());
        on("/api/location/getProvinceLocation", c -> list("areas").deepCopy());

        // Cart
        on("/api/cart/newList.do", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject line : cart(c.user())) {
                out.add(cartOut(line, classOf(c.user)));
            }
            return out;
        });
        on("/api/cart/addCart.do", c -> {
            JsonObject u = c.user();
            JsonObject p = first("products", x -> !bool(x, "giftBag")
                    && (str(x, "id").equals(c.s("productId")) || str(x, "productNo").equals(c.s("productId"))));
            if (p == null) {
                throw fail("商品不存在");
            }
            int qty = quantity(c);
            JsonObject line = null;
            for (JsonObject l : cart(u)) {
                if (num(l, "productId") == num(p, "id")) {
                    line = l;
                }
            }
            if (line == null) {
                line = obj("id", nextId("cart"), "customerId", id(u), "productId", num(p, "id"), "checks", 1, "addDate", date(0));
                list("cart").add(line);
            }
            line.addProperty("qty", qty);
            c.say = "已加入购物车";
            return obj("qty", qty);
        });
        on("/api/cart/editCartQty.do", c -> {
            JsonObject line = cartLine(c.user(), c.i("cartId"));
            int qty = quantity(c);
            line.addProperty("qty", qty);
            return obj("qty", qty);
        });
        on("/api/cart/delsCart.do", c -> {
            JsonObject u = c.user();
            for (String id : c.s("ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    list("cart").remove(cartLine(u, Integer.parseInt(id.trim())));
                }
            }
            c.say = "已删除";
            return null;
        });
        on("/api/cart/checksProduct.do", c -> {
            JsonObject u = c.user();
            for (String id : c.s("cartIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    cartLine(u, Integer.parseInt(id.trim())).addProperty("checks", c.i("isCheck") == 1 ? 1 : 0);
                }
            }
            return null;
        });
        on("/api/order/orderFreight.do", c -> obj("sunFreight", freight(c.m("sunAmnt")).toPlainString()));

        // Orders
        on("/api/order/list.do", c -> {
            JsonObject u = c.user();
            String status = c.s("orderStatus");
            List<JsonObject> rows = where("orders", o -> num(o, "custid") == id(u)
                    && (status.isEmpty() || status.equals(str(o, "status"))) && str(o, "orderNo").contains(c.s("orderNo")));
            return page(c, newestFirst(rows), JsonObject::deepCopy);
        });
        on("/api/order/orderDetails.do", c -> order(c).deepCopy());
        on("/api/order/cancelNotPayOrder.do", c -> {
            move(order(c), "0", "3", "只有待付款的订单可以取消");
            c.say = "订单已取消";
            return null;
        });
        on("/api/order/confirmOrder.do", c -> {
            JsonObject o = order(c);
            move(o, "4", "5", "订单尚未发货");
            o.addProperty("consigdate", date(0));
            c.say = "已确认收货";
            return null;
        });
        on("/api/order/updateOrderAddress.do", c -> {
            JsonObject o = order(c);
            if (!"0".equals(str(o, "status")) && !"1".equals(str(o, "status"))) {
                throw fail("订单已发货，不能修改地址");
            }
            JsonObject a = address(c.user(), c.i("addressId"));
            o.addProperty("rcvman", str(a, "contactMan"));
            o.addProperty("rcvphone", str(a, "mobile"));
            o.addProperty("rcvaddr", str(a, "sheng") + str(a, "shi") + str(a, "qu") + str(a, "address"));
            if (c.p.containsKey("remarks")) {
                o.addProperty("remark", c.s("remarks"));
            }
            c.say = "地址已修改";
            return null;
        });
        on("/api/order/findOrderTrace.do", c -> {
            JsonObject o = order(c);
            if (str(o, "shipbill").isEmpty()) {
                throw fail("暂无物流信息");
            }
            return obj("courierNum", str(o, "shipbill"), "simpleName", str(o, "shiper"));
        });
        on("/api/order/addOrders.do", this::selfOrder);
        on("/api/order/addDerGoOrders.do", this::agentOrder);
        on("/api/order/addRegisterOrders.do", this::registerOrder);

        // Payment
        on("/api/pay/payOrder.do", this::payOrder);
        on("/api/pay/postPayOnline.do", c -> {
            BigDecimal amount = c.m("sunAmnt");
            if (amount.signum() <= 0) {
                throw fail("请输入充值金额");
            }
            c.say = "请在收银台完成充值";
            return cashier(c.user(), c.i("payType"), c.i("bankId"), amount, "", "余额充值");
        });
        on("/api/pay/tonlyPayConfirmOrder.do", c -> {
            c.user();
            throw fail("支付渠道未确认，订单未支付");
        });
        on("/api/pay/tonlyPayConfirmOnline.do", c -> {
            c.user();
            throw fail("支付渠道未确认，充值未到账");
        });

        // Addresses
        on("/api/address/getAddressList.do", c -> copies(where("addresses", a -> num(a, "customerId") == id(c.user()))));
        on("/api/address/addAddress.do", c -> saveAddress(c, null));
        on("/api/address/editAddress.do", c -> saveAddress(c, address(c.user(), c.i("id"))));
        on("/api/address/deleteAddres.do", c -> {
            JsonObject a = address(c.user(), c.i("id"));
            list("addresses").remove(a);
            List<JsonObject> rest = where("addresses", x -> num(x, "customerId") == id(c.user));
            if (num(a, "isDefault") == 1 && !rest.isEmpty()) {
                makeDefault(rest.get(0));
            }
            c.say = "地址已删除";
            return null;
        });

        // Wallet, bank cards, profile lists
        on("/api/user/getCashOutInfo.do", c -> {
            JsonObject u = c.user();
            return obj("accountName", str(u, "accountName"), "bankNo", str(u, "bankNo"), "bankName", str(u, "bankName"),
                    "cardNo", str(u, "cardNo"), "score", money(u, "score"), "customerId", id(u));
        });
        on("/api/user/putCashOutInfo.do", this::withdraw);
        on("/api/user/addOrEditBankInfo.do", c -> {
            JsonObject u = c.user();
            String bankName = c.need("bankName", "请输入开户银行名称");
            String bankNo = c.need("bankNo", "请输入银行卡号");
            String accountName = c.need("accountName", "请输入持卡人姓名");
            checkPayPassword(u, c.s("payPw"));
            u.addProperty("bankName", bankName);
            u.addProperty("bankNo", bankNo);
            u.addProperty("accountName", accountName);
            c.say = "银行卡信息已保存";
            return null;
        });
        on("/api/user/potScoreToBalance.do", c -> {
            JsonObject u = c.user();
            BigDecimal amount = BigDecimal.valueOf(c.i("outBalance"));
            checkPayPassword(u, c.s("payPw"));
            if (amount.signum() <= 0) {
                throw fail("请输入转换金额");
            }
            if (amount.compareTo(money(u, "score")) > 0) {
                throw fail("积分不足");
            }
            change(u, 0, amount.negate(), "转入余额", "积分转入商城余额");
            change(u, 1, amount, "积分转入", "由消费积分转入");
            c.say = "操作成功";
            return null;
        });
        on("/api/user/accountLogList.do", c -> {
            JsonObject u = c.user();
            return copies(newestFirst(where("accountLogs", l -> num(l, "customerId") == id(u)
                    && num(l, "accountType") == c.i("accountType") && within(str(l, "addDate"), c.i("dateType")))));
        });
        on("/api/bankCard/bankCardList.do", c -> copies(where("bankCards", b -> num(b, "customerId") == id(c.user()))));
        on("/api/bankCard/agreeApply.do", this::applyCard);
        on("/api/bankCard/agreeConfirm.do", this::confirmCard);
        on("/api/user/getSuperiorInfo.do", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : where("members", m -> str(m, "inviter").equalsIgnoreCase(str(c.user(), "customNo"))
                    && within(str(m, "addDate"), c.i("dateType")))) {
                out.add(obj("id", str(m, "id"), "customName", str(m, "customName"), "customNo", str(m, "customNo"),
                        "custName", str(m, "customName"), "custNo", str(m, "customNo"), "addDate", str(m, "addDate"),
                        "cardNo", str(m, "cardNo"), "linkId", num(m, "linkId"), "wxPicture", str(m, "wxPicture")));
            }
            return out;
        });
        on("/api/user/saveSetCustmLink.do", c -> {
            JsonObject invitee = memberNo(c.s("custNo"));
            if (invitee == null || !str(invitee, "inviter").equalsIgnoreCase(str(c.user(), "customNo"))) {
                throw fail("只能设置自己邀请的会员");
            }
            JsonObject link = memberNo(c.need("linkNo", "请输入安置上级会员编号"));
            if (link == null || link == invitee) {
                throw fail("安置上级不存在");
            }
            if (!str(link, "customName").equals(c.s("linkName"))) {
                throw fail("安置上级姓名与会员编号不符");
            }
            invitee.addProperty("linkId", id(link));
            c.say = "安置设置成功";
            return null;
        });
        on("/api/user/getMyPKIInfo.do", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : where("achievements", a -> num(a, "customerId") == id(c.user()))) {
                JsonObject row = a.deepCopy();
                row.remove("details");
                row.remove("customerId");
                out.add(row);
            }
            return out;
        });
        on("/api/user/getMyPKIInfoDetail.do", c -> {
            String month = c.s("datePKI").isEmpty() ? month(0) : c.s("datePKI");
            JsonObject a = first("achievements", x -> num(x, "customerId") == id(c.user()) && str(x, "bMonth").equals(month));
            return a == null ? new JsonArray() : a.get("details").deepCopy();
        });

        // Club-owner application
        on("/api/healthClub/healthClubDetails.do", c -> {
            c.user();
            return list("clubLevels").deepCopy();
        });
        on("/api/product/queryRiseClubProductList.do", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (JsonObject p : where("products", p -> bool(p, "club"))) {
                JsonObject row = copy(p, "id", "productName", "retailPrice", "agencyPrice", "vipPrice", "shop1Price", "shop2Price",
                        "usetCount", "categoryId", "saleUnit", "picUrl", "weight");
                row.addProperty("buyCount", 0);
                out.add(row);
            }
            return out;
        });
        on("/api/clubOrder/addClubOrders.do", this::clubOrder);

        // New-member registration
        on("/api/product/registerProductList.do", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : where("products", p -> bool(p, "giftBag"))) {
                out.add(copy(p, "id", "productName", "retailPrice", "picUrl"));
            }
            return out;
        });
        on("/api/user/getCustomerName.do", c -> {
            JsonObject m = memberNo(c.s("customerNo"));
            if (m == null) {
                throw fail("会员不存在");
            }
            return new JsonPrimitive(str(m, "customName"));
        });
        on("/api/user/register.do", this::register);

        // Buying for another member
        on("/api/user/getDerGoUserInfo.do", c -> {
            JsonObject m = memberNo(c.s("customerNo"));
            if (m == null) {
                throw fail("会员不存在");
            }
            return obj("customClass", num(m, "customClass"), "customName", str(m, "customName"), "customNo", str(m, "customNo"));
        });
        on("/api/product/queryDerGoProductList.do", c -> {
            JsonObject m = memberNo(c.s("customNo"));
            if (m == null) {
                throw fail("会员不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : products(p -> c.i("categoryId") == 0 || num(p, "categoryId") == c.i("categoryId"))) {
                out.add(productOut(p, classOf(m), null));
            }
            return out;
        });

        // Content and notifications
        on("/api/notice/getOrgNoticeList.do", c -> page(c, newestFirst(where("articles", a -> "notice".equals(str(a, "kind")))),
                a -> obj("id", num(a, "id"), "title", str(a, "title"), "isRead", isRead(a, c.user) ? 1 : 0,
                        "addTime", str(a, "addTime"), "detail", str(a, "detail"), "picUrl", str(a, "picUrl"))));
        on("/api/notice/healthyMessagesList.do", c -> page(c, newestFirst(where("articles", a -> "health".equals(str(a, "kind")))),
                a -> obj("id", num(a, "id"), "title", str(a, "title"), "isRead", isRead(a, c.user) ? 1 : 0)));
        on("/api/notice/readOrgNotice.do", c -> {
            JsonObject a = first("articles", x -> num(x, "id") == c.i("id"));
            if (a == null) {
                throw fail("内容不存在");
            }
            markRead(a, c.user);
            return obj("id", num(a, "id"), "title", str(a, "title"), "webDetail", str(a, "webDetail"));
        });
        on("/api/askMessage/list.do", c -> page(c, newestFirst(where("notes", n -> num(n, "customerId") == id(c.user()))), JsonObject::deepCopy));
        on("/api/askMessage/putAskMessage.do", c -> {
            JsonObject u = c.user();
            list("notes").add(obj("id", nextId("notes"), "customerId", id(u), "addDate", date(0), "askStr", c.need("askStr", "请输入问题内容"),
                    "readed", 0, "answerStr", "", "answerTitle", "", "answerDate", ""));
            c.say = "提交成功，请等待回复";
            return null;
        });
        on("/api/notice/getCustNotice", c -> {
            JsonObject u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject n : where("popups", n -> (num(n, "customerId") == 0 || num(n, "customerId") == id(u)) && !isRead(n, u))) {
                out.add(copy(n, "NtcID", "NtcMode", "Mss", "PicURL", "product_id"));
            }
            return out;
        });
        on("/api/notice/custNoticeRead", c -> {
            JsonObject n = first("popups", x -> num(x, "NtcID") == c.i("noticeId"));
            if (n == null) {
                throw fail("通知不存在");
            }
            markRead(n, c.user());
            return null;
        });
    }

    // ---- account

    private JsonElement login(Call c, JsonObject m) {
        if (m == null || !str(m, "loginPwd").equals(c.s("password"))) {
            throw fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, id(m));
        c.say = "登录成功";
        return obj("token", token, "customerNo", str(m, "customNo"), "customerId", id(m));
    }

    private JsonElement resetPassword(Call c, String field) {
        JsonObject u = c.user();
        if (!str(u, "mobile").equals(c.s("mobile"))) {
            throw fail("手机号与账户绑定的手机号不符");
        }
        String password = newPassword(c.s("password"), c.s("confirmPassword"));
        checkSms(c.s("mobile"), c.s("mobileCode"));
        u.addProperty(field, password);
        c.say = "重置成功";
        return null;
    }

    private static String newPassword(String password, String confirm) {
        if (password.isEmpty()) {
            throw fail("请输入新密码");
        }
        if (!password.equals(confirm)) {
            throw fail("两次输入的密码不一致");
        }
        return password;
    }

    private void sendSms(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[mall stand-in] SMS code for " + mobile + ": " + code);
    }

    private void checkSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw fail("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private static void checkPayPassword(JsonObject u, String password) {
        if (password.isEmpty()) {
            throw fail("请输入支付密码");
        }
        if (!password.equals(str(u, "payPwd"))) {
            throw fail("支付密码错误");
        }
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = copy(u, "id", "customNo", "customName", "cardNo", "score", "balance", "mobile", "customClass", "ClassN1");
        String className = list("classNames").get(Math.min(classOf(u), 5)).getAsString();
        o.addProperty("customClassMsg", className);
        o.addProperty("ClassN0", className);
        o.addProperty("accountNo", str(u, "customNo"));
        return o;
    }

    private JsonElement register(Call c) {
        String name = c.need("customerName", "请输入会员姓名");
        String mobile = c.need("mobile", "请输入手机号码");
        if (first("members", m -> str(m, "mobile").equals(mobile)) != null) {
            throw fail("该手机号已注册");
        }
        JsonObject inviter = memberNo(c.s("invitPerson"));
        if (inviter == null) {
            throw fail("推荐人不存在");
        }
        JsonObject placement = memberNo(c.s("putPerson"));
        if (!c.s("payPw").isEmpty()) {
            checkPayPassword(c.user(), c.s("payPw"));
        }
        checkSms(mobile, c.s("checkCode"));
        int id = nextId("members");
        String customNo = "V" + (10000 + id);
        String password = mobile.length() > 6 ? mobile.substring(mobile.length() - 6) : mobile;
        list("members").add(obj("id", id, "customNo", customNo, "customName", name, "mobile", mobile, "loginPwd", password,
                "payPwd", password, "customClass", 1, "ClassN1", "", "balance", 0, "score", 0, "cardNo", "", "accountName", "",
                "bankNo", "", "bankName", "", "inviter", str(inviter, "customNo"), "linkId", id(placement == null ? inviter : placement),
                "wxPicture", "", "addDate", date(0), "address", c.s("address")));
        System.out.println("[mall stand-in] SMS to " + mobile + ": member " + customNo + ", initial login and pay password " + password);
        c.say = "注册成功";
        return obj("customNo", customNo);
    }

    // ---- catalogue

    private List<JsonObject> products(Predicate<JsonObject> filter) {
        return where("products", p -> !bool(p, "giftBag") && filter.test(p));
    }

    private JsonObject product(int id) {
        JsonObject p = byId("products", id);
        if (p == null) {
            throw fail("商品不存在");
        }
        return p;
    }

    private static BigDecimal price(JsonObject p, int customClass) {
        return money(p, PRICE[customClass >= 0 && customClass < PRICE.length ? customClass : 0]);
    }

    private JsonObject productOut(JsonObject p, int customClass, JsonObject user) {
        JsonObject o = copy(p, "id", "productNo", "productName", "picUrl", "retailPrice", "vipPrice", "agencyPrice", "shop1Price",
                "shop2Price", "categoryId", "saleUnit", "saleRule", "weight");
        o.addProperty("real_Price", price(p, customClass));
        o.addProperty("realPrice", price(p, customClass));
        int buyCount = 0;
        if (user != null) {
            for (JsonObject line : cart(user)) {
                if (num(line, "productId") == id(p)) {
                    buyCount = num(line, "qty");
                }
            }
        }
        o.addProperty("buyCount", buyCount);
        return o;
    }

    private JsonObject productDetail(JsonObject p, int customClass) {
        JsonObject o = copy(p, "id", "categoryId", "productNo", "productName", "retailPrice", "vipPrice", "shop1Price", "shop2Price",
                "Sale_count", "weight", "usetCount", "mainPicUrl");
        o.addProperty("real_Price", price(p, customClass));
        o.addProperty("saleCount", num(p, "Sale_count"));
        return o;
    }

    // ---- cart and orders

    private List<JsonObject> cart(JsonObject u) {
        return where("cart", l -> num(l, "customerId") == id(u));
    }

    private JsonObject cartLine(JsonObject u, int id) {
        JsonObject line = first("cart", l -> num(l, "customerId") == id(u) && num(l, "id") == id);
        if (line == null) {
            throw fail("购物车中没有该商品");
        }
        return line;
    }

    private static int quantity(Call c) {
        if (c.i("qty") < 1) {
            throw fail("购买数量至少为1");
        }
        return c.i("qty");
    }

    private JsonObject cartOut(JsonObject line, int customClass) {
        JsonObject p = product(num(line, "productId"));
        JsonObject o = copy(line, "customerId", "productId", "qty", "checks", "addDate");
        o.addProperty("id", str(line, "id"));
        o.addProperty("productNO", str(p, "productNo"));
        o.add("productName", p.get("productName"));
        o.add("picUrl", p.get("picUrl"));
        o.add("weight", p.get("weight"));
        for (String key : new String[]{"retailPrice", "vipPrice", "agencyPrice", "shop1Price", "shop2Price"}) {
            o.add(key, p.get(key));
        }
        o.addProperty("real_Price", price(p, customClass));
        return o;
    }

    private BigDecimal freight(BigDecimal goods) {
        JsonObject rule = db.getAsJsonObject("freight");
        boolean free = goods.signum() <= 0 || goods.compareTo(money(rule, "freeOver")) >= 0;
        return two(free ? BigDecimal.ZERO : money(rule, "base"));
    }

    private JsonObject order(Call c) {
        JsonObject u = c.user();
        JsonObject o = first("orders", x -> num(x, "custid") == id(u) && str(x, "orderNo").equals(c.s("orderNo")));
        if (o == null) {
            throw fail("订单不存在");
        }
        return o;
    }

    private static void move(JsonObject order, String from, String to, String refusal) {
        if (!from.equals(str(order, "status"))) {
            throw fail(refusal);
        }
        order.addProperty("status", to);
    }

    /** One order line: unit price saleprice, line amount pfTaxPrice, unit weight costAmnt. */
    private static JsonObject line(JsonObject p, int qty, BigDecimal unitPrice) {
        return obj("productId", id(p), "productNo", str(p, "productNo"), "productName", str(p, "productName"), "picUrl", str(p, "picUrl"),
                "qty", qty, "saleUnit", str(p, "saleUnit"), "saleRule", str(p, "saleRule"), "saleprice", two(unitPrice),
                "pfTaxPrice", two(unitPrice.multiply(BigDecimal.valueOf(qty))), "costAmnt", num(p, "weight"),
                "retailPrice", money(p, "retailPrice"), "remark", "");
    }

    /** Makes an unpaid order ("0"); address is the app's JSON {receiveMan, province, city, location, address, mobile}. */
    private JsonObject newOrder(JsonObject owner, String kind, JsonArray lines, BigDecimal extra, JsonObject address, String remark) {
        BigDecimal goods = BigDecimal.ZERO;
        BigDecimal retail = BigDecimal.ZERO;
        int weight = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            goods = goods.add(money(l, "pfTaxPrice"));
            retail = retail.add(money(l, "retailPrice").multiply(BigDecimal.valueOf(num(l, "qty"))));
            weight += num(l, "costAmnt") * num(l, "qty");
        }
        BigDecimal freight = freight(goods);
        int id = nextId("orders");
        JsonObject a = address == null ? new JsonObject() : address;
        JsonObject o = obj("id", id, "custid", id(owner), "orderNo", "D" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                        + String.format(Locale.ROOT, "%05d", id), "status", "0", "kind", kind, "orderDate", date(0),
                "checkdate", "", "saledate", "", "consigdate", "", "rcvman", str(a, "receiveMan"), "rcvphone", str(a, "mobile"),
                "rcvaddr", str(a, "province") + str(a, "city") + str(a, "location") + str(a, "address"), "remark", remark,
                "saleamnt", two(goods), "freight", freight, "pfTaxamnt", two(goods.add(freight).add(extra)), "balance", 0,
                "retailamnt", two(retail), "costamnt", weight, "shiptype", 0, "orderMode", 0);
        o.add("details", lines);
        list("orders").add(o);
        return o;
    }

    private static JsonObject deliveryAddress(Call c) {
        JsonObject a = c.s("address").isEmpty() ? null : GSON.fromJson(c.s("address"), JsonObject.class);
        if (a == null || str(a, "receiveMan").isEmpty() || str(a, "address").isEmpty()) {
            throw fail("请选择收货地址");
        }
        return a;
    }

    private static JsonArray items(Call c) {
        JsonArray items = c.s("items").isEmpty() ? null : GSON.fromJson(c.s("items"), JsonArray.class);
        if (items == null || items.size() == 0) {
            throw fail("请选择商品");
        }
        return items;
    }

    private static JsonObject orderReply(JsonObject o, int payType) {
        return obj("orderId", id(o), "orderNo", str(o, "orderNo"), "sunAmnt", money(o, "pfTaxamnt"), "payType", payType);
    }

    /** Cart checkout: an order from the given cart lines at the member's price; the lines leave the cart. */
    private JsonElement selfOrder(Call c) {
        JsonObject u = c.user();
        JsonArray lines = new JsonArray();
        List<JsonObject> used = new ArrayList<>();
        for (JsonElement item : items(c)) {
            JsonObject cartLine = cartLine(u, num(item.getAsJsonObject(), "cartId"));
            JsonObject p = product(num(cartLine, "productId"));
            lines.add(line(p, num(cartLine, "qty"), price(p, classOf(u))));
            used.add(cartLine);
        }
        JsonObject o = newOrder(u, "self", lines, BigDecimal.ZERO, deliveryAddress(c), c.s("remark"));
        for (JsonObject cartLine : used) {
            list("cart").remove(cartLine);
        }
        c.say = "下单成功";
        return orderReply(o, c.i("payType"));
    }

    /** Proxy order: items [{productId, qty}] for member customNo, at that member's price, paid by the caller. */
    private JsonElement agentOrder(Call c) {
        JsonObject u = c.user();
        JsonObject member = memberNo(c.s("customNo"));
        if (member == null) {
            throw fail("代购会员不存在");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement item : items(c)) {
            JsonObject i = item.getAsJsonObject();
            JsonObject p = product(num(i, "productId"));
            lines.add(line(p, Math.max(1, num(i, "qty")), price(p, classOf(member))));
        }
        JsonObject o = newOrder(u, "proxy", lines, BigDecimal.ZERO, deliveryAddress(c), c.s("remark"));
        o.addProperty("forCustomNo", str(member, "customNo"));
        c.say = "下单成功";
        return orderReply(o, c.i("payType"));
    }

    /** Gift-bag order of the new member pCustomerNo, to be paid by the logged-in member who registered them. */
    private JsonElement registerOrder(Call c) {
        if (c.user == null) {
            throw fail("请登录后为新会员购买礼包");
        }
        JsonObject member = memberNo(c.s("pCustomerNo"));
        if (member == null) {
            throw fail("会员不存在");
        }
        JsonObject p = first("products", x -> bool(x, "giftBag") && num(x, "id") == c.i("productId"));
        if (p == null) {
            throw fail("请选择礼包");
        }
        JsonArray lines = new JsonArray();
        lines.add(line(p, 1, money(p, "retailPrice")));
        JsonObject address = c.s("address").isEmpty() ? null : GSON.fromJson(c.s("address"), JsonObject.class);
        JsonObject o = newOrder(member, "register", lines, BigDecimal.ZERO, address, c.s("remark"));
        o.addProperty("payerId", id(c.user));
        c.say = "下单成功";
        return orderReply(o, c.i("payType"));
    }

    /** Club application: items [{productId, qty, ...}] at retail × clubRate, plus the level's deposit. */
    private JsonElement clubOrder(Call c) {
        JsonObject u = c.user();
        JsonObject level = byId("clubLevels", c.i("orderType"));
        if (level == null) {
            throw fail("请选择店铺级别");
        }
        if (num(level, "customClass") != classOf(u)) {
            throw fail("你不能申请当前店铺，请选择其他");
        }
        BigDecimal rate = money(level, "clubRate");
        BigDecimal retail = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (JsonElement item : items(c)) {
            JsonObject i = item.getAsJsonObject();
            JsonObject p = first("products", x -> bool(x, "club") && num(x, "id") == num(i, "productId"));
            if (p == null) {
                throw fail("商品不存在");
            }
            int qty = num(i, "qty");
            if (qty > num(p, "usetCount")) {
                throw fail(str(p, "productName") + "库存不足");
            }
            retail = retail.add(money(p, "retailPrice").multiply(BigDecimal.valueOf(qty)));
            lines.add(line(p, qty, money(p, "retailPrice").multiply(rate)));
        }
        if (retail.compareTo(money(level, "minBuy")) < 0) {
            throw fail("未达到最少购买零售价总额");
        }
        JsonObject o = newOrder(u, "club", lines, money(level, "deposit"), deliveryAddress(c), c.s("remark"));
        o.addProperty("clubLevel", id(level));
        o.add("deposit", level.get("deposit"));
        c.say = "申请订单已提交";
        return orderReply(o, c.i("payType"));
    }

    // ---- payment

    /**
     * payType 0, or payMode 1 with a balance that covers the order, pays the whole order from the
     * balance; otherwise 1 WeChat, 2 Alipay, 3 bank card go to the gateway.
     */
    private JsonElement payOrder(Call c) {
        JsonObject u = c.user();
        String orderNo = c.s("orderNo").isEmpty() ? c.s("orderNO") : c.s("orderNo");
        JsonObject o = first("orders", x -> (num(x, "custid") == id(u) || num(x, "payerId") == id(u))
                && (str(x, "orderNo").equals(orderNo) || num(x, "id") == c.i("orderId")));
        if (o == null) {
            throw fail("订单不存在");
        }
        if (!"0".equals(str(o, "status"))) {
            throw fail("订单已支付或已关闭");
        }
        if (c.p.containsKey("remarks")) {
            o.addProperty("remark", c.s("remarks"));
        }
        BigDecimal due = money(o, "pfTaxamnt");
        int payType = c.i("payType");
        if (payType != 0 && (c.i("payMode") != 1 || due.compareTo(money(u, "balance")) > 0)) {
            c.say = "请在收银台完成支付";
            return cashier(u, payType, c.i("bankId"), c.m("payAmnt").signum() > 0 ? c.m("payAmnt") : due, str(o, "orderNo"), "订单支付");
        }
        checkPayPassword(u, c.s("payPas"));
        if (due.compareTo(money(u, "balance")) > 0) {
            throw fail("余额不足");
        }
        change(u, 1, due.negate(), "订单支付", "订单" + str(o, "orderNo"));
        o.addProperty("balance", due);
        o.addProperty("status", "1");
        o.addProperty("checkdate", date(0));
        c.say = "支付成功";
        return obj("paytype", "0", "payFlag", "balance", "reqsn", str(o, "orderNo"), "trxamt", cents(due));
    }

    /** A pending gateway payment, never completed here. */
    private JsonObject payment(JsonObject u, int payType, BigDecimal amount, String orderNo) {
        int id = nextId("payments");
        JsonObject pay = obj("id", id, "onlinePayNO", "OP" + System.currentTimeMillis() + id, "customerId", id(u), "orderNo", orderNo,
                "payType", payType, "amount", two(amount), "status", "0", "addDate", date(0));
        list("payments").add(pay);
        return pay;
    }

    /** What the app hands to the WeChat / Alipay mini-program or the card SMS dialog. */
    private JsonObject cashier(JsonObject u, int payType, int bankId, BigDecimal amount, String orderNo, String body) {
        if (payType < 1 || payType > 3) {
            throw fail("请选择支付方式");
        }
        JsonObject bank = first("bankCards", b -> num(b, "customerId") == id(u) && num(b, "id") == bankId);
        if (payType == 3 && bank == null) {
            throw fail("请选择已开通快捷支付的银行卡");
        }
        String payNo = str(payment(u, payType, amount, orderNo), "onlinePayNO");
        return obj("paytype", String.valueOf(payType), "payFlag", "tonglian", "onlinePayNO", payNo,
                "agreeId", payType == 3 ? str(bank, "agreeid") : "", "thpinfo", "", "trxamt", cents(amount), "reqsn", payNo,
                "body", body, "remark", orderNo, "randomstr", Long.toHexString(random.nextLong()));
    }

    // ---- wallet and bank cards

    /** Adds signed amount to balance (accountType 1) or score (0) and writes the account log. */
    private void change(JsonObject u, int accountType, BigDecimal amount, String mode, String remark) {
        String field = accountType == 1 ? "balance" : "score";
        u.addProperty(field, two(money(u, field).add(amount)));
        list("accountLogs").add(obj("id", nextId("accountLogs"), "customerId", id(u), "accountType", accountType,
                "accountModeMsg", mode, "accountTypeMsg", accountType == 1 ? "消费积分" : "绿豆",
                "amnt", (amount.signum() >= 0 ? "+" : "") + two(amount).toPlainString(), "balance", money(u, "balance"),
                "score", two(money(u, "score")).toPlainString(), "remark", remark, "addDate", date(0)));
    }

    private JsonElement withdraw(Call c) {
        JsonObject u = c.user();
        BigDecimal amount = c.m("getAmnt");
        checkPayPassword(u, c.s("payPw"));
        if (amount.signum() <= 0) {
            throw fail("请输入提现金额");
        }
        if (amount.compareTo(money(u, "score")) > 0) {
            throw fail("余额不足");
        }
        String accountNo = c.need("accountNo", "请完善银行卡信息");
        if (str(u, "cardNo").isEmpty()) {
            u.addProperty("cardNo", c.need("cardNo", "请输入身份证号"));
        }
        list("withdrawals").add(obj("id", nextId("withdrawals"), "customerId", id(u), "amount", two(amount), "bankName", c.s("bankName"),
                "accountNo", accountNo, "customName", c.s("customName"), "cardNo", str(u, "cardNo"), "status", "0", "addDate", date(0)));
        change(u, 0, amount.negate(), "提现", "提现至尾号" + accountNo.substring(Math.max(0, accountNo.length() - 4)));
        c.say = "提现申请已提交";
        return null;
    }

    /** Quick-pay card binding, step 1: a pending binding and an SMS code to the card's mobile. */
    private JsonElement applyCard(Call c) {
        JsonObject u = c.user();
        String payName = c.need("payName", "请输入持卡人姓名");
        String cardNo = c.need("cardNo", "请输入持卡人身份证号");
        String accountNo = c.need("accountNo", "请输入银行卡号");
        String bankName = c.need("bankName", "请输入银行名称");
        String mobile = c.need("mobile", "请填写银行卡绑定的手机号码");
        if (first("bankCards", b -> num(b, "customerId") == id(u) && str(b, "accountNo").equals(accountNo)) != null) {
            throw fail("该银行卡已绑定");
        }
        JsonObject old = first("pendingCards", b -> num(b, "customerId") == id(u) && str(b, "accountNo").equals(accountNo));
        if (old != null) {
            list("pendingCards").remove(old);
        }
        int id = nextId("pendingCards");
        JsonObject thpinfo = obj("trxflag", "trx", "tphtrxcrtime", date(0), "sign", Long.toHexString(random.nextLong()),
                "trxsn", "TS" + System.currentTimeMillis(), "tphtrxid", id);
        JsonObject pending = obj("id", id, "customerId", id(u), "payName", payName, "cardNo", cardNo, "accountNo", accountNo,
                "bankName", bankName, "mobile", mobile, "acctType", c.s("acctType"), "idtype", c.i("idtype"));
        pending.add("thpinfo", thpinfo);
        list("pendingCards").add(pending);
        sendSms(mobile);
        c.say = "验证码已发送至银行预留手机";
        JsonObject reply = obj("returnMsg", c.say);
        reply.add("thpinfo", thpinfo.deepCopy());
        return reply;
    }

    /** Step 2: the SMS code turns the pending binding into a bound card. */
    private JsonElement confirmCard(Call c) {
        JsonObject u = c.user();
        JsonObject pending = first("pendingCards", b -> num(b, "customerId") == id(u) && str(b, "accountNo").equals(c.s("accountNo")));
        if (pending == null) {
            throw fail("请先获取验证码");
        }
        checkSms(str(pending, "mobile"), c.s("smsCode"));
        list("pendingCards").remove(pending);
        JsonObject bin = cardInfo(str(pending, "accountNo"));
        int id = nextId("bankCards");
        JsonObject card = copy(pending, "customerId", "payName", "cardNo", "accountNo", "bankName", "mobile", "acctType", "idtype");
        card.addProperty("id", id);
        card.addProperty("bankcode", str(bin, "bank"));
        card.addProperty("validDate", "");
        card.addProperty("cvv2", "");
        card.addProperty("agreeid", "AG" + System.currentTimeMillis() + id);
        card.addProperty("addDate", System.currentTimeMillis());
        list("bankCards").add(card);
        c.say = "银行卡绑定成功";
        return null;
    }

    /** The card-info lookup's reply shape: {validated, cardType, bank, key, stat, messages}, from the seed's BIN table. */
    private JsonObject cardInfo(String cardNo) {
        JsonObject bin = first("cardBins", b -> !cardNo.isEmpty() && cardNo.startsWith(str(b, "bin")));
        JsonObject o = obj("key", cardNo, "stat", "ok", "validated", bin != null);
        JsonArray messages = new JsonArray();
        if (bin != null) {
            o.addProperty("bank", str(bin, "bank"));
            o.addProperty("cardType", str(bin, "cardType"));
        } else {
            messages.add(obj("errorCodes", "CARD_BIN_NOT_MATCH", "name", "cardNo"));
        }
        o.add("messages", messages);
        return o;
    }

    // ---- addresses

    private JsonObject address(JsonObject u, int id) {
        JsonObject a = first("addresses", x -> num(x, "customerId") == id(u) && num(x, "id") == id);
        if (a == null) {
            throw fail("地址不存在");
        }
        return a;
    }

    /** Add (a == null) or edit: the AddressBean keys that are sent are taken over. */
    private JsonElement saveAddress(Call c, JsonObject a) {
        JsonObject u = c.user();
        if (a == null) {
            c.need("contactMan", "请输入收货人姓名");
            c.need("mobile", "请输入手机号码");
            c.need("address", "请输入详细地址");
            a = obj("id", nextId("addresses"), "customerId", id(u), "isDefault", 0, "addDate", date(0));
            for (String key : ADDRESS_TEXT) {
                a.addProperty(key, "");
            }
            for (String key : ADDRESS_INT) {
                a.addProperty(key, 0);
            }
            list("addresses").add(a);
        }
        for (String key : ADDRESS_TEXT) {
            if (c.p.containsKey(key)) {
                a.addProperty(key, c.s(key));
            }
        }
        for (String key : ADDRESS_INT) {
            if (c.p.containsKey(key)) {
                a.addProperty(key, c.i(key));
            }
        }
        if (c.i("isDefault") == 1 || where("addresses", x -> num(x, "customerId") == id(u)).size() == 1) {
            makeDefault(a);
        }
        c.say = "地址已保存";
        return null;
    }

    private void makeDefault(JsonObject a) {
        for (JsonObject x : where("addresses", x -> num(x, "customerId") == num(a, "customerId"))) {
            x.addProperty("isDefault", x == a ? 1 : 0);
        }
    }

    // ---- notices

    private static boolean isRead(JsonObject item, JsonObject u) {
        return u != null && item.getAsJsonArray("readBy").contains(new JsonPrimitive(id(u)));
    }

    private static void markRead(JsonObject item, JsonObject u) {
        if (u != null && !isRead(item, u)) {
            item.getAsJsonArray("readBy").add(id(u));
        }
    }

    // ---- state helpers

    private JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (filter.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private JsonObject first(String name, Predicate<JsonObject> filter) {
        List<JsonObject> rows = where(name, filter);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject byId(String name, int id) {
        return first(name, o -> num(o, "id") == id);
    }

    private int nextId(String name) {
        int max = 0;
        for (JsonObject o : where(name, o -> true)) {
            max = Math.max(max, num(o, "id"));
        }
        return max + 1;
    }

    /** A member by number, "V…" in any case; a number typed without its V is found too. */
    private JsonObject memberNo(String no) {
        return no.isEmpty() ? null : first("members", m -> str(m, "customNo").equalsIgnoreCase(no) || str(m, "customNo").equalsIgnoreCase("V" + no));
    }

    private static int classOf(JsonObject member) {
        return member == null ? 0 : num(member, "customClass");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> num(b, "id") - num(a, "id"));
        return rows;
    }

    /** One page (page from 1, size 10): count is the total, or 0 past the last page. */
    private static JsonArray page(Call c, List<JsonObject> rows, Function<JsonObject, JsonElement> out) {
        int size = c.i("size") > 0 ? c.i("size") : 10;
        int from = (Math.max(1, c.i("page")) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            a.add(out.apply(rows.get(i)));
        }
        c.count = a.size() == 0 ? 0 : rows.size();
        return a;
    }

    private static JsonArray copies(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key).deepCopy());
            }
        }
        return o;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else {
                o.addProperty(key, v == null ? "" : v.toString());
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    private static int id(JsonObject o) {
        return num(o, "id");
    }

    private static BigDecimal money(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static BigDecimal two(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static String cents(BigDecimal v) {
        return v.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static Fail fail(String message) {
        return new Fail(500, message);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? parseInt(x[i]) : 0) - (i < y.length ? parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- dates

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static String date(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(c.getTime());
    }

    private static String month(int monthsBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsBack);
        return new SimpleDateFormat("yyyyMM", Locale.ROOT).format(c.getTime());
    }

    /** dateType 0 = all, 1 = within a week, 2 = within a month. */
    private static boolean within(String date, int dateType) {
        if (dateType != 1 && dateType != 2) {
            return true;
        }
        try {
            return !new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(date).before(
                    new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(date(dateType == 1 ? 7 : 30)));
        } catch (ParseException e) {
            return false;
        }
    }

    /** Seed strings "@now-Nd" and "@month-N" become the date N days / the yyyyMM N months before now. */
    private static JsonElement seedDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(seedDates(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, seedDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = SEED_DATE.matcher(e.getAsString());
            if (m.matches()) {
                int n = Integer.parseInt(m.group(2));
                return new JsonPrimitive(m.group(1).equals("now") ? date(n) : month(n));
            }
        }
        return e;
    }
}
