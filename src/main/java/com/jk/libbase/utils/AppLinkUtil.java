package com.jk.libbase.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.jk.libbase.model.AppLinkEntity;

/**
 * Reads an in-app web link ("ddjkclient://…/web?url=<page>&showHeader=<mode>").
 */
public class AppLinkUtil {

    /** The link's page and header mode, or null when it names no page. */
    public static AppLinkEntity getAppLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        String url = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        AppLinkEntity entity = new AppLinkEntity();
        entity.url = url;
        entity.isShowHeader = uri.getQueryParameter("showHeader");
        return entity;
    }
}
