/*
 * Parcelable record of one HTTP exchange, holding request and response details as strings and
 * rendering them as labelled lines for display.
 */
package com.garneno.support.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;

public class HttpReqBean implements Parcelable{

    /**
     * Every field is a String, and null means not recorded, which toString relies on to skip that
     * entry.
     */
    private String sMethod,    // 请求方式
            time,
            sUrl,       // 请求URL
            sContentType,   // 请求类型
            sContentLength, // 请求长度
            hParams,   // 请求头参数
            rHParams,   // HTTP RESPONSE 返回头
            sParams,        //请求参数
            sByteBody,      // 请求体长度
            rCode,
            rStatus,        // 返回StatusDescription
            rUrl,           // 返回url
            rTime,          // 请求耗时
            rByteBody,      // 返回字节长度
            rException,     // 返回异常
            rLog,           // 返回日志
            unKnowException;

    /**
     * Android needs this static CREATOR to rebuild the bean from a Parcel.
     */
    public static final Creator<HttpReqBean> CREATOR = new Creator<HttpReqBean>() {
        @Override
        public HttpReqBean createFromParcel(Parcel in) {
            return new HttpReqBean(in);
        }

        @Override
        public HttpReqBean[] newArray(int size) {
            return new HttpReqBean[size];
        }
    };

    /**
     * The read order must match writeToParcel exactly, 17 strings in the same order, or values
     * land in the wrong fields.
     */
    private HttpReqBean(Parcel in) {
        sMethod = in.readString();
        time = in.readString();
        sUrl = in.readString();
        sContentType = in.readString();
        sContentLength = in.readString();
        hParams = in.readString();
        rHParams = in.readString();
        sParams = in.readString();
        sByteBody = in.readString();
        rCode = in.readString();
        rStatus = in.readString();
        rUrl = in.readString();
        rTime = in.readString();
        rByteBody = in.readString();
        rException = in.readString();
        rLog = in.readString();
        unKnowException = in.readString();
    }

    @Override
    public String toString() {
        // Each present field adds ",\n" plus a label, except sMethod, which opens the text.
        // sMethod "GET" with rTime "12ms" and nothing else gives "请求方式=>GET,\n请求耗时=>12ms"; rCode
        // is never printed.
        return ((sMethod == null ? "" : "请求方式=>"+sMethod)
                +(time == null ? "" : ",\n请求开始=>" +time)
                +(rTime == null ? "" :",\n请求耗时=>"+rTime))
        + (sUrl==null?"":",\n请求地址=>" + sUrl)
        + (sContentType==null?"":",\n请求类型=>" + sContentType)
        + (sContentLength==null?"":",\n请求长度=>" + sContentLength)
        + (hParams==null?"":",\n请求头参数=>" + hParams)
        + (sParams==null?"":",\n请求体参数=>" + sParams)
        + (sByteBody==null ? "" : ",\n请求体长度=>"+sByteBody)
        + (rHParams==null ? "" :",\n返回头参数=>" + rHParams)
        + (rStatus==null ? "" : ",\n返回描述=>" + rStatus)
        + (rUrl==null ? "" : ",\n返回地址=>" + rUrl)
        + (rByteBody==null?"" : ",\n返回长度=>" + rByteBody)
        + (rException==null?"" : ",\n返回异常=>" + rException)
        + (rLog==null?"" : ",\n返回日志=>" + rLog)
        + (unKnowException==null ? "": ",\nsetLogException=>" + unKnowException);
    }

    /**
     * Public no-argument constructor so callers can build a record and fill it through the
     * setters.
     */
    public HttpReqBean() {
    }

    public String getsUrl() {
        return sUrl;
    }

    public String getsContentType() {
        return sContentType;
    }

    public String getsContentLength() {
        return sContentLength;
    }

    public String getsParams() {
        return sParams;
    }

    public String getsByteBody() {
        return sByteBody;
    }

    public String getrCode() {
        return rCode;
    }

    public String getrStatus() {
        return rStatus;
    }

    public String getrUrl() {
        return rUrl;
    }

    public String getrTime() {
        return rTime;
    }

    public String getrByteBody() {
        return rByteBody;
    }

    public String getsMethod() {
        return sMethod;
    }

    public String gethParams() {
        return hParams;
    }

    public String getrHParams() {
        return rHParams;
    }

    public String getrException() {
        return rException;
    }

    public String getrLog() {
        return rLog;
    }

    public void setTime(long pTime) {
        // Stores month, day and time to the second in the default time zone, with no year;
        // format() receives the long boxed as a Long, which it accepts as a Number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        time = simpleDateFormat.format(pTime);
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        // Zero because the bean carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor when adding or moving a field.
        dest.writeString(sMethod);
        dest.writeString(time);
        dest.writeString(sUrl);
        dest.writeString(sContentType);
        dest.writeString(sContentLength);
        dest.writeString(hParams);
        dest.writeString(rHParams);
        dest.writeString(sParams);
        dest.writeString(sByteBody);
        dest.writeString(rCode);
        dest.writeString(rStatus);
        dest.writeString(rUrl);
        dest.writeString(rTime);
        dest.writeString(rByteBody);
        dest.writeString(rException);
        dest.writeString(rLog);
        dest.writeString(unKnowException);
    }

    public String getUnKnowException() {
        return unKnowException;
    }

    /**
     * toString prints this value under the label "setLogException".
     */
    public void setUnKnowException(String pUnKnowException) {
        unKnowException = pUnKnowException;
    }

}
