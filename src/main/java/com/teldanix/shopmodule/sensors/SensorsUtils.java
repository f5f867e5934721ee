/*
 * Static tracking entry points that the shop screens call with page durations, cart edits, clicks
 * and search results, each taking its details as plain values. getProductIdList is the one member
 * that computes anything: it turns products into their mpId strings, the List<String> shape that
 * trackBrowseDemandList takes.
 */
package com.teldanix.shopmodule.sensors;

import com.teldanix.shopmodule.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking events of the shop screens. The analytics back end is not part of this build, so the
 * events go nowhere.
 */
public class SensorsUtils {

    /**
     * Keeps the input order and always returns a new mutable list. A null input gives an empty
     * list rather than null, so callers can pass the result on without a check. A null element
     * inside the list throws on getMpId.
     */
    public static List<String> getProductIdList(List<Product> products) {
        List<String> ids = new ArrayList<>();
        if (products != null) for (Product p : products) ids.add(String.valueOf(p.getMpId()));
        return ids;
    }

    public static void trackBrowsCategoryPage(String duration) {
    }

    public static void trackBrowsProductOrderList(String duration) {
    }

    public static void trackBrowsMinePage(String duration) {
    }

    public static void trackClickCoupon() {
    }

    public static void trackBrowseDemandList(List<String> productIds) {
    }

    /**
     * Every detail, including ids and classification levels, is passed as a String, so callers
     * format numbers before calling.
     */
    public static void trackDelShoppingCartCommodity(String mpId, String generalName, String name, String storeId,
                                                     String channel, String firstCfda, String secondCfda, String thirdCfda) {
    }

    /**
     * Quantity and price arrive as Strings too, so a count of 3 is passed as "3".
     */
    public static void trackModifyShoppingCartCommodityNum(String mpId, String generalName, String name, String spec,
                                                          String brand, String priceType, String price, String storeId,
                                                          String channel, String firstCfda, String secondCfda,
                                                          String thirdCfda, String num) {
    }

    public static void trackClickMallActivity(String page, String area, String module, String moduleName, String position,
                                              String name, String id, String url, String cfdaName, String goodsId) {
    }

    public static void trackClickShoppingCart(String pageName) {
    }

    public static void trackContactDoctor(String source) {
    }

    /**
     * The three arrays are org.json arrays of SKU ids, unlike the List<String> taken by
     * trackBrowseDemandList.
     */
    public static void trackSearchResultShow(String keyword, String keywordType, org.json.JSONArray shownSkuIds,
                                             org.json.JSONArray outOfStockSkuIds, org.json.JSONArray hiddenOutOfStockSkuIds) {
    }

    public static void trackClickSearchResult(String keyword, String keywordType, String position, String skuId, String commonName,
                                              String goodsName, String storeId, String businessType, String goodsType) {
    }
}
