/*
 * Response model for the invite-code list. The payload bean holds the account's app invite code
 * and a list of ListPromoGoodsBean order rows, and the outer model also carries pagination.
 * ListPromoGoodsBean doubles as a list row: its viewType marks it as an order row or as a title,
 * app-code, loading or end row, and the static factories build those non-order rows.
 * ViewType.valueOf(int) maps an int back to a constant by ordinal.
 */
package com.garneno.support.http.api.setting_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class PromotionOrderModel extends BaseModel<PromotionOrderModel.PromotionOrderBean> {



    public static class PromotionOrderBean implements Serializable{
        /**
         * appPromoCode : SGO1A762
         * listPromoGoods : [{"goodsImages":["string"],"goodsNumber":0,"orderId":"string","orderPrice":0,"pharmacyName":"string","promoCode":"string","createOrderTime":"string"}]
         */

        private String appPromoCode;
        private List<ListPromoGoodsBean> listPromoGoods;

        public String getAppPromoCode() {
            return appPromoCode;
        }

        public void setAppPromoCode(String appPromoCode) {
            this.appPromoCode = appPromoCode;
        }

        public List<ListPromoGoodsBean> getListPromoGoods() {
            return listPromoGoods;
        }

        public void setListPromoGoods(List<ListPromoGoodsBean> listPromoGoods) {
            this.listPromoGoods = listPromoGoods;
        }

        /**
         * Every field is null, 0 or false until set, except viewType.
         */
        public static class ListPromoGoodsBean implements Serializable {
            /**
             * goodsImages : ["string"]
             * goodsNumber : 0
             * orderId : string
             * orderPrice : 0
             * pharmacyName : string
             * promoCode : string
             * createOrderTime : string
             */

            private List<String> goodsImages;
            private int goodsNumber;
            private String orderId;
            private float orderPrice;
            private String pharmacyName;
            private String promoCode;
            private String createOrderTime;

            /**
             * The initializer runs in the constructor, so every new instance starts as
             * PromotionOrderView. The factories overwrite it; an instance built through the
             * constructor and left alone stays an order row.
             */
            private ViewType viewType = ViewType.PromotionOrderView;

            /**
             * appPromoCode, editCode and isLoading are absent from the sample row. Here only
             * creadPromoCodeView sets appPromoCode, and editCode and isLoading change only through
             * their setters.
             */
            private String appPromoCode ;
            private String editCode;
            private boolean isLoading;

            /**
             * Builds a PromotionAppView row that carries appCode; every order field stays null or
             * 0.
             */
            public static ListPromoGoodsBean creadPromoCodeView(String appCode){
                ListPromoGoodsBean titleView = new ListPromoGoodsBean();
                titleView.setViewType(ViewType.PromotionAppView);
                titleView.setAppPromoCode(appCode);
                return titleView;
            }
            /**
             * Builds a bare titleView row. Each factory names its local titleView, whatever type
             * it sets.
             */
            public static ListPromoGoodsBean creadTitleView(){
                ListPromoGoodsBean titleView = new ListPromoGoodsBean();
                titleView.setViewType(ViewType.titleView);
                return titleView;
            }
            /**
             * Builds a bare loadingView row with no data.
             */
            public static ListPromoGoodsBean creadLoadingView(){
                ListPromoGoodsBean titleView = new ListPromoGoodsBean();
                titleView.setViewType(ViewType.loadingView);
                return titleView;
            }
            /**
             * Builds a bare endView row with no data.
             */
            public static ListPromoGoodsBean creadEndingView(){
                ListPromoGoodsBean titleView = new ListPromoGoodsBean();
                titleView.setViewType(ViewType.endView);
                return titleView;
            }

            public String getPharmacyName() {
                return pharmacyName;
            }

            public void setPharmacyName(String pharmacyName) {
                this.pharmacyName = pharmacyName;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public float getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(float orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getCreateOrderTime() {
                return createOrderTime;
            }

            public void setCreateOrderTime(String createOrderTime) {
                this.createOrderTime = createOrderTime;
            }

            public String getPromoCode() {
                return promoCode;
            }

            public void setPromoCode(String promoCode) {
                this.promoCode = promoCode;
            }

            public int getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(int goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public List<String> getGoodsImages() {
                return goodsImages;
            }

            public void setGoodsImages(List<String> goodsImages) {
                this.goodsImages = goodsImages;
            }

            public ViewType getViewType() {
                return viewType;
            }

            public void setViewType(ViewType viewType) {
                this.viewType = viewType;
            }

            public String getAppPromoCode() {
                return appPromoCode;
            }

            public void setAppPromoCode(String appPromoCode) {
                this.appPromoCode = appPromoCode;
            }

            public String getEditCode() {
                return editCode;
            }

            public void setEditCode(String editCode) {
                this.editCode = editCode;
            }

            public boolean isLoading() {
                return isLoading;
            }

            public void setLoading(boolean loading) {
                isLoading = loading;
            }
        }
    }
    /**
     * Each constant's ordinal is its position here, from 0 for PromotionOrderView to 4 for
     * endView. Inserting or reordering constants changes which constant an int maps to in
     * valueOf(int).
     */
    public enum ViewType{
        PromotionOrderView,     //订单邀请码
        titleView,              //title
        PromotionAppView,       //生成邀请码
        loadingView,            //加载
        endView;                //底部间距

        /**
         * Overloads Enum.valueOf(String) rather than replacing it. For example, valueOf(2) returns
         * PromotionAppView, and valueOf(-1) or valueOf(5) throws IndexOutOfBoundsException.
         * values() builds a new array on each call, so this allocates twice.
         */
        public static ViewType valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return values()[ordinal];
        }
    }

    /**
     * Pagination sits on the outer model beside the payload, not inside PromotionOrderBean.
     */
    private PageModel pagination;                       //分页

    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }
}
