/*
 * Generic server reply holding a response code and description plus a few typed slots, each of
 * which Gson fills from several possible JSON key names.
 */
package lorritro.hearing.core.entity;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    /**
     * Gson reads this field from "luckyDraw" or "canBase" and writes it as "luckyDraw". intValue
     * and strValue follow the same rule with their own names.
     */
    @SerializedName(alternate = "canBase", value = "luckyDraw")
    private boolean booleanValue;
    @SerializedName(alternate = {"continuous", "count"}, value = "winPrize")
    private int intValue;
    /**
     * The class keeps a no-arg constructor, so these defaults remain when the JSON omits the keys.
     */
    public int rspCode = -1;
    public String rspDesc = "unKnow";
    @SerializedName(alternate = "id", value = "user2Paper")
    private String strValue;
    @SerializedName("Price")
    private float floatValue;

    public String Fscore;
    public String Escore;
    public String Cscore;

    public float getFloatValue() {
        return floatValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    public String getStrValue() {
        return strValue;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspDesc(String rspDesc) {
        this.rspDesc = rspDesc;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
