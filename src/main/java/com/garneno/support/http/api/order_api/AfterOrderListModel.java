/*
 * Models the user's after-sale orders as a BasePageModel typed with a list of DataBean. Each
 * DataBean ties an after-sale number and type to its remark and status text, the originating
 * order's number and status text, the pharmacy name and an express-button flag. It also holds
 * ItemListBean lines for the goods. itemList, orderNumber and pharmacyName have setters and can be
 * replaced after the reply is read; the other fields are read-only.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BasePageModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's after-sale orders.
 */
public class AfterOrderListModel extends BasePageModel<List<AfterOrderListModel.DataBean>> {

    public static class DataBean implements Serializable {
        private String afterOrderNumber;
        private int afterOrderType;
        private String afterSaleRemark;
        /**
         * The status arrives as display text only, with no numeric code beside it, so any
         * branching on it has to compare strings.
         */
        private String afterSaleStatusStr;
        private List<ItemListBean> itemList;
        private String orderNumber;
        private String orderStatusStr;
        private String pharmacyName;
        /**
         * A boolean whose getter is isToExpressBtnShow(); it stays false when the reply leaves it
         * unset.
         */
        private boolean isToExpressBtnShow;

        public String getAfterOrderNumber() {
            return afterOrderNumber;
        }

        public int getAfterOrderType() {
            return afterOrderType;
        }

        public String getAfterSaleRemark() {
            return afterSaleRemark;
        }

        public String getAfterSaleStatusStr() {
            return afterSaleStatusStr;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public String getPharmacyName() {
            return pharmacyName;
        }

        public void setPharmacyName(String pharmacyName) {
            this.pharmacyName = pharmacyName;
        }

        public boolean isToExpressBtnShow() {
            return isToExpressBtnShow;
        }

        public static class ItemListBean implements Serializable {
            /**
             * Amounts are floats, which cannot hold every decimal exactly: 0.1f is stored as about
             * 0.100000001. Format them for display rather than comparing them for equality.
             */
            private float actualPayAmount;
            /**
             * Each item repeats its after-sale order number, so an item can be traced back without
             * its DataBean.
             */
            private String afterOrderNumber;
            private String attachUrl;
            private String itemName;
            private int itemQuantity;
            private String itemSpec;
            private float itemTotalPrice;
            private float itemUnitPrice;
            /**
             * An int as received, 0 when unset; it is the only prescription marker on an item.
             */
            private int prescriptionType;

            public float getActualPayAmount() {
                return actualPayAmount;
            }

            public String getAfterOrderNumber() {
                return afterOrderNumber;
            }

            public String getAttachUrl() {
                return attachUrl;
            }

            public String getItemName() {
                return itemName;
            }

            public int getItemQuantity() {
                return itemQuantity;
            }

            public String getItemSpec() {
                return itemSpec;
            }

            public float getItemTotalPrice() {
                return itemTotalPrice;
            }

            public float getItemUnitPrice() {
                return itemUnitPrice;
            }

            public int getPrescriptionType() {
                return prescriptionType;
            }
        }
    }
}
