/*
 * Holds a comment text and an article id as plain strings, each set and read through its own
 * setter and getter with no validation.
 */
package com.garneno.support.http.api.healthinfo_api;

public class PostCommentBean {

  private String comment;
  private String articleId;

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setArticleId(String articleId) {
    this.articleId = articleId;
  }

  public String getComment() {
    return comment;
  }

  public String getArticleId() {
    return articleId;
  }
}
