/*
 * Models a paged list of records: the payload is a LinkedList of Data rows, and a separate count
 * of all matching records drives getTotalPage. Each Data row pairs string fields with two numeric
 * ids, doctorid and interviewid, and has a getter and a setter for every field.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Only count sits at this level; the rows themselves come from the BaseModel payload, typed as
 * LinkedList<Data>.
 */
public class RecordListBean extends BaseModel<LinkedList<RecordListBean.Data>> {

  /**
   * Holds the total number of records across all pages, not the size of the current payload. It
   * has no setter, so only deserialization or reflection fills it, and it stays 0 otherwise.
   */
  private int count;

  // pages of 10 records, rounded up
  public int getTotalPage() {
    // Integer division counts the full pages and the remainder test adds one for a partial page:
    // count 25 gives 2 + 1 = 3, count 20 gives 2 + 0 = 2, and count 0 gives 0.
    return (count/10)+(count%10==0?0:1);
  }

  /**
   * Being Serializable, a row can be stored or passed through Java serialization on its own.
   */
  public static class Data implements Serializable {

    private String HEAD;
    private String phone;
    private String STARTTIME;
    private String ISPRESCRIPTION;
    private String CANCELREASON;
    private String JOBTITLE;
    private String ISPRINT;
    /**
     * doctorid is a primitive long, so a missing value reads as 0 rather than null, and
     * interviewid below behaves the same way.
     */
    private long doctorid;
    private String PATIENTNAME;
    private String DEPARTMENTNAME;
    private String patientid;
    private long interviewid;

    public String getSHOPITALNAME() {
      return SHOPITALNAME;
    }

    public void setSHOPITALNAME(String SHOPITALNAME) {
      this.SHOPITALNAME = SHOPITALNAME;
    }

    /**
     * Declared below its accessors; Java resolves field references regardless of declaration
     * order, so moving it changes nothing.
     */
    private String SHOPITALNAME;
    private String doctorname;
    private String INTERVIEWDATE;
    private String INTERVIEWSTATUS;
    private String membername;
    private String ENDTIME;

    public String getJOBTITLE() {
      return JOBTITLE;
    }

    public void setJOBTITLE(String JOBTITLE) {
      this.JOBTITLE = JOBTITLE;
    }

    public String getHEAD() {
      return HEAD;
    }

    public void setHEAD(String HEAD) {
      this.HEAD = HEAD;
    }

    public String getPatientid() {
      return patientid;
    }

    public void setPatientid(String patientid) {
      this.patientid = patientid;
    }

    public String getDEPARTMENTNAME() {
      return DEPARTMENTNAME;
    }

    public void setDEPARTMENTNAME(String DEPARTMENTNAME) {
      this.DEPARTMENTNAME = DEPARTMENTNAME;
    }

    public String getCANCELREASON() {
      return CANCELREASON;
    }

    public void setCANCELREASON(String CANCELREASON) {
      this.CANCELREASON = CANCELREASON;
    }

    public String getPATIENTNAME() {
      return PATIENTNAME;
    }

    public void setPATIENTNAME(String PATIENTNAME) {
      this.PATIENTNAME = PATIENTNAME;
    }

    public String getENDTIME() {
      return ENDTIME;
    }

    public void setENDTIME(String ENDTIME) {
      this.ENDTIME = ENDTIME;
    }

    public String getISPRESCRIPTION() {
      return ISPRESCRIPTION;
    }

    public void setISPRESCRIPTION(String ISPRESCRIPTION) {
      this.ISPRESCRIPTION = ISPRESCRIPTION;
    }

    public String getDoctorname() {
      return doctorname;
    }

    public void setDoctorname(String doctorname) {
      this.doctorname = doctorname;
    }

    public long getInterviewid() {
      return interviewid;
    }

    public void setInterviewid(long interviewid) {
      this.interviewid = interviewid;
    }

    public String getSTARTTIME() {
      return STARTTIME;
    }

    public void setSTARTTIME(String STARTTIME) {
      this.STARTTIME = STARTTIME;
    }

    public long getDoctorid() {
      return doctorid;
    }

    public void setDoctorid(long doctorid) {
      this.doctorid = doctorid;
    }

    public String getISPRINT() {
      return ISPRINT;
    }

    public void setISPRINT(String ISPRINT) {
      this.ISPRINT = ISPRINT;
    }

    public String getPhone() {
      return phone;
    }

    public void setPhone(String phone) {
      this.phone = phone;
    }

    public String getINTERVIEWSTATUS() {
      return INTERVIEWSTATUS;
    }

    public void setINTERVIEWSTATUS(String INTERVIEWSTATUS) {
      this.INTERVIEWSTATUS = INTERVIEWSTATUS;
    }

    public String getINTERVIEWDATE() {
      return INTERVIEWDATE;
    }

    public void setINTERVIEWDATE(String INTERVIEWDATE) {
      this.INTERVIEWDATE = INTERVIEWDATE;
    }

    public String getMembername() {
      return membername;
    }

    public void setMembername(String membername) {
      this.membername = membername;
    }
  }
}
