/*
 * Shared singleton of helpers: a fixed list of sample image links, the price of a product for the
 * signed-in user's level, and year-month strings from 2014 up to the current month. getPrice reads
 * the user bean from ConfigUtil's shared instance on each call, so it follows whoever is signed in
 * at that moment.
 */
package com.dalnovex.www.util;

import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.person.bean.MainUserInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 契约-操作工具类
 */

public class OperateUtil {
    private static OperateUtil instance;

    private OperateUtil() {

    }

    public static synchronized OperateUtil getInstance() {
        if (instance == null) {
            instance = new OperateUtil();
        }
        return instance;
    }

    //获取测试图片
    public List<String> getTestUrls() {
        List<String> bannerList = new ArrayList<>();
        bannerList.add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1658566166,42361211&fm=26&gp=0.jpg");
        bannerList.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1308730894,2429691685&fm=26&gp=0.jpg");
        bannerList.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1459376643,4019310057&fm=26&gp=0.jpg");
        bannerList.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1763662387,3354708042&fm=26&gp=0.jpg");
        bannerList.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1075135191,3817496273&fm=26&gp=0.jpg");
        bannerList.add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2511389149,4193672884&fm=26&gp=0.jpg");
        return bannerList;
    }

    /**
     * 获取用户等级对应价格
     */
    public double getPrice(ProductModel bean) {
        // Stays 0 when customClass matches no case below, so an unlisted level gets a zero price.
        double price = 0;
        MainUserInfoBean userInfo = ConfigUtil.getInstate().getMainUserBean();
        // With no user bean the price is 0 and the product is not read.
        if (userInfo == null) {
            return 0;
        }
        // Levels 0 and 1 share the real price. Levels 2 to 5 take the vip, agency, shop2 and shop1
        // prices in turn, each converted by DoubleUtil.
        switch (userInfo.customClass) {
            case 0:
            case 1:
                price = DoubleUtil.decimalToDouble(bean.getReal_Price());
                break;
            case 2:
                price = DoubleUtil.decimalToDouble(bean.getVipPrice());
                break;
            case 3:
                price = DoubleUtil.decimalToDouble(bean.getAgencyPrice());
                break;
            case 4:
                price = DoubleUtil.decimalToDouble(bean.getShop2Price());
                break;
            case 5:
                price = DoubleUtil.decimalToDouble(bean.getShop1Price());
                break;
        }

        return price;
    }

    public List<String> getDateList() {
        List<String> dates = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 gives 1 to 12.
        int month = c.get(Calendar.MONTH) + 1;
        for (int i = 2014; i <= year; i++) {
            // Only the current year stops at the current month; earlier years run to 12. If the
            // current month is 3, the final year adds just 01, 02 and 03.
            int endMonth = i == year ? month : 12;
            for (int j = 1; j <= endMonth; j++) {
                // Pads to two digits, so month 3 becomes "03" and each entry is a six-character
                // year-then-month string.
                String monthText = j <= 9 ? "0" + j : String.valueOf(j);
                String date = String.format("%1$s%2$s", i, monthText);
                dates.add(date);
            }


        }
        return dates;

    }

    public String getLastDate() {
        List<String> dates = getDateList();
        // Picks the last entry, which is the current year and month.
        int index = dates.size() - 1 < 0 ? 0 : dates.size() - 1;
        return dates.get(index);
    }
}
