/*
 * Response holder with a status code, a message and a nested DataBean, made Parcelable so it can
 * be put into Intents or Bundles. Only msg and status travel through the parcel. The data field is
 * not written, so an instance rebuilt by CREATOR has null data.
 */
package com.ixretec.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GetGoldBean implements Parcelable {

    private DataBean data;
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int pStatus) {
        status = pStatus;
    }

    /**
     * Reads in the same order that writeToParcel writes, msg first and then status. Changing one
     * order without the other would put values into the wrong fields.
     */
    protected GetGoldBean(Parcel in) {
        msg = in.readString();
        status = in.readInt();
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
        dest.writeInt(status);
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<GetGoldBean> CREATOR = new Creator<GetGoldBean>() {
        @Override
        public GetGoldBean createFromParcel(Parcel in) {
            return new GetGoldBean(in);
        }

        @Override
        public GetGoldBean[] newArray(int size) {
            return new GetGoldBean[size];
        }
    };


    /**
     * Plain nested data with no Parcelable support of its own. Numeric fields stay zero when the
     * response leaves them unset.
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
