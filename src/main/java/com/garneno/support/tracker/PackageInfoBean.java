package com.garneno.support.tracker;

/**
 * Plain holder read and written through public fields. Names stay as spelled, app_verion included,
 * since callers refer to the fields directly.
 */
public class PackageInfoBean {
    public String app_verion    ; // app版本
    public String as          ;//   app来源
    public String app_id      ;//   APP ID
    public String app_type    ;//   APP类型
    public String device_id   ;//   设备id
    public String device_os    ;//  设备操作系统
    public String device_name  ;// 设备名称
    public String device_rst   ;// 设备分辨率
    public String network     ;//   终端网络连接方式
    public String address     ;//   详址
    public String province    ;//   省
    public String city        ;//   市
    public String district    ;//   区
    public String location    ;//   位置
    public String location_type; //位置类型
    public String client_ip    ;// 客户端IP
    public String ch          ;//   渠道
    public String session_id  ;//   会话id
    public String user_agent;//   User-Agent
}
