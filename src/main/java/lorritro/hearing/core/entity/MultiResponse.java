/*
 * Generic envelope for a server reply read by Gson: the payload, under any of several JSON names,
 * goes into data, beside a response code, a description and a raw string from the "before" key.
 */
package lorritro.hearing.core.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 通用服务器回复
 */
public class MultiResponse<T> {
    @SerializedName(value = "userInfo", alternate = {"accounts", "contents", "Persons", "zts", "listenTests", "myTopics",
            "replys", "papers", "questions", "deviceVolumeIOS", "noiseDeviceVolumes",
            "inform2Client", "exchangeFlow", "account", "user", "user2Papers", "param", "hearingShops", "scheme", "Data"})
    public T data;
    /** -1 未知 */
    public int rspCode = -1;
    /**
     * Both defaults stay in place when the reply omits rspCode or rspDesc, so -1 with "unKnow" is
     * what a reply without them yields.
     */
    public String rspDesc = "unKnow";
    @SerializedName(value = "before")
    public String strData;

    public T getData() {
        return data;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspDesc(String rspDesc) {
        this.rspDesc = rspDesc;
    }
}
