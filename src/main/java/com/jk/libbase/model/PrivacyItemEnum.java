/*
 * Each constant pairs a user-facing title and explanation with one Android permission.
 * getPrivacyItem walks the constants in declaration order and builds one PrivacySettingEntity per
 * constant, so reordering the constants reorders the privacy screen.
 */
package com.jk.libbase.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The system permissions the app asks for, as listed on the privacy screen.
 */
public enum PrivacyItemEnum {
    LOCATION("允许好药师访问位置信息", "用于推荐附近药店、计算配送范围", Manifest.permission.ACCESS_FINE_LOCATION),
    CAMERA("允许好药师访问相机", "用于扫码购药、拍摄处方与病历", Manifest.permission.CAMERA),
    STORAGE("允许好药师访问相册/存储", "用于上传处方图片、保存图片", Manifest.permission.READ_EXTERNAL_STORAGE),
    MICROPHONE("允许好药师访问麦克风", "用于在线问诊的语音与视频", Manifest.permission.RECORD_AUDIO),
    PHONE("允许好药师拨打电话", "用于联系客服与药店", Manifest.permission.CALL_PHONE);

    private final String title;
    private final String description;
    private final String permission;

    PrivacyItemEnum(String title, String description, String permission) {
        this.title = title;
        this.description = description;
        this.permission = permission;
    }

    /**
     * The grant state is checked fresh on every call. A permission granted or revoked in system
     * settings shows up the next time the list is built. A permission never requested reads as not
     * granted.
     */
    public static List<PrivacySettingEntity> getPrivacyItem(Context context) {
        List<PrivacySettingEntity> items = new ArrayList<>();
        for (PrivacyItemEnum item : values()) {
            boolean granted = ContextCompat.checkSelfPermission(context, item.permission) == PackageManager.PERMISSION_GRANTED;
            items.add(new PrivacySettingEntity(item.title, item.description, granted));
        }
        return items;
    }
}
