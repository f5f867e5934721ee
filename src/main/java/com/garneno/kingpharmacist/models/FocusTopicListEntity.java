package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of the 话题 the user follows, with the paging info.
 */
public class FocusTopicListEntity {
    public PageInfo pageInfo;
    public List<FocusUserDataEntity> pageData;
}
