package com.dalnovex.www.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalnovex.www.shop.bean.VersionBean;

/**
 * App version, phone number check and the update prompt.
 */
public class AppUtils {

    /**
     * The installed versionName, e.g. "1.5.6"; "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Shows the update prompt for the version stored in ConfigUtil when the server said there
     * is an update (isUpdate) with a download URL. isRequire leaves only the confirm button.
     */
    public static void upDateVersion(Activity activity, boolean isRequire) {
        VersionBean versionBean = ConfigUtil.getInstate().getVersionBean();
        if (versionBean == null || !versionBean.isIsUpdate() || TextUtils.isEmpty(versionBean.getPhoneAppUrl())) {
            return;
        }
        UpdateManager.getUpdateManager().showNoticeDialog(activity, versionBean.getPhoneAppUrl(), isRequire);
    }
}
