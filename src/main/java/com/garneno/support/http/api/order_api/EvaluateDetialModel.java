/*
 * Models one order's evaluation as a BaseModel typed with DataBean. DataBean keeps two lists of
 * the same CommentItemOriVOListBean type, plus the pharmacy name and the order number. Each item's
 * goods details (image, SKU id, name, spec, order number, flags) have getters only. Its comment
 * fields (text, image URLs, star ratings, anonymity) have setters only.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The evaluation of an order.
 */
public class EvaluateDetialModel extends BaseModel<EvaluateDetialModel.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * Has a setter, unlike commentItemOriVOList, so this list can be replaced. The two lists
         * are separate fields, and nothing here copies one into the other.
         */
        private List<CommentItemOriVOListBean> orderItemCommentDTOList;

        public List<CommentItemOriVOListBean> getOrderItemCommentDTOList() {
            return orderItemCommentDTOList;
        }

        public void setOrderItemCommentDTOList(List<CommentItemOriVOListBean> orderItemCommentDTOList) {
            this.orderItemCommentDTOList = orderItemCommentDTOList;
        }

        public static class CommentItemOriVOListBean implements Serializable {
            private String commentContent;
            private List<String> commentImgUrls;
            /**
             * Two ratings, one on the express delivery and one on the item; both are ints that
             * stay 0 until set.
             */
            private int expressCommentStar;
            /**
             * An int flag, not a boolean; it stays 0 unless setIsAnonymous is called.
             */
            private int isAnonymous;
            private int itemCommentStar;

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public void setCommentImgUrls(List<String> commentImgUrls) {
                this.commentImgUrls = commentImgUrls;
            }

            public void setExpressCommentStar(int expressCommentStar) {
                this.expressCommentStar = expressCommentStar;
            }

            public void setIsAnonymous(int isAnonymous) {
                this.isAnonymous = isAnonymous;
            }

            public void setItemCommentStar(int itemCommentStar) {
                this.itemCommentStar = itemCommentStar;
            }
            private String attachUrl;
            private String channelSkuId;
            /**
             * Int flags with no setters, so they keep the values the object was built with, or 0
             * when absent.
             */
            private int expressCommentFlag;
            private int itemCommentFlag;
            private String itemName;
            private String itemSpec;
            /**
             * A read-only express rating of its own, separate from the settable expressCommentStar
             * on the same item.
             */
            private int orderExpressCommentStar;
            private String orderNumber;
            private int prescriptionType;

            public String getAttachUrl() {
                return attachUrl;
            }

            public String getChannelSkuId() {
                return channelSkuId;
            }

            public int getExpressCommentFlag() {
                return expressCommentFlag;
            }

            public int getItemCommentFlag() {
                return itemCommentFlag;
            }

            public String getItemName() {
                return itemName;
            }

            public String getItemSpec() {
                return itemSpec;
            }

            public int getOrderExpressCommentStar() {
                return orderExpressCommentStar;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public int getPrescriptionType() {
                return prescriptionType;
            }
        }
        /**
         * Read-only list of the same item type as orderItemCommentDTOList, held apart from it.
         */
        private List<CommentItemOriVOListBean> commentItemOriVOList;
        private String pharmacyName;
        private String orderNumber;

        public List<CommentItemOriVOListBean> getCommentItemOriVOList() {
            return commentItemOriVOList;
        }

        public String getPharmacyName() {
            return pharmacyName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        /**
         * Apart from orderItemCommentDTOList, the only settable field of DataBean.
         */
        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }
}
