/*
 * Builds the body that submits a settled order: payment, delivery and contact data, points,
 * invoice, the patient of prescription goods and the settled cart. Scalar fields are set one by
 * one. The invoice, patient and cart are nested objects filled through their own setters and then
 * attached. Every member has a setter only, so this code never reads the body back. Unset strings
 * and nested objects stay null, and ints and longs stay 0.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.CartVO;
import com.garneno.support.http.ReqBodyBase;

import java.io.Serializable;

/**
 * Request body: submit the settled order.
 */
public class ReqBodyPrepareOrderSubmit extends ReqBodyBase {

    /**
     * isTax is a string while isHiGou and ignoreExpiredActivity are ints, so each flag has to be
     * set in its own type.
     */
    private String isTax;
    private int ignoreExpiredActivity;
    /**
     * A long that stays 0 when no shipping choice is set.
     */
    private long shippingId;
    private String paymentType;
    private String memo;
    private int isHiGou;
    private String mobile;
    private String memberName;
    private String addrId;
    private String memcCode;
    /**
     * Points and their money value are strings, so no rounding or arithmetic happens here.
     */
    private String consumePoint;
    private String pointMoney;
    private String shipCompany;
    private String idName;
    private String idNumber;
    /**
     * The three nested objects are stored by reference, so changing them after attaching also
     * changes this body.
     */
    private TaxCompanyBean taxCompany;
    private Patient patient;
    private CartBean cart;

    public void setIsTax(String isTax) {
        this.isTax = isTax;
    }

    public void setIgnoreExpiredActivity(int ignoreExpiredActivity) {
        this.ignoreExpiredActivity = ignoreExpiredActivity;
    }

    public void setShippingId(long shippingId) {
        this.shippingId = shippingId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setIsHiGou(int isHiGou) {
        this.isHiGou = isHiGou;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setMemcCode(String memcCode) {
        this.memcCode = memcCode;
    }

    public void setConsumePoint(String consumePoint) {
        this.consumePoint = consumePoint;
    }

    public void setPointMoney(String pointMoney) {
        this.pointMoney = pointMoney;
    }

    public void setShipCompany(String shipCompany) {
        this.shipCompany = shipCompany;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setTaxCompany(TaxCompanyBean taxCompany) {
        this.taxCompany = taxCompany;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public void setCart(CartBean cart) {
        this.cart = cart;
    }

    /** The invoice asked for. */
    public static class TaxCompanyBean implements Serializable {
        /**
         * All three invoice values are plain strings, set independently and not checked here.
         */
        private String invoiceTitle;
        private String invoiceType;
        private String invoiceTaxpayerNo;

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setInvoiceTaxpayerNo(String invoiceTaxpayerNo) {
            this.invoiceTaxpayerNo = invoiceTaxpayerNo;
        }
    }

    /** The member the Rx goods are for, with the prescription picture. */
    public static class Patient implements Serializable {
        /**
         * Both patient values are strings that stay null until set.
         */
        private String drugUsersId;
        private String prescription;

        public void setDrugUsersId(String drugUsersId) {
            this.drugUsersId = drugUsersId;
        }

        public void setPrescription(String prescription) {
            this.prescription = prescription;
        }
    }

    /** The settled cart (one pharmacy and its lines). */
    public static class CartBean extends CartVO {
        /**
         * Adds an int flag to the inherited CartVO fields; it stays 0 unless set.
         */
        private int isAllInternalPurchase;

        public void setIsAllInternalPurchase(int isAllInternalPurchase) {
            this.isAllInternalPurchase = isAllInternalPurchase;
        }
    }
}
