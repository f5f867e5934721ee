package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of the 用户 the user follows, with the paging info.
 */
public class FocusUserListEntity {
    public PageInfo pageInfo;
    public List<FocusUserDataEntity> pageData;
}
