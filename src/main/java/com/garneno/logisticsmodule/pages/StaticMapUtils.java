/*
 * Builds the request URL for a static map image from a map of query parameters. The constructor
 * fills defaults through the same chained setters callers use: a fixed center, 250*150 size, zoom
 * 17, double scale and the key. Later setter calls overwrite entries by name, and getMapUrl joins
 * them, in HashMap iteration order rather than call order.
 */
package com.garneno.logisticsmodule.pages;

import com.garneno.support.utils.PrintLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Describe: 根据位置获取图片
 */
public class StaticMapUtils {
    final String BASE_URL = "https://restapi.amap.com/v3/staticmap?";
    final String KEY = "YOUR_AMAP_KEY";
    final String MARKER_IMG = "http://ico.ooopic.com/ajax/iconpng/?id=158688.png";
    /**
     * One entry per query parameter, so a repeated setter call replaces the earlier value.
     */
    private HashMap<String, String> parameters = new HashMap();
    private StaticMapUtils mapUtils;

    StaticMapUtils() {
        initParameters();
    }

    void initParameters() {
        // A fresh map here also drops any marker set before.
        parameters = new HashMap<>();
        setLocation("114.3669400000", "30.8791320000");
        setSize(250, 150);
        setZoom(17);
        isHD(true);
        parameters.put("key", KEY);

    }

    /**
     * 获取静态图片的网址
     *
     * @return 图片网址
     */
    public String getMapUrl() {
        String url = BASE_URL;
        Iterator iter = parameters.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // Every pair gets a leading &, so {zoom=17} gives "?&zoom=17" until the next step.
            url += "&" + key + "=" + val;
        }
        // Removes only the first &, turning "?&zoom=17&scale=2" into "?zoom=17&scale=2".
        url = url.replaceFirst("&", "");
        // 日志中隐藏密钥
        PrintLog.i("mapUrl",url.replace(KEY, "***"));
        return url;
    }

    /**
     * 设置标记的位置
     *
     * @param lon 经度
     * @param lat 纬度
     */
    public StaticMapUtils setMarker(String lon, String lat) {
        // The marker value has the form "-1,<icon>,0:lon,lat".
        parameters.put("markers", "-1," + MARKER_IMG + ",0:" + lon + "," + lat);
        return this;
    }

    /**
     * 设置地图中心点
     *
     * @param lon 经度
     * @param lat 纬度
     */
    public StaticMapUtils setLocation(String lon, String lat) {
        parameters.put("location", lon + "," + lat);
        return this;
    }

    /**
     * 设置放大大小
     */
    public StaticMapUtils setZoom(int zoom) {
        parameters.put("zoom", zoom + "");
        return this;
    }

    /**
     * 设置图片大小
     *
     * @param whith  宽
     * @param height 高
     */
    public StaticMapUtils setSize(int whith, int height) {
        // Width and height join with *, so 250 and 150 give "250*150".
        parameters.put("size", whith + "*" + height);
        return this;
    }

    /**
     * 设置是否是2倍图
     *
     * @param isHd true:设置为2倍
     */
    public StaticMapUtils isHD(boolean isHd) {
        // true maps to "2", false to "1".
        parameters.put("scale", (isHd ? 2 : 1) + "");
        return this;
    }
}
