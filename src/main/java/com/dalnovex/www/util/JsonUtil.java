/*
 * Keeps one shared instance that turns JSON text into beans with a lazily created Gson. It reads
 * the area list from the bundled area.json asset and deep-copies lists by serializing them. Parse
 * and copy failures are printed and give an empty or partial result instead of an exception.
 */
package com.dalnovex.www.util;

import android.content.Context;

import com.google.gson.Gson;
import com.dalnovex.www.shop.bean.AreasJsonAreaBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.AreasJsonCityBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * JSON转bean工具类
 */

public class JsonUtil {

    /**
     * Created by whichever parse method runs first, then reused by both.
     */
    private Gson gson;
    private ArrayList<AreasJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreasJsonCityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreasJsonAreaBean>>> options3Items = new ArrayList<>();
    private static JsonUtil jsonUtil;

    /**
     * Lazily builds the single instance; synchronized so two threads cannot each create one.
     */
    public static synchronized JsonUtil getInstate() {
        if (jsonUtil == null) {
            jsonUtil = new JsonUtil();
        }
        return jsonUtil;
    }

    public ArrayList<AreasJsonBean> getJsonData(Context context) {
        //获取assets目录下的json文件数据
        String jsonData = new GetJsonDataUtil().getJson(context, "area.json");

        // Caches the parsed list in options1Items as well as returning it.
        options1Items = parseData(jsonData);//用Gson 转成实体
        return options1Items;
    }

    public ArrayList<AreasJsonBean> parseData(String result) {//Gson 解析
        ArrayList<AreasJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            if (gson == null) {
                gson = new Gson();
            }
            // Each array element is turned back into text and parsed on its own. If one element
            // fails, the catch ends the loop, and the beans added before it are still returned. An
            // element that is not an object also lands in the catch.
            for (int i = 0; i < data.length(); i++) {
                AreasJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AreasJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    public <T> T parseJsonObject(String json, Class<T> type) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, type);
    }


    /**
     * Round-trips the list through Java serialization, so the copy holds newly read element
     * objects. Every element must be Serializable; otherwise the error is printed and an empty
     * list is returned.
     */
    public <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
