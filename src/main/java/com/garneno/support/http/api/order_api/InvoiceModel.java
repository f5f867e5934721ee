/*
 * Holds an order's invoice data as the typed payload of BaseModel. DataBean carries the order
 * number, status, invoice flag and title fields, plus a list of per-document entries with PDF and
 * image URLs. Besides plain accessors, DataBean derives two display strings from its own fields: a
 * status label and an invoice-type code.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class InvoiceModel extends BaseModel<InvoiceModel.DataBean> {

    /**
     * The accessors share fields under differing names, so the isTax pair and the invoice-type
     * code both work on the single isInvoice value.
     */
    public class DataBean implements Serializable {
        private String payerRegisterNo;
        private String createTime;
        private String orderNumber;
        private int orderStatus;
        /**
         * Read and written only through getIsTax and setIsTax. A value of 1 is the only one that
         * makes getInvoiceType return a non-empty string.
         */
        private int isInvoice;
        private int invoiceType;
        private String invoiceTitle;
        private String invoiceTitleType;
        private List<InvoiceDetailDTOListBean> invoiceDetailDTOList;

        public String getPayerRegisterNo() {
            return payerRegisterNo;
        }

        public void setPayerRegisterNo(String payerRegisterNo) {
            this.payerRegisterNo = payerRegisterNo;
        }

        /**
         * The accessor names spell "time" in lowercase while the field is createTime. Both methods
         * pair with that one field.
         */
        public String getCreatetime() {
            return createTime;
        }

        public void setCreatetime(String createtime) {
            this.createTime = createtime;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        /**
         * Maps codes 0 to 6 to fixed labels, running from awaiting payment to cancelled. Any other
         * code, such as 7 or -1, matches no case and yields the empty string.
         */
        public String getOrderStatusText() {
            String orderStatusStr = "";
            switch (orderStatus) {
                case 0:
                    orderStatusStr = "待支付";
                    break;
                case 1:
                    orderStatusStr = "待审核";
                    break;
                case 2:
                    orderStatusStr = "待接单";
                    break;
                case 3:
                    orderStatusStr = "待发货";
                    break;
                case 4:
                    orderStatusStr = "待收货";
                    break;
                case 5:
                    orderStatusStr = "已完成";
                    break;
                case 6:
                    orderStatusStr = "已取消";
                    break;
            }
            return orderStatusStr;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getIsTax() {
            return isInvoice;
        }

        public void setIsTax(int isTax) {
            this.isInvoice = isTax;
        }

        /**
         * Builds the code by string concatenation of the int invoiceType and invoiceTitleType, not
         * by addition. For example, invoiceType 2 with title type "1" gives "21". When isInvoice
         * is anything other than 1, it returns "" whatever the other fields hold.
         */
        public String getInvoiceType() {
            return isInvoice == 1 ? invoiceType + invoiceTitleType : "";
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceTitleType() {
            return invoiceTitleType;
        }

        public void setInvoiceTitleType(String invoiceTitleType) {
            this.invoiceTitleType = invoiceTitleType;
        }

        public List<InvoiceDetailDTOListBean> getInvoiceDetailDTOList() {
            return invoiceDetailDTOList;
        }

        public void setInvoiceDetailDTOList(List<InvoiceDetailDTOListBean> invoiceDetailDTOList) {
            this.invoiceDetailDTOList = invoiceDetailDTOList;
        }

        /**
         * One entry per invoice document, holding its order number, the PDF URL and the URL of its
         * image.
         */
        public class InvoiceDetailDTOListBean implements Serializable {
            private String orderNumber;
            private String pdfUrl;
            private String pdfImagUrl;


            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getPdfUrl() {
                return pdfUrl;
            }

            public void setPdfUrl(String pdfUrl) {
                this.pdfUrl = pdfUrl;
            }

            public String getPdfImagUrl() {
                return pdfImagUrl;
            }

            public void setPdfImagUrl(String pdfImagUrl) {
                this.pdfImagUrl = pdfImagUrl;
            }
        }
    }
}
