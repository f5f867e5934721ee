package com.garneno.kingpharmacist.models;

public class PostLikeEntity {

    /**
     * op is stored as given; per the field note, 1 likes and 0 unlikes.
     */
    public PostLikeEntity(int type, String id,int op) {
        this.sourceType = type;
        this.sourceId = id;
        this.operateType = op;
    }

    public int sourceType; // 资源类型 0 专家问答回答  有顺序
    public String sourceId; // 资源id
    public int operateType; // 操作类型 0:取消点赞 1:点赞 有顺序
}
