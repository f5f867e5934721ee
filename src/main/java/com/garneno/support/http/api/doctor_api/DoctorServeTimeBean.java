/*
 * Models a response whose single Data payload carries a service time and a service count, both
 * kept as text and both writable through setters as well as readable.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class DoctorServeTimeBean extends BaseModel<DoctorServeTimeBean.Data>{
  public static class Data implements Serializable {
    
    private String serviceTime;
    private String serviceNum;
  
    public String getServiceTime() {
      return serviceTime;
    }
  
    public String getServiceNum() {
      return serviceNum;
    }
  
    public void setServiceNum(String serviceNum) {
      this.serviceNum = serviceNum;
    }
  
    public void setServiceTime(String serviceTime) {
      this.serviceTime = serviceTime;
    }
  }
}
