/*
 * A title row for a multi-item list, carrying a view-more type and the keyword that goes with it.
 */
package com.garneno.kingpharmacist.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MedicalServiceItemTypeTitleEntity implements MultiItemEntity {
    public String titleName;//标题名称
    public int viewMoreType;//查看更多
    public String keyword; //查看更多关键字

    public MedicalServiceItemTypeTitleEntity(String titleName, int viewMoreType, String keyword) {
        this.titleName = titleName;
        this.viewMoreType = viewMoreType;
        this.keyword = keyword;
    }

    /**
     * Every instance reports item type 100, so any other kind of row in the same list needs a
     * different type value to be told apart.
     */
    @Override
    public int getItemType() {
        return 100;
    }
}
