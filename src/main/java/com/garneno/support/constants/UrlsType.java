/*
 * Holds the fixed set of deployment environments, each with a front-end address, a short type key,
 * an omronUrl API address and a newUrl, and picks related service addresses from the current web
 * domain. The static helpers read the domain from Urls and match it by substring, so the result
 * depends on whatever Urls holds when they are called. getImgUrls first uses an image address
 * stored in preferences, and the other helpers decide from the domain alone.
 */
package com.garneno.support.constants;

/**
 * Description:地址
 */
public enum UrlsType {

    /**
     * Each constant passes url, type, omronUrl and newUrl in that order, and newUrl starts as an
     * empty string for every constant.
     */
    ADMIN("https://frontend.shop-one.example/", "admin","http://api.shop-one.example/",""),
            PREPARE("http://prepare.shop-two.example/", "prepare","http://fat-api.shop-one.example/",""),
            DEV("https://dev-frontend.shop-one.example/", "dev","http://fat-api.shop-one.example/",""),
            FAT("https://fat-frontend.shop-one.example/", "fat","http://fat-api.shop-one.example/",""),
            UAT("https://uat-frontend.shop-one.example/", "uat","http://fat-api.shop-one.example/",""),
            TEST_BACK("http://adminback.shop-two.example/", "adminback","http://fat-api.shop-one.example/",""),
            TEST_LOC("http://10.2.98.7:8010/", "loc","http://fat-api.shop-one.example/",""),
            TEST_NO_HTTPS("http://frontend.shop-one.example/", "no_https","http://fat-api.shop-one.example/",""),
            JK_TEST("https://fat-api.shop-one.example/tracker/", "jk_test","http://fat-api.shop-one.example/",""),
    JK_ADMIN("https://tracker.shop-one.example/", "jk_admin","http://fat-api.shop-one.example/","");

    private String url;
    private String type;
    private String omronUrl;
    private String newUrl;

    UrlsType(String url, String type,String omronUrl, String newUrl) {
        this.url = url;
        this.type = type;
        this.omronUrl = omronUrl;
        this.newUrl = newUrl;
    }

    public String getNewUrl() {
        return newUrl;
    }

    /**
     * Enum constants are single shared instances, so a value set here is seen by every caller of
     * that constant for the rest of the process.
     */
    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getOmronUrl() { return omronUrl;}

    /**
     * When the application context is null, the preference lookup is skipped and the stored value
     * counts as empty.
     */
    public static String getImgUrls() {
        // the image address the Settings screen keeps ("melralia"/"imageUrl", as constantresmodule's Urls reads it)
        String kept = com.garneno.support.ApplicationForModule.appContext == null ? ""
                : "" + com.garneno.support.utils.MLSPUtil.get("melralia", "imageUrl", "");
        // A non-empty stored address always wins over the domain rules below.
        if (!kept.isEmpty()) return kept;
        return Urls.WEB_DOMAIN.indexOf("://dev-console.shop-one.example/") != -1 || Urls.WEB_DOMAIN.equals(TEST_LOC.getUrl())
                ? "http://images-pub.shop-one.example/"
                : Urls.WEB_DOMAIN.indexOf("://prepare.shop-two.example/") != -1
                ? "http://preimage.shop-two.example/"
                : Urls.WEB_DOMAIN.indexOf("://admin45.shop-two.example/") != -1
                ? "http://images-pub.shop-one.example/"
                : "http://images-pub.shop-one.example/";
    }

    /**
     * The match needs "://" directly before "frontend", so ADMIN and TEST_NO_HTTPS match while DEV
     * ("://dev-frontend...") falls through to the second address.
     */
    public static String getImgBjUrls() {
        return Urls.WEB_DOMAIN.indexOf("://frontend.shop-one.example/") != -1
                ? "http://images-pub.shop-one.example/"
                : "http://203.0.113.10:9900/";
    }

    /**
     * Reads the domain through Urls.getWebDomain() rather than the WEB_DOMAIN field the other
     * helpers use.
     */
    public static boolean isAdmin() {
        return Urls.getWebDomain().indexOf("://frontend.shop-one.example/") != -1;
    }

    /**
     * Any one of the three substrings selects the wap host; any other domain gets the yj host.
     */
    public static String getGoodsShareUrls() {
        return Urls.WEB_DOMAIN.indexOf("://frontend.shop-one.example/") != -1
                || Urls.WEB_DOMAIN.indexOf("://uat-console.shop-one.example/") != -1
                || Urls.WEB_DOMAIN.indexOf("://adminback.shop-two.example/") != -1
                ? "http://wap.shop-two.example/"
                : "http://yj.shop-two.example/";
    }

    /**
     * Returns the url of one of the two tracker constants, using the same "://frontend" test as
     * isAdmin.
     */
    public static String getTrackerUrls() {
        return Urls.WEB_DOMAIN.indexOf("://frontend.shop-one.example/") != -1
                ? JK_ADMIN.getUrl()
                : JK_TEST.getUrl();
    }

    @Override
    public String toString() {
        // Prints only type and url; omronUrl and newUrl are left out.
        return "UrlsType{" +
                "type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
