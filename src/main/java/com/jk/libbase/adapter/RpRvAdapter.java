/*
 * Draws one row per drug entry of a prescription: name with specification, quantity, a usage line
 * and a remark. The grey divider under the row is hidden for the last entry and shown for the
 * others.
 */
package com.jk.libbase.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.libbase.R;
import com.jk.libbase.prescription.PrescriptionDetailEntity;

import java.util.List;

public class RpRvAdapter extends BaseQuickAdapter<PrescriptionDetailEntity.PrescriptionOnlineDrugInfoListBean, BaseViewHolder> {

    public RpRvAdapter(@Nullable List<PrescriptionDetailEntity.PrescriptionOnlineDrugInfoListBean> data) {
        super(R.layout.item_rp_rv, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PrescriptionDetailEntity.PrescriptionOnlineDrugInfoListBean item) {

        TextView view = helper.getView(R.id.line);
        // Name and specification are joined with no separator between them.
        helper.setText(R.id.name, item.getDrugName() + item.getDrugSpecification())
                .setText(R.id.num, "x" + item.getDrugNum())
                .setText(R.id.method, "用法用量：" + item.getDrugRouteName() + "，" + item.getMedicationFrequencyName() + "，每次" + item.getOnceDose() + item.getOnceUnit())
                .setText(R.id.remark, "备注：" + item.getRemark());

        lastLineShow(helper, view);
    }

    //    最后一条下方无灰色线
    private void lastLineShow(BaseViewHolder helper, View view) {
        // Both branches set the visibility because holders are recycled: a holder that was last
        // before would otherwise keep its hidden divider on a middle row.
        if (getData() != null && getData().size() > 0) {
            if (helper.getAdapterPosition() == getData().size() - 1) {
                //最后一条下方无灰色线
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
