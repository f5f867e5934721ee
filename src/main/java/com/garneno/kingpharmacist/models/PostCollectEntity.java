/*
 * Request body to collect or un-collect content.
 */
package com.garneno.kingpharmacist.models;

public class PostCollectEntity {

    public PostCollectEntity(String contentId, int contentType, boolean op){
        this.contentId = contentId;
        this.contentType = contentType;
        // true gives operateType 1 and false gives 0.
        this.operateType = op?1:0;
    }
    public String contentId;
    public int contentType;  //   0专家问答 1文章 2视频 3资讯
    public int operateType; // 0取消收藏，1收藏
}
