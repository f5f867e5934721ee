/*
 * Shows treatment purposes as selectable rows and can append a suggestion entry labelled with
 * DoctorSuggest. onBindViewHolder first calls the base bind. It then highlights the row at
 * selectPosition or resets other rows to grey. A tap records the position, asks every row to
 * rebind and notifies the optional OnItemClickListener. VH.setDataToView gives the suggestion
 * entry its own colours and background.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.jk.personal.R;
import com.garneno.kingpharmacist.models.TreatmentPurposeCardVoEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CommonReasonsAdapter extends HealthBaseAdapter<TreatmentPurposeCardVoEntity> {
    private Context context;
    /**
     * Adapter position of the highlighted row. It stays -1 until the first tap, so no row starts
     * highlighted.
     */
    private int selectPosition = -1;
    private int oldPosition = -1;

    private final String DoctorSuggest = "医身建议";

    public CommonReasonsAdapter(Context ctx, List<TreatmentPurposeCardVoEntity> datas) {
        super(ctx, datas);
        this.context = ctx;
    }

    @Override
    public void onBindViewHolder(HealthBaseVH<TreatmentPurposeCardVoEntity> holder, int position) {
        super.onBindViewHolder(holder, position);
        // This runs after super.onBindViewHolder, so the colours set below take precedence over
        // any set during that call.
        TextView tv = holder.itemView.findViewById(R.id.tv_name);
        // The selected row gets green text and the highlighted background. Every other row except
        // the suggestion entry is reset to grey, so a reused row loses an old highlight.
        if (position == selectPosition) {
            tv.setTextColor(Color.parseColor("#44CC77"));
            tv.setBackground(context.getDrawable(com.garneno.kingpharmacist.R.drawable.bg_text_48d699));
        } else if (!DoctorSuggest.equals(getDatas().get(position).getTreatmentPurpose())) {
            tv.setTextColor(context.getColor(com.garneno.kingpharmacist.R.color.grey_94));
            tv.setBackground(context.getDrawable(com.garneno.kingpharmacist.R.drawable.bg_btn_add_illness_normal));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The stored position is the one this row was bound with. notifyDataSetChanged
                // asks for every row to rebind, so the old highlight is reset and the new one
                // drawn.
                selectPosition = position;
                notifyDataSetChanged();
                // The listener is optional. Without one, a tap only moves the highlight.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public HealthBaseVH getVH(ViewGroup parent) {
        return new VH(inflater.inflate(com.garneno.kingpharmacist.R.layout.item_common_reason, parent, false), ctx);
    }

    // 是否添加医身建议
    public void isDoctorSuggest(Integer doctorAdvice) {
        // Only a value of exactly 1 appends the entry; null or any other value leaves the list
        // unchanged. The entry goes at the end without a notify call, and each call with 1 adds
        // another copy.
        if (doctorAdvice != null && doctorAdvice == 1) {
            TreatmentPurposeCardVoEntity suggest = new TreatmentPurposeCardVoEntity();
            suggest.setTreatmentPurpose(DoctorSuggest);
            getDatas().add(suggest);
        }
    }

    public class VH extends HealthBaseVH<TreatmentPurposeCardVoEntity> {
        TextView tvName;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);

            tvName = itemView.findViewById(R.id.tv_name);

        }

        @Override
        protected void setDataToView() {
            tvName.setText(data.getTreatmentPurpose());
            // The null check comes first, so an entry without text gets no special style. Only the
            // suggestion label gets its own text colour and background.
            if (data.getTreatmentPurpose() != null && data.getTreatmentPurpose().equals(DoctorSuggest)) {
                tvName.setTextColor(Color.parseColor("#12DAA7"));
                tvName.setBackgroundResource(com.garneno.kingpharmacist.R.drawable.bg_doctor_suggest);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }

    /**
     * Replaces the item at position and redraws only that row. The position must lie within the
     * current list.
     */
    public void updateItem(int position, TreatmentPurposeCardVoEntity str) {
        getDatas().set(position, str);
        notifyItemChanged(position);
    }

}
