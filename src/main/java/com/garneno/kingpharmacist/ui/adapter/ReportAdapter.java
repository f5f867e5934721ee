/*
 * Lists a medicine's stop reports through HealthBaseAdapter. getVH inflates a view binding for
 * each holder, and its setDataToView writes a fixed title, the stop date in the Chinese year date
 * format and the stop reason, each blank when null. A tap on a holder goes to the listener with
 * the holder's current adapter position.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garneno.kingpharmacist.databinding.ItemReportAdapterBinding;
import com.garneno.kingpharmacist.models.MedicineStopReportEntity;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.teldanix.lib.utils.DateUtil;

import java.util.List;

/** The stop reports of a medicine: when it was stopped and why; a tap reaches the listener. */
public class ReportAdapter extends HealthBaseAdapter<MedicineStopReportEntity> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ReportAdapter(Context ctx, List<MedicineStopReportEntity> datas) {
        super(ctx, datas);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public HealthBaseVH<MedicineStopReportEntity> getVH(ViewGroup parent) {
        ItemReportAdapterBinding binding = ItemReportAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        HealthBaseVH<MedicineStopReportEntity> vh = new HealthBaseVH<MedicineStopReportEntity>(binding.getRoot(), ctx) {
            @Override
            protected void setDataToView() {
                binding.tvName.setText("停药报告");
                binding.itemReportAdapterStopTime.setText("停止服用日期:" + (data.getStopDate() == null ? ""
                        : DateUtil.getTimeFormat(data.getStopDate(), DateUtil.YEAR_DATE_CHINA_FORMAT)));
                binding.itemReportAdapterOther.setText("停止服用原因:" + (data.getStopReason() == null ? "" : data.getStopReason()));
            }
        };
        // The listener is read on each tap, so one set after the holders were created still gets
        // their clicks.
        vh.itemView.setOnClickListener(v -> {
            // A negative position means the holder no longer belongs to a row, for example while
            // it is being removed, so the tap is dropped.
            if (onItemClickListener != null && vh.getAdapterPosition() >= 0) {
                onItemClickListener.onClick(v, vh.getAdapterPosition());
            }
        });
        return vh;
    }
}
