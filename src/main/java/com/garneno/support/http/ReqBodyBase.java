/*
 * Carries the parameters sent with each JSON request body: device, app, location, member and
 * session values. All are strings set one by one through setters; nothing here reads them back, so
 * they leave the object only when it is serialized. Fields never set stay null.
 */
package com.garneno.support.http;

import java.io.Serializable;

/**
 * Public parameters of every JSON request body (filled by PublicHeaderParamsUtils.setPublicParams).
 */
public class ReqBodyBase implements Serializable {

    /**
     * Each value is text, so numbers such as a city id or coordinates arrive already formatted by
     * the caller.
     */
    private String platformId;
    private String cityId;
    private String coonType;
    private String osInfo;
    private String uniqueIdentifier;
    private String mac;
    private String androidId;
    /**
     * latitude/longitude, lat/lon and selLatitude/selLongitude are separate fields, each set on
     * its own; nothing here keeps any pair in step with another.
     */
    private String latitude;
    private String longitude;
    /**
     * Place names, filled independently of the coordinates above.
     */
    private String locationCity;
    private String locationDistrict;
    private String locationAddress;
    private String locationProvince;
    private String selLongitude;
    private String selLatitude;
    private String lon;
    private String lat;
    private String imei;
    private String memberId;
    private String version;
    private String systemVersion;
    private String screenResolution;
    /**
     * Request date as text; its format is whatever the caller passes.
     */
    private String reqDate;
    private String sessionId;
    private String ehyCode;
    private String ipv4;

    /**
     * Each setter stores its argument as is, with no check; a later call replaces the earlier
     * value, and null returns the field to its unset state.
     */
    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCoonType(String coonType) {
        this.coonType = coonType;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setLocationDistrict(String locationDistrict) {
        this.locationDistrict = locationDistrict;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public void setSelLongitude(String selLongitude) {
        this.selLongitude = selLongitude;
    }

    public void setSelLatitude(String selLatitude) {
        this.selLatitude = selLatitude;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEhyCode(String ehyCode) {
        this.ehyCode = ehyCode;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }
}
