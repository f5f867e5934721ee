// Stand-in for the NIM UIKit module's payment card data, passed to the app's browser as a Parcelable extra.
package com.netease.nim.uikit.custom.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo implements Parcelable {
    private String orderId;
    private String paymentAmountActual;
    private boolean isNative;

    public PayInfo(String orderId, String paymentAmountActual, boolean isNative) {
        this.orderId = orderId;
        this.paymentAmountActual = paymentAmountActual;
        this.isNative = isNative;
    }

    protected PayInfo(Parcel in) {
        orderId = in.readString();
        paymentAmountActual = in.readString();
        isNative = in.readByte() != 0;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentAmountActual() {
        return paymentAmountActual;
    }

    public boolean getNative() {
        return isNative;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(paymentAmountActual);
        dest.writeByte((byte) (isNative ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PayInfo{orderId=" + orderId + ", paymentAmountActual=" + paymentAmountActual + ", native=" + isNative + "}";
    }
}
