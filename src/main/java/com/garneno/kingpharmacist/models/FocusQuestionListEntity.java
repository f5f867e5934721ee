package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * One page of the 问题 the user follows, with the paging info.
 */
public class FocusQuestionListEntity {
    public PageInfo pageInfo;
    public List<FocusUserDataEntity> pageData;
}
