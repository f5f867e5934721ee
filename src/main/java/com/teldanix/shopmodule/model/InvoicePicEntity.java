package com.teldanix.shopmodule.model;

import java.io.Serializable;

/** A picture of an order's invoice: its image, or the PDF it was issued as (InvoicePicAdapter). */
public class InvoicePicEntity implements Serializable {
    private String pdfImageUrl;
    private String pdfUrl;

    public String getPdfImageUrl() {
        return pdfImageUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
