/*
 * Holds the return-shipping data for one after-sale record: the carriers to choose from and the
 * return shipments. getRefundExpress reads this shape, and postRefundExpressSubmit posts the same
 * DataBean back, so one instance can be fetched, edited and sent. Each shipment entry carries
 * carrier, tracking number, amount, items and a warehouse address and contact.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The inherited generic data is one DataBean.
 */
public class RefundExpressModel extends BaseModel<RefundExpressModel.DataBean> {

    /**
     * afterOrderNumber : string
     * returnExpressCompanyList : [{"returnExpressCompanyId":"string","returnExpressCompanyName":"string"}]
     * returnExpressList : [{"returnExpressCompanyId":"string","returnExpressNo":"string","itemList":[
     * {"itemId":"string","itemTitle":"string","itemNum":0,"itemAmount":0,"itemUnitPrice":0,"imageUrl":"string",
     * "packageMedicineList":[{"packageMedicineId":0,"packageMedicineTile":"string","packageMedicineNum":0,
     * "packageMedicineAmount":0,"packageMedicineUnitPrice":0,"imageUrl":"string","state":0}]}],
     * "bothAmount":0,"returnExpressAddress":"string","whReceiver":"string","whMobile":"string"}]
     */

    public class DataBean implements Serializable {
        /**
         * Non-static inner class. Its nested beans are inner classes of it in turn, so building
         * them directly needs a DataBean instance first.
         */
        private String afterOrderNumber;
        /**
         * The carriers offered for the return, each a pair of id and name.
         */
        private List<ReturnExpressCompanyListBean> returnExpressCompanyList;
        /**
         * One entry for each return shipment. It carries its own company id and name, so it holds
         * the carrier details directly.
         */
        private List<ReturnExpressListBean> returnExpressList;

        public String getAfterOrderNumber() {
            return afterOrderNumber;
        }

        public void setAfterOrderNumber(String afterOrderNumber) {
            this.afterOrderNumber = afterOrderNumber;
        }

        public List<ReturnExpressCompanyListBean> getReturnExpressCompanyList() {
            return returnExpressCompanyList;
        }

        public void setReturnExpressCompanyList(List<ReturnExpressCompanyListBean> returnExpressCompanyList) {
            this.returnExpressCompanyList = returnExpressCompanyList;
        }

        public List<ReturnExpressListBean> getReturnExpressList() {
            return returnExpressList;
        }

        public void setReturnExpressList(List<ReturnExpressListBean> returnExpressList) {
            this.returnExpressList = returnExpressList;
        }

        /**
         * Has the returnExpressCompanyName field, which does not appear in the sample JSON of the
         * class comment. It stays null when the reply leaves it out.
         */
        public class ReturnExpressListBean implements Serializable {
            private String returnExpressCompanyName;
            /**
             * Same field name and type as in ReturnExpressCompanyListBean, so a chosen carrier's
             * id can be copied in directly.
             */
            private String returnExpressCompanyId;
            private String returnExpressNo;
            /**
             * A primitive float, so an absent amount reads as 0.
             */
            private float bothAmount;
            /**
             * Same item type as RefundDetialModel and AfterOrderListModel use.
             */
            private List<AfterOrderListModel.DataBean.ItemListBean> itemList;
            /**
             * returnExpressAddress, whReceiver and whMobile are the warehouse destination and
             * contact shown for sending goods back.
             */
            private String returnExpressAddress;
            private String whReceiver;
            private String whMobile;

            public String getReturnExpressCompanyName() {
                return returnExpressCompanyName;
            }

            public void setReturnExpressCompanyName(String returnExpressCompanyName) {
                this.returnExpressCompanyName = returnExpressCompanyName;
            }

            public String getReturnExpressCompanyId() {
                return returnExpressCompanyId;
            }

            public void setReturnExpressCompanyId(String returnExpressCompanyId) {
                this.returnExpressCompanyId = returnExpressCompanyId;
            }

            public String getReturnExpressNo() {
                return returnExpressNo;
            }

            public void setReturnExpressNo(String returnExpressNo) {
                this.returnExpressNo = returnExpressNo;
            }

            public float getBothAmount() {
                return bothAmount;
            }

            public void setBothAmount(float bothAmount) {
                this.bothAmount = bothAmount;
            }

            public List<AfterOrderListModel.DataBean.ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<AfterOrderListModel.DataBean.ItemListBean> itemList) {
                this.itemList = itemList;
            }

            public String getReturnExpressAddress() {
                return returnExpressAddress;
            }

            public void setReturnExpressAddress(String returnExpressAddress) {
                this.returnExpressAddress = returnExpressAddress;
            }

            public String getWhReceiver() {
                return whReceiver;
            }

            public void setWhReceiver(String whReceiver) {
                this.whReceiver = whReceiver;
            }

            public String getWhMobile() {
                return whMobile;
            }

            public void setWhMobile(String whMobile) {
                this.whMobile = whMobile;
            }

        }

        /**
         * Holds only an id and a display name, and all its accessors return the stored strings
         * unchanged.
         */
        public class ReturnExpressCompanyListBean {
            private String returnExpressCompanyId;
            private String returnExpressCompanyName;

            public String getReturnExpressCompanyName() {
                return returnExpressCompanyName;
            }

            public void setReturnExpressCompanyName(String returnExpressCompanyName) {
                this.returnExpressCompanyName = returnExpressCompanyName;
            }

            public String getReturnExpressCompanyId() {
                return returnExpressCompanyId;
            }

            public void setReturnExpressCompanyId(String returnExpressCompanyId) {
                this.returnExpressCompanyId = returnExpressCompanyId;
            }

        }

    }


}
