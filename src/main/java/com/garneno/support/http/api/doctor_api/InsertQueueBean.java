/*
 * Models a queue-insert response whose payload is a LinkedList of Data rows, each a mutable record
 * of strings with a getter and a setter for every field.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;

import java.util.LinkedList;

public class InsertQueueBean extends BaseModel<LinkedList<InsertQueueBean.Data>> {

  /**
   * Unlike the row types of the other models here, Data does not implement Serializable.
   */
  public static class Data {

    private String id;
    private String inquirytype;
    private String doctorid;
    private String queuestate;
    private String starttime;
    private String familyid;
    /**
     * Defaults to "0", so getLinenumber returns "0" rather than null when nothing has been
     * assigned since construction.
     */
    private String linenumber = "0";


    public String getFamilyid() {
      return familyid;
    }

    public void setFamilyid(String familyid) {
      this.familyid = familyid;
    }

    public String getLinenumber() {
      return linenumber;
    }

    public void setLinenumber(String linenumber) {
      this.linenumber = linenumber;
    }

    public String getInquirytype() {
      return inquirytype;
    }

    public void setInquirytype(String inquirytype) {
      this.inquirytype = inquirytype;
    }

    public String getDoctorid() {
      return doctorid;
    }

    public void setDoctorid(String doctorid) {
      this.doctorid = doctorid;
    }

    public String getQueuestate() {
      return queuestate;
    }

    public void setQueuestate(String queuestate) {
      this.queuestate = queuestate;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getStarttime() {
      return starttime;
    }

    public void setStarttime(String starttime) {
      this.starttime = starttime;
    }
  }
}
