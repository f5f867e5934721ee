/*
 * One page of LikeEntity records paired with its PageInfo paging data.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

public class LikeListEntity {

    public PageInfo pageInfo;

    public List<LikeEntity> pageData;

}
