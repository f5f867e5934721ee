/*
 * Plain list item for a multi-type BaseQuickAdapter: getItemType returns the view type given to
 * the constructor, carried with an untyped payload, a selection flag and the ID used when deleting
 * a history record.
 */
package com.garneno.kingpharmacist.ui.activity.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuickMultipleEntity implements MultiItemEntity {

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public QuickMultipleEntity(int itemType, Object data, boolean isChecked, String API_POST_PATIENT_IM_HISTORY_ID) {
        this.itemType = itemType;
        this.data = data;
        this.isChecked = isChecked;
        this.historyId = API_POST_PATIENT_IM_HISTORY_ID;
    }

    public Object data;

    public String historyId;   //删除历史记录ID

    public boolean isChecked;

}
