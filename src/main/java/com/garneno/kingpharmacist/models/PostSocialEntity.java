/*
 * Paging request for a tab of social content, with size set to 10 by both constructors.
 */
package com.garneno.kingpharmacist.models;

public class PostSocialEntity {

    /**
     * Leaves refreshTag and diseaseCode null.
     */
    public PostSocialEntity(int curent, String key, int tabId) {
        this.current = curent;
        this.keyword = key;
        this.tabId = tabId;
        this.size = 10;
    }

    /**
     * Same as the shorter constructor, plus refreshTag and diseaseCode.
     */
    public PostSocialEntity(int curent, String key, int tabId,String refreshTag,String diseaseCode) {
        this.current = curent;
        this.keyword = key;
        this.tabId = tabId;
        this.size = 10;
        this.refreshTag = refreshTag;
        this.diseaseCode = diseaseCode;
    }

    public int current;
    public int size;
    public String keyword;
    public int tabId;//有顺序
    public String refreshTag;
    public String diseaseCode;
}
