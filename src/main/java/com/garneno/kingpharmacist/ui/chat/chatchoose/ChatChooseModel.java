/*
 * Data model for the pharmacist consultation list: a status, a message and a list of DataBean
 * entries. Each entry carries the pharmacist's id, name, image, type, labels, rating, answer count
 * and nested credentials. It implements Parcelable, but only status and msg are written, so a copy
 * rebuilt from a Parcel has null data.
 */
package com.garneno.kingpharmacist.ui.chat.chatchoose;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 药师咨询数据模型
 */
public class ChatChooseModel implements Parcelable{

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only status then msg are written. The Parcel constructor must read them back in this
        // same order, or the values get mixed up.
        dest.writeInt(this.status);
        dest.writeString(this.msg);
    }

    /**
     * Rebuilds status and msg only; data stays null.
     */
    protected ChatChooseModel(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
    }

    /**
     * Parcelable looks up this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<ChatChooseModel> CREATOR = new Creator<ChatChooseModel>() {
        @Override
        public ChatChooseModel createFromParcel(Parcel source) {
            return new ChatChooseModel(source);
        }

        @Override
        public ChatChooseModel[] newArray(int size) {
            return new ChatChooseModel[size];
        }
    };

/**
 * Leaves status 0, msg null and data null until the setters run.
 */
public ChatChooseModel(){}
        private int status;
        private String msg;
        /**
         * May be null, and ChatChooseModelImpl.getDataSize then reports 0 rows.
         */
        private ArrayList<DataBean> data;

        public int getStatus() {
        return status;
        }

        public void setStatus(int status) {
        this.status = status;
        }

        public String getMsg() {
        return msg;
        }

        public void setMsg(String msg) {
        this.msg = msg;
        }

        public ArrayList<DataBean> getData() {
        return data;
        }

        public void setData(ArrayList<DataBean> data) {
        this.data = data;
        }

/**
 * One pharmacist row in the list.
 */
public static class DataBean {

    private String dcId;
    /**
     * The number shown after "资质编号:" in the list. It is separate from the crNum inside
     * dcCredentials.
     */
    private String crNum;
    private String dcName;
    private String dcImg;
    private String dcType;
    private DcCredentialsBean dcCredentials;
    /**
     * One string holding every label, separated by full-width commas, which the model splits into
     * parts.
     */
    private String dcLabel;
    /**
     * A whole number that the model shows as a percentage, such as 95 shown as "好评:95%".
     */
    private int appraisal;
    /**
     * The number of answers, shown by the model as, for example, "解答:12次".
     */
    private int answerTime;

    public String getDcId() {
        return dcId;
    }

    public void setDcId(String pDcId) {
        dcId = pDcId;
    }

    public String getCrNum() {
        return crNum;
    }

    public void setCrNum(String pCrNum) {
        crNum = pCrNum;
    }

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public String getDcImg() {
        return dcImg;
    }

    public void setDcImg(String dcImg) {
        this.dcImg = dcImg;
    }

    public String getDcType() {
        return dcType;
    }

    public void setDcType(String dcType) {
        this.dcType = dcType;
    }

    public DcCredentialsBean getDcCredentials() {
        return dcCredentials;
    }

    public void setDcCredentials(DcCredentialsBean dcCredentials) {
        this.dcCredentials = dcCredentials;
    }

    public String getDcLabel() {
        return dcLabel;
    }

    public void setDcLabel(String dcLabel) {
        this.dcLabel = dcLabel;
    }

    public int getAppraisal() {
        return appraisal;
    }

    public void setAppraisal(int appraisal) {
        this.appraisal = appraisal;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    /**
     * Credential details held for each pharmacist: name, agency, number, web address and image.
     */
    public static class DcCredentialsBean {

        private String crName;
        private String crAgency;
        private String crNum;
        private String crWebUrl;
        private String crImg;

        public String getCrName() {
            return crName;
        }

        public void setCrName(String crName) {
            this.crName = crName;
        }

        public String getCrAgency() {
            return crAgency;
        }

        public void setCrAgency(String crAgency) {
            this.crAgency = crAgency;
        }

        public String getCrNum() {
            return crNum;
        }

        public void setCrNum(String crNum) {
            this.crNum = crNum;
        }

        public String getCrWebUrl() {
            return crWebUrl;
        }

        public void setCrWebUrl(String crWebUrl) {
            this.crWebUrl = crWebUrl;
        }

        public String getCrImg() {
            return crImg;
        }

        public void setCrImg(String crImg) {
            this.crImg = crImg;
        }

    }
}
}
