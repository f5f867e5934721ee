/*
 * Binds symptom check-in entries to rows that show the symptom name, an optional recommend tag and
 * a HealthStatusSelectView. The view's checked index and the entity's symptomLevel are converted
 * into each other as 4 minus the other value. When the user picks a status, the new level is
 * written back into the entity first, and then an optional listener is notified.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.personal.R;
import com.garneno.kingpharmacist.models.SymptomsClockListResultEntity;
import com.garneno.kingpharmacist.ui.widget.HealthStatusSelectView;

/**
 * 症状打卡
 */
public class SymptomsClockListAdapter extends BaseQuickAdapter<SymptomsClockListResultEntity, SymptomsClockListAdapter.SymptomsClockListViewHolder> {

    /**
     * Optional. While it is null, selections only update the entity's symptomLevel.
     */
    private OnSymptomsClockSelectStatusChangeListener listener;

    public SymptomsClockListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(SymptomsClockListViewHolder viewHolder, SymptomsClockListResultEntity item) {
        viewHolder.tvName.setText(item.symptomName);
        viewHolder.tvSuggest.setVisibility(item.isShowRecommendTag ? View.VISIBLE : View.GONE);
        // 选中下标与症状等级互为 4 - x，未设置等级时不选中
        int select = item.symptomLevel > 0 ? 4 - item.symptomLevel : -1;
        viewHolder.healthStatusSelectView.setCheckedIndex(select);
        // Rows are recycled, so the callback is replaced on every bind. This keeps it writing to
        // the item currently bound rather than to an earlier one.
        viewHolder.healthStatusSelectView.setOnCheckedChangeListener(new HealthStatusSelectView.OnCheckedChangeListener() {
            @Override
            public void checkedChange(int checkedIndex) {
                // Mutating the entity in place keeps the choice when the row is rebound. For
                // example, checked index 1 stores level 3, and a later rebind computes 4 - 3 = 1
                // again.
                item.symptomLevel = 4 - checkedIndex;
                if (listener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it reflects any moves since binding.
                    listener.onSelectChange(item, viewHolder.getLayoutPosition(), checkedIndex);
                }
            }
        });
    }


    public void setOnSymptomsClockSelectStatusChangeListener(OnSymptomsClockSelectStatusChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSymptomsClockSelectStatusChangeListener {

        /**
         * 症状选中状态发生改变
         * @param entity 症状实体
         * @param pos adapter的position,仅做参考
         * @param checkedIndex 选中的状态
         */
        void onSelectChange(SymptomsClockListResultEntity entity, int pos, int checkedIndex);
    }

    public class SymptomsClockListViewHolder extends BaseViewHolder {
        private final TextView tvName;
        private final TextView tvSuggest;
        private final HealthStatusSelectView healthStatusSelectView;

        public SymptomsClockListViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvSuggest = view.findViewById(com.garneno.kingpharmacist.R.id.tv_suggest);
            healthStatusSelectView = view.findViewById(com.garneno.kingpharmacist.R.id.health);
        }
    }

}
