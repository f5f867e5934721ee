/*
 * Models a category-list response whose payload is a List of DataBean rows, each a read-only
 * record with an id, a parentId, a name, text fields and several int flags.
 */
package com.garneno.support.http.api.healthinfo_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HealthInformationModel extends BaseModel<List<HealthInformationModel.DataBean>> {

  /**
   * Rows have getters only, and every numeric field is a primitive, so missing values read as 0
   * rather than null.
   */
  public static class DataBean implements Serializable {

    private int id;
    private long createTime;
    private int createUser;
    private long modifyTime;
    private int modifyUser;
    private int parentId;
    private String name;
    private int state;
    private String description;
    private int type;
    private String imgUrl;
    /**
     * isShow is an int, so callers compare it to a number rather than testing a boolean.
     */
    private int isShow;


    public int getId() {
      return id;
    }

    public long getCreateTime() {
      return createTime;
    }

    public int getCreateUser() {
      return createUser;
    }

    public long getModifyTime() {
      return modifyTime;
    }

    public int getModifyUser() {
      return modifyUser;
    }

    public int getParentId() {
      return parentId;
    }

    public String getName() {
      return name;
    }

    public int getState() {
      return state;
    }

    public String getDescription() {
      return description;
    }

    public int getType() {
      return type;
    }

    public String getImgUrl() {
      return imgUrl;
    }

    public int getIsShow(){
      return isShow;
    }
  }
}
