package com.dalnovex.www.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalnovex.www.person.bean.AddressBean;

/**
 * Small helpers shared by the screens and presenters.
 */
public class CommonTools {

    /**
     * The app's success test for a server reply: code 200 and msg exactly "ok".
     */
    public static boolean isRequestOk(int code, String msg) {
        return code == 200 && "ok".equals(msg);
    }

    /**
     * Success by the code alone, for replies whose msg is not checked.
     */
    public static boolean isRequestOk(int code) {
        return code == 200;
    }

    /**
     * Pages needed for count rows, size rows a page, e.g. 21 rows of 10 make 3 pages.
     */
    public static int getTotalPage(int count, int size) {
        return (count + size - 1) / size;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copyContent(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("content", content));
    }

    /**
     * Shows only the first and last four digits, e.g. "6222 **** **** 7890". Numbers of eight
     * digits or fewer are returned as they are.
     */
    public static String getHideBankCardNum(String cardNo) {
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo;
        }
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * For amounts: null or empty becomes "0".
     */
    public static String replaceNull(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * For names and numbers shown as text: null or empty becomes "暂无".
     */
    public static String replaceEmpty(String value) {
        return TextUtils.isEmpty(value) ? "暂无" : value;
    }

    /**
     * A bank card number is 16 to 19 digits whose last digit is the Luhn check digit.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int digit = cardNo.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * Card type code of the card-number lookup in words: DC debit, CC credit, SCC semi-credit,
     * PC prepaid; anything else gives "".
     */
    public static String getCardType(String cardType) {
        if ("DC".equals(cardType)) {
            return "储蓄卡";
        } else if ("CC".equals(cardType)) {
            return "信用卡";
        } else if ("SCC".equals(cardType)) {
            return "准贷记卡";
        } else if ("PC".equals(cardType)) {
            return "预付费卡";
        }
        return "";
    }

    /**
     * Province, city, district and street, separated by spaces.
     */
    public static String getAddress(AddressBean bean) {
        return String.format("%1$s %2$s %3$s %4$s", bean.sheng, bean.shi, bean.qu, bean.address);
    }
}
