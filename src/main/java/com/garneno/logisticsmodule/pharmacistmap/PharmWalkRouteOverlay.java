/*
 * Walking-route counterpart of the driving overlay, extending the AMap WalkRouteOverlay. After
 * construction the node icons are hidden and the overlay is removed from the map, leaving the
 * caller to set start and end icons and a color and then add it. The getters return those stored
 * values, and anything not overridden keeps base-class behavior.
 */
package com.garneno.logisticsmodule.pharmacistmap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * 用于显示步行路线的类
 */
public class PharmWalkRouteOverlay extends WalkRouteOverlay {
    private BitmapDescriptor startBitmap;
    private BitmapDescriptor endBitmap;
    private String walkColor;
    private int walkColorId;

    /**
     * 构造函数
     *
     * @param context    需要用来构造 WalkRouteOverlay 对象的 Context
     * @param amap       指定要添加WalkRouteOverlay 的AMap 对象
     * @param walkPath   WalkPath 对象
     * @param startPoint 起点位置
     * @param endPoint   终点位置
     */
    public PharmWalkRouteOverlay(Context context, AMap amap, WalkPath walkPath,
                                 LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context, amap, walkPath, startPoint, endPoint);
        // Intermediate node markers are turned off.
        setNodeIconVisibility(false);
        // Removes whatever is on the map, so the route appears only when the caller adds it.
        removeFromMap();
    }

    /**
     * 将路线移动到可视区域
     */
    @Override
    public void zoomToSpan() {
        super.zoomToSpan();
    }

    @Override
    public int getWalkColor() {
        // The stored value from setWalkColor, or 0 before any call.
        return walkColorId;
    }

    @Override
    public BitmapDescriptor getStartBitmapDescriptor() {
        // Null unless setStartBitmapDescriptor has been called.
        return startBitmap;
    }

    @Override
    public BitmapDescriptor getEndBitmapDescriptor() {
        return endBitmap;
    }

    @Override
    public BitmapDescriptor getWalkBitmapDescriptor() {
        return super.getWalkBitmapDescriptor();
    }

    /**
     * 设置路线的颜色
     *
     * @param color 颜色的id
     */
    public void setWalkColor(int color) {
        // Kept unchanged for getWalkColor.
        walkColorId = color;
    }

    public void setStartBitmapDescriptor(int resId) {
        // Replaces any earlier start icon with one built from the resource id.
        startBitmap = BitmapDescriptorFactory.fromResource(resId);
    }

    public void setEndBitmapDescriptor(int resId) {
        endBitmap = BitmapDescriptorFactory.fromResource(resId);
    }

}
