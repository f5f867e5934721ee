/*
 * Keeps the most recent HTTP request records, oldest first, capped at MAX_RECORD, in one static
 * list.
 */
package com.garneno.support.http;

import java.util.LinkedList;

/**
 * 保存网络请求的数据
 */

public class HttpDataUtils {

    /**
     * 暂存30条数据
     */
    private static final int MAX_RECORD = 30;
    private static LinkedList<HttpReqBean> httpData;

    /**
     * Must run before setHttpData, which would otherwise fail on a null list; calling it again
     * discards all stored records.
     */
    public static void initHttpData() {
        httpData = new LinkedList<>();
    }

    static void setHttpData(HttpReqBean pHttpReqBean) {
        // When size reaches 30 the oldest record is dropped first, so the list never grows past
        // 30.
        if (httpData.size() == MAX_RECORD) {
            httpData.removeFirst();
        }
        httpData.add(pHttpReqBean);
    }

    /**
     * Returns the live list itself, so changes made by the caller affect the stored records.
     */
    public static LinkedList<HttpReqBean> getHttpData() {
        return httpData;
    }
}
