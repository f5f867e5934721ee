/*
 * Models an article-detail response whose payload is a List of DataBean rows, each a read-only
 * record of article metadata and content. It declares its own success, code and message fields
 * with typed getters, so callers read the status as a boolean plus an int code from this class.
 */
package com.garneno.support.http.api.healthinfo_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HealthInformationDetailModel extends BaseModel<List<HealthInformationDetailModel.DataBean>> {

  /**
   * These private fields belong to this class alone; isSuccess, getCode and getMessage read them
   * and not any same-named state that BaseModel may hold.
   */
  private boolean success;
  private int code;
  private String message;

  public boolean isSuccess() {
    return success;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Every field is private and has only a getter, so once a row is built its API cannot change it.
   */
  public static class DataBean implements Serializable {

    private int id;
    private long createTime;
    /**
     * Fields typed Object, such as createUser and the seo entries, hold whatever shape the
     * deserializer produces, so callers must check the runtime type before casting.
     */
    private Object createUser;
    private Object modifyTime;
    private Object modifyUser;
    /**
     * Snake_case names like news_code are kept as they stand because a name-matching deserializer
     * looks them up verbatim.
     */
    private String news_code;
    private String title;
    private String title_img;
    private String news_content;
    private String abstracts;
    private String news_label;
    private int publish_man;
    private int sort_id;
    private int set_top;
    private int browsing_num;
    private int state;
    private Object publish_man_name;
    private String create_man;
    private String create_man_name;
    /**
     * publish_time and set_top_time are long values, while publishTimeString below carries a
     * separately supplied text form, and this class converts between none of them.
     */
    private long publish_time;
    private String sources;
    private Object create_user_type;
    private long set_top_time;
    private Object seoTitle;
    private Object seoKeywords;
    private Object seoDescription;
    private int likeNum;
    private Object preview_url;
    private int commentNum;
    private String publishTimeString;

    public int getId() {
      return id;
    }

    public long getCreateTime() {
      return createTime;
    }

    public Object getCreateUser() {
      return createUser;
    }

    public Object getModifyTime() {
      return modifyTime;
    }

    public Object getModifyUser() {
      return modifyUser;
    }

    public String getNews_code() {
      return news_code;
    }

    public String getTitle() {
      return title;
    }

    public String getTitle_img() {
      return title_img;
    }

    public String getNews_content() {
      return news_content;
    }

    public String getAbstracts() {
      return abstracts;
    }

    public String getNews_label() {
      return news_label;
    }

    public int getPublish_man() {
      return publish_man;
    }

    public int getSort_id() {
      return sort_id;
    }

    public int getSet_top() {
      return set_top;
    }

    public int getBrowsing_num() {
      return browsing_num;
    }

    public int getState() {
      return state;
    }

    public Object getPublish_man_name() {
      return publish_man_name;
    }

    public String getCreate_man() {
      return create_man;
    }

    public String getCreate_man_name() {
      return create_man_name;
    }

    public long getPublish_time() {
      return publish_time;
    }

    public String getSources() {
      return sources;
    }

    public Object getCreate_user_type() {
      return create_user_type;
    }

    public long getSet_top_time() {
      return set_top_time;
    }

    public Object getSeoTitle() {
      return seoTitle;
    }

    public Object getSeoKeywords() {
      return seoKeywords;
    }

    public Object getSeoDescription() {
      return seoDescription;
    }

    public int getLikeNum() {
      return likeNum;
    }

    public Object getPreview_url() {
      return preview_url;
    }

    public int getCommentNum() {
      return commentNum;
    }

    public String getPublishTimeString() {
      return publishTimeString;
    }
  }
}
