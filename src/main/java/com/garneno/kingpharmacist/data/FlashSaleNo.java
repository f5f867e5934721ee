/*
 * Bean for one flash-sale session: current date text, purchase begin and end times, image path, id
 * and name.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class FlashSaleNo extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * All time values are strings; nothing here parses them or checks that begin comes before end,
     * so any comparison happens in callers.
     */
    private String nowdate;
    private String purchaseBeginTime;
    private String purchaseEndTime;
    private String imgPath;
    /**
     * Primitive id, 0 until set.
     */
    private long sceneId;
    private String sceneName;

    public String getNowdate() {
        return nowdate;
    }

    public void setNowdate(String nowdate) {
        this.nowdate = nowdate;
    }

    public String getPurchaseBeginTime() {
        return purchaseBeginTime;
    }

    public void setPurchaseBeginTime(String purchaseBeginTime) {
        this.purchaseBeginTime = purchaseBeginTime;
    }

    public String getPurchaseEndTime() {
        return purchaseEndTime;
    }

    public void setPurchaseEndTime(String purchaseEndTime) {
        this.purchaseEndTime = purchaseEndTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public long getSceneId() {
        return sceneId;
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

}
