/*
 * Keeps one shared in-memory cache of the user, main user, version info, area list and category
 * list, each backed by a JSON string that Gson writes to and reads from storage through SPUtils
 * under a key from Constants. Every setter first removes the stored entry, writes fresh JSON only
 * when the value is non-null and save is true, then replaces the field. Every getter returns the
 * field, and when it is null tries once to rebuild it from the stored JSON. isLogin and getToken
 * are both derived from getUserBean. The public static flags are plain shared state that this
 * class never reads.
 */
package com.dalnovex.www.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.shop.BaseApplication;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.CategoryBean;
import com.dalnovex.www.shop.bean.UserBean;
import com.dalnovex.www.shop.bean.VersionBean;

import java.lang.reflect.Type;
import java.util.List;

public class ConfigUtil {
    private static ConfigUtil configUtil;
    /**
     * Only getInstate assigns gson, so any instance method that serializes needs getInstate to
     * have run at least once before it.
     */
    private static Gson gson;

    private MainUserInfoBean mainUserbean;
    private UserBean userbean;
    private VersionBean versionBean;

    public static boolean isClicked1 = false;
    public static boolean isClicked2 = false;
    public static boolean isClicked3 = false;
    public static boolean isClicked4 = false;
    public static boolean currentHomePage = false;

    private List<AreasJsonBean> areasList;
    private List<CategoryBean> cateList;

    /**
     * Get Instance
     */
    public synchronized static ConfigUtil getInstate() {
        // The method is synchronized, so two threads cannot both see null and create separate
        // instances, each with its own Gson.
        if (configUtil == null) {
            configUtil = new ConfigUtil();
            gson = new Gson();
        }
        return configUtil;
    }

    //*************UserBean*************//

    /**
     * set UserBean
     *
     * @param userbean userbean
     * @param save     save
     */
    public void setUserBean(UserBean userbean, boolean save) {
        // Removal comes first so the stored copy never outlives the call: setUserBean(bean, false)
        // drops the stored JSON and keeps bean only in memory, so after a restart getUserBean
        // returns null, and setUserBean(null, true) clears both copies.
        SPUtils.remove(BaseApplication.getInstance(), Constants.SAVE_KEY_SAVE_USERMODEL);
        if (userbean != null && save) {
            String json = gson.toJson(userbean);
            SPUtils.put(BaseApplication.getInstance(), Constants.SAVE_KEY_SAVE_USERMODEL, json);
        }
        this.userbean = userbean;
    }

    /**
     * Get UserBean
     */
    public UserBean getUserBean() {
        // A null field is the only trigger for reading storage. The "" default means "nothing
        // stored", so with no saved JSON the method returns null and repeats the lookup on the
        // next call.
        if (userbean == null) {
            String json = (String) SPUtils.get(BaseApplication.getInstance(), Constants.SAVE_KEY_SAVE_USERMODEL, "");
            if (!StringUtils.isEmpty(json)) {
                userbean = gson.fromJson(json, UserBean.class);
            }
        }
        return userbean;
    }

    /**
     * set mainUserBean
     *
     * @param mainUserbean mainUserbean
     * @param save         save
     */
    public void setMainUserBean(MainUserInfoBean mainUserbean, boolean save) {
        SPUtils.remove(BaseApplication.getInstance(), Constants.SAVE_KEY_SAVE_MAIN_USERMODEL);
        if (mainUserbean != null && save) {
            String json = gson.toJson(mainUserbean);
            SPUtils.put(BaseApplication.getInstance(), Constants.SAVE_KEY_SAVE_MAIN_USERMODEL, json);
        }
        this.mainUserbean = mainUserbean;
    }

    /**
     * Get MainUserBean
     */
    public MainUserInfoBean getMainUserBean() {
        if (mainUserbean == null) {
            String json = (String) SPUtils.get(BaseApplication.getInstance(), Constants.SAVE_KEY_SAVE_MAIN_USERMODEL, "");
            if (!StringUtils.isEmpty(json)) {
                mainUserbean = gson.fromJson(json, MainUserInfoBean.class);
            }
        }
        return mainUserbean;
    }

    /**
     * set VersionBean
     *
     * @param versionBean VersionBean
     * @param save        save
     */
    public void setVersionBean(VersionBean versionBean, boolean save) {
        SPUtils.remove(BaseApplication.getInstance(), Constants.SAVE_KEY_VERSION_BEAN);
        if (versionBean != null && save) {
            String json = gson.toJson(versionBean);
            SPUtils.put(BaseApplication.getInstance(), Constants.SAVE_KEY_VERSION_BEAN, json);
        }
        this.versionBean = versionBean;
    }

    /**
     * Get VersionBean
     */
    public VersionBean getVersionBean() {
        if (versionBean == null) {
            String json = (String) SPUtils.get(BaseApplication.getInstance(), Constants.SAVE_KEY_VERSION_BEAN, "");
            if (!StringUtils.isEmpty(json)) {
                versionBean = gson.fromJson(json, VersionBean.class);
            }
        }
        return versionBean;
    }

    /**
     * set AreasJsonBean
     *
     * @param areasList areasList
     * @param save      save
     */
    public void setAreasList(List<AreasJsonBean> areasList, boolean save) {
        SPUtils.remove(BaseApplication.getInstance(), Constants.SAVE_KEY_AREA_LIST);
        if (areasList != null && save) {
            String json = gson.toJson(areasList);
            SPUtils.put(BaseApplication.getInstance(), Constants.SAVE_KEY_AREA_LIST, json);
        }
        this.areasList = areasList;
    }

    /**
     * Get AreasJsonBean
     */
    public List<AreasJsonBean> getAreasList() {
        if (areasList == null) {
            String json = (String) SPUtils.get(BaseApplication.getInstance(), Constants.SAVE_KEY_AREA_LIST, "");
            if (!StringUtils.isEmpty(json)) {
                // An anonymous TypeToken subclass keeps the generic List<AreasJsonBean> type past
                // erasure. With a raw List.class, Gson would build generic map objects rather than
                // AreasJsonBean elements.
                Type type = new TypeToken<List<AreasJsonBean>>() {
                }.getType();
                areasList = gson.fromJson(json, type);
            }
        }
        return areasList;
    }

    /**
     * set CategoryBean
     *
     * @param cateList cateList
     * @param save     save
     */
    public void setCateList(List<CategoryBean> cateList, boolean save) {
        SPUtils.remove(BaseApplication.getInstance(), Constants.SAVE_KEY_CATE_LIST);
        if (cateList != null && save) {
            String json = gson.toJson(cateList);
            SPUtils.put(BaseApplication.getInstance(), Constants.SAVE_KEY_CATE_LIST, json);
        }
        this.cateList = cateList;
    }

    /**
     * Get CategoryBean
     */
    public List<CategoryBean> getCateList() {
        if (cateList == null) {
            String json = (String) SPUtils.get(BaseApplication.getInstance(), Constants.SAVE_KEY_CATE_LIST, "");
            if (!StringUtils.isEmpty(json)) {
                // Same TypeToken technique as getAreasList, here for List<CategoryBean>.
                Type type = new TypeToken<List<CategoryBean>>() {
                }.getType();
                cateList = gson.fromJson(json, type);
            }
        }
        return cateList;
    }

    /**
     * is Login
     */
    public boolean isLogin() {
        // True whenever a user bean exists either in memory or as stored JSON, since getUserBean
        // may restore it from storage.
        return getUserBean() != null;
    }

    /**
     * get Token
     */
    public String getToken() {
        // Returns "" rather than null when there is no user, so callers can append it directly.
        // Note that getUserBean is evaluated twice here.
        return getInstate().getUserBean() != null ? getInstate().getUserBean().getToken() : "";
    }

}
