package com.garneno.kingpharmacist.healthcare;

/**
 * 接口名称  omronhealth/omron/blood
 * 1	openId	string	用户openid
 * 2	deviceDigitalId	string	设备标识
 * 3	systolic	string	高压
 * 4	diastolic	string	低压
 * 5	heart	int	心率
 * 6	measureAt	string	测量时间
 */

public class OmronBloodPressureUploadInput {
    /* 用户openid */
    public String openId;
    /* 设备标识 */
    public String deviceDigitalId;
    /* 高压 */
    public String systolic;
    /* 低压 */
    public String diastolic;
    /* 心率 */
    public int heart;
    /* 测量时间 */
    public String measureAt;
}
