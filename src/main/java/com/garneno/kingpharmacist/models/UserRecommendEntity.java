/*
 * Holds one page of recommended users plus its paging data.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

public class UserRecommendEntity {
    public List<UserEntity> pageData;
    public PageInfo pageInfo;
}
