/*
 * Plain data holder for a customer's profile: public string fields for identity, contact, avatar,
 * birthday, channel and region codes with their display names, printed by toString.
 */
package com.garneno.kingpharmacist.models;

public class AccountData {
    public String nickname ;
    public String gender ;
    public String id ;
    public String phone ;
    public String address ;
    public String avatar ;
    public String birthday ;
    public String channel ;
    public String province ;
    public String city ;
    public String district ;
    public String provinceName ;
    public String cityName ;
    public String districtName ;

    @Override
    public String toString() {
        // Lists fields alphabetically rather than in declaration order, leaves out gender's
        // quotes, and omits the province and district codes and the district-free fields gender
        // and channel are kept.
        return "AccountData{" +
                "address='" + address + '\'' +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", channel='" + channel + '\'' +
                ", city='" + city + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", phone='" + phone + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", gender=" + gender +
                '}';
    }
}
