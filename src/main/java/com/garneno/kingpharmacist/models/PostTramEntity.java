/*
 * Paging request for items under a source, set from four constructor arguments.
 */
package com.garneno.kingpharmacist.models;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class PostTramEntity {

    public PostTramEntity(int page, int size, int sourceId, int sourceType) {
        this.page = page;
        this.size = size;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    public int page;
    public int size;
    public int sourceId;
    public int sourceType; // 资源类型 0专家问答 1用药咨询
    /**
     * Starts at 1 and is not tied to page, which the constructor sets.
     */
    public int current = 1;
}
