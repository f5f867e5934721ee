/*
 * Binds a month-sectioned list of one symptom's records. Header rows show the month text. Other
 * rows show the clock time, the level name from HealthDailyEntity.Symptom.levelName, and a tick
 * that appears only while canChecked is set and mirrors isChecked.
 */
package com.garneno.kingpharmacist.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.HealthDailyEntity;
import com.garneno.kingpharmacist.models.MonthTypeEntity;
import com.garneno.kingpharmacist.models.SymptomClockAllDataEntity;

import java.util.List;

/**
 * A symptom's records by month: a month header (MonthTypeEntity), then each record's time and level,
 * with its tick while the page is in edit mode (canChecked).
 */
public class SingleSymptomClockRecordListAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    private boolean canChecked;

    public SingleSymptomClockRecordListAdapter(int sectionHeadResId, int layoutResId, List<SectionEntity> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    /**
     * Only stores the flag: rows already drawn keep their ticks until rebound, so use the method
     * below to switch modes on a shown list.
     */
    public void setCanChecked(boolean canChecked) {
        this.canChecked = canChecked;
    }

    public void setIsCanCheckedAndNotifyDataSetChange(boolean canChecked) {
        this.canChecked = canChecked;
        notifyDataSetChanged();
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SectionEntity item) {
        // Header rows must be MonthTypeEntity, and any other type fails this cast.
        helper.setText(R.id.tv_month, ((MonthTypeEntity) item).monthText);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Body rows must be this record type in the same way.
        SymptomClockAllDataEntity.RespListDTO record = (SymptomClockAllDataEntity.RespListDTO) item;
        helper.setText(R.id.tv_time, record.clockTime);
        helper.setText(R.id.tv_level, HealthDailyEntity.Symptom.levelName(record.symptomLevel));
        helper.setGone(R.id.iv_check, !canChecked);
        helper.setImageResource(R.id.iv_check, record.isChecked ? R.drawable.bg_item_box_conner_select : R.drawable.bg_item_box_conner_unselected);
    }
}
