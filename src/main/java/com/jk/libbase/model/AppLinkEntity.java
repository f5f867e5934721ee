package com.jk.libbase.model;

/**
 * An in-app link "ddjkclient://<host>/web?url=…&showHeader=…": the page to open and its header mode.
 */
public class AppLinkEntity {
    public String url;
    public String isShowHeader;
}
