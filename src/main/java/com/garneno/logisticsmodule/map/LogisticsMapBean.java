/*
 * Holds the coordinate payload of the logistics map response, which BaseModel wraps as its data
 * type. Each coordinate is kept as a string. Every getter substitutes a fixed fallback when the
 * stored value is null or empty, so a getter never returns null or an empty string.
 */
package com.garneno.logisticsmodule.map;

import android.text.TextUtils;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

public class LogisticsMapBean extends BaseModel<LogisticsMapBean.DataBean> {

    public static class DataBean implements Serializable {

        private String longitude;
        private String latitude;
        private String memberAddsLongitude;
        private String memberAddsLatitude;

        public String getLongitude() {
            // Both longitude getters share one fallback and both latitude getters share another,
            // so a missing first pair and a missing memberAdds pair resolve to the same point.
            return TextUtils.isEmpty(longitude) ? "116.397428" : longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return TextUtils.isEmpty(latitude) ? "39.90923" : latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getMemberAddsLongitude() {
            return TextUtils.isEmpty(memberAddsLongitude) ? "116.397428" : memberAddsLongitude;
        }

        public void setMemberAddsLongitude(String memberAddsLongitude) {
            this.memberAddsLongitude = memberAddsLongitude;
        }

        public String getMemberAddsLatitude() {
            return TextUtils.isEmpty(memberAddsLatitude) ? "39.90923" : memberAddsLatitude;
        }

        public void setMemberAddsLatitude(String memberAddsLatitude) {
            this.memberAddsLatitude = memberAddsLatitude;
        }

        @Override
        public String toString() {
            // Prints the raw fields, not the getter fallbacks, so a missing value shows here as
            // null or blank.
            return "LogisticsMapBean{" +
                    "longitude=" + longitude +
                    ", latitude='" + latitude + '\'' +
                    ", memberAddsLongitude='" + memberAddsLongitude + '\'' +
                    ", memberAddsLatitude='" + memberAddsLatitude + '\'' +
                    '}';
        }
    }
}
