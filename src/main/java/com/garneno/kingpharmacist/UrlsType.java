/*
 * Lists the server environments the app can target, each pairing a base URL with a short tag. Urls
 * uses getUrl() of the selected type as its default domain. Several constants share one URL, so a
 * URL alone does not identify a constant.
 */
package com.garneno.kingpharmacist;

public enum UrlsType {
    /** 生产地址(走证书) **/
    ADMIN("https://admin.pharmacy.example","admin"),
    /** 生产地址(针对于部分生产环境不走https开发)**/
    ADMIN_HTTP("http://admin.pharmacy.example","admin"),
    /** 生产地址(不走证书) **/
    NO_HTTPS_ADMIN("http://admin.pharmacy.example","admin"),

    /** 预发布环境 **/
    PREPARE("http://prepare.pharmacy.example","prepare"),
    /** 开发环境 **/
    DEV("http://dev.pharmacy.example","dev"),
    /** 联调环境46 **/
    TEST_46("http://10.3.5.46:10529","46"),
    /** 联调环境48 **/
    TEST_48("http://10.3.5.48:10531","48"),
    /** 联调环境67 **/
    TEST_67("http://10.3.5.67:9528","67"),
    /** 联调环境45 **/
    TEST_45("http://admin45.pharmacy.example","45"),

    /** 本地环境 **/
    TEST_LOC("http://10.2.100.37:8080","loc"),
    /** 无证书调试 针对于生产环境**/
    TEST_NO_HTTPS("http://admin.pharmacy.example","https");

    private String type;
    private String url; //地址
    /**
     * Takes the URL first and the tag second, the reverse of the field order.
     */
    UrlsType(String url, String type){
        this.url = url;
        this.type = type;
    }

    public String getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }

    /**
     * Prints both fields for logging. The tag of TEST_NO_HTTPS reads https, though its URL uses
     * plain http.
     */
    @Override
    public String toString() {
        return "UrlsType{" +
                "type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
