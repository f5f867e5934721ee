package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of the 健康号 the user follows, with the paging info.
 */
public class FocusHealthListEntity {
    public PageInfo pageInfo;
    public List<FocusUserDataEntity> pageData;
}
