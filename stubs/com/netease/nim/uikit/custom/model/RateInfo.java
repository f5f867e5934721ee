// Stand-in for the NIM UIKit module's rating card data, passed to the app's browser as a Parcelable extra.
package com.netease.nim.uikit.custom.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RateInfo implements Parcelable {
    private String sessionId;
    private String partnerId;
    private String partnerName;
    private String orderType;

    public RateInfo(String sessionId, String partnerId, String partnerName, String orderType) {
        this.sessionId = sessionId;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.orderType = orderType;
    }

    protected RateInfo(Parcel in) {
        sessionId = in.readString();
        partnerId = in.readString();
        partnerName = in.readString();
        orderType = in.readString();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getOrderType() {
        return orderType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(partnerId);
        dest.writeString(partnerName);
        dest.writeString(orderType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RateInfo> CREATOR = new Creator<RateInfo>() {
        @Override
        public RateInfo createFromParcel(Parcel in) {
            return new RateInfo(in);
        }

        @Override
        public RateInfo[] newArray(int size) {
            return new RateInfo[size];
        }
    };

    @Override
    public String toString() {
        return "RateInfo{sessionId=" + sessionId + ", partnerId=" + partnerId + ", partnerName=" + partnerName + ", orderType=" + orderType + "}";
    }
}
