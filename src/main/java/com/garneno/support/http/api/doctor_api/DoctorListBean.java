/*
 * Models a doctor-list response whose payload is a LinkedList of Data rows, one per doctor. Rows
 * are read through getters, and setters cover a subset of fields so callers can fill or patch rows
 * themselves.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The generic argument fixes the payload type that BaseModel carries, so rows arrive as
 * LinkedList<Data> without casting.
 */
public class DoctorListBean extends BaseModel<LinkedList<DoctorListBean.Data>> {

  /**
   * Field names such as DOCTORNAME are kept as they stand, and a name-matching deserializer looks
   * them up verbatim, so renaming one stops it from being filled.
   */
  public static class Data implements Serializable {

    String CLINICALEXPERIENCE;
    String BUSINESSLICENSES;
    String GOODAT;
    String JOBTITLE;
    String DOCTORNAME;
    String DEPARTMENTNAME;
    String HOSPITALPRACTICE;
    String HEAD;
    int status;

    String wxCode;
    String QUEUECOUNT;
    String SHOPITALNAME;
    String servicetype;
    String doctorid;
    /**
     * commentNum starts as "0" and stars as 5, so a row built through its constructor reports
     * these values until a setter or the deserializer replaces them.
     */
    String commentNum = "0";
    float stars=5;

    public String getWxCode() {
      return wxCode;
    }

    public void setDEPARTMENTNAME(String DEPARTMENTNAME) {
      this.DEPARTMENTNAME = DEPARTMENTNAME;
    }

    public void setWxCode(String wxCode) {
      this.wxCode = wxCode;
    }

    public void setHEAD(String HEAD) {
      this.HEAD = HEAD;
    }

    public void setHOSPITALPRACTICE(String HOSPITALPRACTICE) {
      this.HOSPITALPRACTICE = HOSPITALPRACTICE;
    }

    public void setCLINICALEXPERIENCE(String CLINICALEXPERIENCE) {
      this.CLINICALEXPERIENCE = CLINICALEXPERIENCE;
    }

    public void setGOODAT(String GOODAT) {
      this.GOODAT = GOODAT;
    }

    public void setDOCTORNAME(String DOCTORNAME) {
      this.DOCTORNAME = DOCTORNAME;
    }

    public String getCommentNum() {
      return commentNum;
    }

    public void setCommentNum(String commentNum) {
      this.commentNum = commentNum;
    }

    public void setStars(float stars){
      this.stars=stars;
    }

    public float getStars(){
      return stars;
    }

    public String getSHOPITALNAME() {
      return SHOPITALNAME;
    }

    public String getHEAD() {
      return HEAD;
    }

    public String getHOSPITALPRACTICE() {
      return HOSPITALPRACTICE;
    }

    public String getDEPARTMENTNAME() {
      return DEPARTMENTNAME;
    }

    public String getQUEUECOUNT() {
      return QUEUECOUNT;
    }

    public String getServicetype() {
      return servicetype;
    }

    public String getDoctorid() {
      return doctorid;
    }



    public String getCLINICALEXPERIENCE() {
      return CLINICALEXPERIENCE;
    }

    public String getBUSINESSLICENSES() {
      return BUSINESSLICENSES;
    }

    public String getGOODAT() {
      return GOODAT;
    }

    public String getJOBTITLE() {
      return JOBTITLE;
    }

    public String getDOCTORNAME() {
      return DOCTORNAME;
    }


    /**
     * Turns the int status into text by concatenation, so 3 becomes "3" and a status that was
     * never set gives "0", never null.
     */
    public String getStatus() {
      return status+"";
    }
  }
}
