/*
 * A serializable city record holding an id, name, state, string coordinates, and fields for
 * hot-city flags, ordering and index letters used in lists. Only the id, name, state and the two
 * coordinates count for equality, hashing and toString. The index fields (initial, hot flag,
 * serial number, letter, letter visibility) can change without changing equality, so a City can be
 * re-sorted or re-grouped while staying in a HashSet or acting as a map key.
 */
package com.garneno.support.http.api.address_api;

import com.garneno.support.Base;

import java.io.Serializable;

public class City extends Base implements Serializable {
    private static final long serialVersionUID = -3031468294880471604L;

    private long cityId;
    private String cityName;

    private int state;

    /**
     * Default coordinates kept as strings; both constructors leave them in place until the setters
     * replace them.
     */
    private String latitude = "29.533155";

    private String longitude = "106.504962";

    private String cityInitial;

    private int isHotCity;

    private int serialNumber;

    private String letter;

    // 判断当前顺序item是否显示  此item  abcdef是否显示
    private boolean isLetterShow;


    public City() {
    }

    /**
     * Sets only id, name and state; the coordinates keep their defaults and the index fields keep
     * Java defaults (null, 0, false).
     */
    public City(long cityId, String cityName, int state) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.state = state;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCityInitial() {
        return cityInitial;
    }

    public void setCityInitial(String cityInitial) {
        this.cityInitial = cityInitial;
    }

    public int getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(int isHotCity) {
        this.isHotCity = isHotCity;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isLetterShow() {
        return isLetterShow;
    }

    public void setLetterShow(boolean letterShow) {
        isLetterShow = letterShow;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Two cities are equal only when they are the same class and match on id, state, name,
     * latitude and longitude; null strings match only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        City city = (City) o;

        if (cityId != city.cityId)
            return false;
        if (state != city.state)
            return false;
        if (cityName != null ? !cityName.equals(city.cityName) : city.cityName != null)
            return false;
        if (latitude != null ? !latitude.equals(city.latitude) : city.latitude != null)
            return false;
        return longitude != null ? longitude.equals(city.longitude) : city.longitude == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, for example cityId 1
        // gives 1 ^ 0 = 1, and then mixes in the same four fields that equals checks.
        int result = (int) (cityId ^ (cityId >>> 32));
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        result = 31 * result + state;
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }

    /**
     * Lists the same five fields that equals uses, leaving out the index fields.
     */
    @Override
    public String toString() {
        return "City{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", state=" + state +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
