/*
 * Response holder with a message and a nested DataBean, Parcelable like GetGoldBean but without a
 * top-level status field. Only msg is written to and read from the parcel, so a copy rebuilt by
 * CREATOR keeps the message and has null data.
 */
package com.ixretec.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GetGoldBeanss implements Parcelable {

    private DataBean data;
    private String msg;

    /**
     * Must read exactly what writeToParcel writes, a single string. Any new parceled field has to
     * be added to both methods in the same order.
     */
    protected GetGoldBeanss(Parcel in) {
        msg = in.readString();
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
    }

    public static final Creator<GetGoldBeanss> CREATOR = new Creator<GetGoldBeanss>() {
        @Override
        public GetGoldBeanss createFromParcel(Parcel in) {
            return new GetGoldBeanss(in);
        }

        @Override
        public GetGoldBeanss[] newArray(int size) {
            return new GetGoldBeanss[size];
        }
    };
    /**
     * Has the same fields as GetGoldBean.DataBean but is a separate type, so values cannot be
     * assigned between the two without copying field by field.
     */
    public static class DataBean {

        private double fullGold;
        private int full;
        private int status;
        private double overage;

        public double getFullGold() {
            return fullGold;
        }

        public void setFullGold(double fullGold) {
            this.fullGold = fullGold;
        }

        public int getFull() {
            return full;
        }

        public void setFull(int full) {
            this.full = full;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getOverage() {
            return overage;
        }

        public void setOverage(double overage) {
            this.overage = overage;
        }
    }
}
