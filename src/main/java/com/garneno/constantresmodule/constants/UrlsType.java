/*
 * Lists server environments, each as a base address paired with a short key. It also chooses the
 * image, goods-share and tracker hosts by testing the text of Urls.WEB_DOMAIN. Urls calls these
 * static methods during its own initialization, after WEB_DOMAIN is set.
 */
package com.garneno.constantresmodule.constants;

/**
 * 服务端环境域名定义
 */
public enum UrlsType {

    /**
     * 正式环境域名
     */
    ADMIN("https://admin.pharmacy-app.example/", "admin"),

    /**
     * 预上线环境域名
     */
    PREPARE("http://prepare.pharmacy-app.example/", "prepare"),

    /**
     * 开发环境域名
     */
    DEV("http://dev.pharmacy-app.example/", "dev"),

    /**
     * 46
     */
    TEST_46("http://10.3.5.46:10529/", "46"),

    /**
     * 48
     */
    TEST_48("http://10.3.5.48:10531/", "48"),

    /**
     * 67
     */
    TEST_67("http://10.3.5.67:9528/", "67"),

    /**
     * 45
     */
    TEST_45("http://admin45.pharmacy-app.example/", "45"),

    /**
     * 管理后台
     */
    TEST_BACK("http://adminback.pharmacy-app.example/", "adminback"),

    /**
     * 本地
     */
    TEST_LOC("http://10.2.98.7:8010/", "loc"),

    /**
     * 无https
     */
    TEST_NO_HTTPS("http://admin.pharmacy-app.example/", "no_https"),

    /**
     * 测试PHP
     */
    PHP_TEST("https://imprepare.pharmacy-app.example/api", "php_test"),

    /**
     * 测试
     */
    TEST_ZSH("http://10.2.98.11:8080/", "zsh"),

    /**
     * 正式PHP
     */
    PHP_ADMIN("https://im.pharmacy-app.example/api/", "php_admin"),

    /**
     * 测试_统计
     */
    JK_TEST("https://api.stats-test.example/tracker/", "jk_test"),

    /**
     * 正式_统计
     */
    JK_ADMIN("https://tracker.health-portal.example/", "jk_admin"),

    /**
     * The semicolon closes the constant list. The comma before it is allowed by the language.
     */
    ;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Set only by the constructor; nothing in the shown code reassigns them.
     */
    private String url;
    private String type;


    UrlsType(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public static String getImgUrls() {
        // DEV's address contains the dev text, and TEST_LOC is matched by equals, so both give the
        // dev image host. A saved address equal to TEST_LOC's but without the trailing "/" fails
        // the equals and is not treated as TEST_LOC.
        if (Urls.WEB_DOMAIN.indexOf("://dev.pharmacy-app.example/") == -1 && !Urls.WEB_DOMAIN.equals(TEST_LOC.getUrl())) {
            // PREPARE and TEST_45 get the pre-release image host. Every other address, including
            // ADMIN and the numeric test hosts, falls through to the main image host.
            if (Urls.WEB_DOMAIN.indexOf("://prepare.pharmacy-app.example/") != -1) {
                return "http://preimage.pharmacy-app.example/";
            }

            if (Urls.WEB_DOMAIN.indexOf("://admin45.pharmacy-app.example/") != -1) {
                return "http://preimage.pharmacy-app.example/";
            }

            return "http://image.pharmacy-app.example/";
        } else {
            return "http://devimage.pharmacy-app.example/";
        }
    }

    public static String getGoodsShareUrls() {
        // "://admin.pharmacy-app.example/" does not occur in "://adminback.pharmacy-app.example/",
        // hence the separate third test. TEST_NO_HTTPS contains the first text, so it gets the wap
        // host.
        if (Urls.WEB_DOMAIN.indexOf("://admin.pharmacy-app.example/") == -1 &&
                Urls.WEB_DOMAIN.indexOf("://admin45.pharmacy-app.example/") == -1 &&
                Urls.WEB_DOMAIN.indexOf("://adminback.pharmacy-app.example/") == -1) {
            return "http://yj.pharmacy-app.example/";
        } else {
            return "http://wap.pharmacy-app.example/";
        }
    }

    /****** 统计 begin ******/
    public static String getTrackerUrls() {

        // Only addresses containing the production host text get JK_ADMIN; TEST_45 and TEST_BACK
        // do not match, so they get JK_TEST.
        if (Urls.WEB_DOMAIN.indexOf("://admin.pharmacy-app.example/") != -1) {
            return JK_ADMIN.getUrl();
        }

        return JK_TEST.getUrl();
    }

    /****** 统计 end ******/

    @Override
    public String toString() {
        return "UrlsType{" + "type='" + type + '\'' + ", url='" + url + '\'' + '}';
    }

}
