/*
 * Address record with region codes and display names, receiver, phone and detail, plus integer id,
 * operation type and default-address flag.
 */
package com.garneno.kingpharmacist.models;

public class AddAddressEntity {
    public String city;
    public String cityName;
    public String detail;
    public String district;
    public String districtName;
    public int id;
    public int operateType;
    public int isDefaultAddress;
    public String phone;
    public String province;
    public String provinceName;
    public String receiver;
    public String street;
    public String streetName;

}
