/*
 * Shows health tags as a row of labels and indents every label after the first. setDataToView
 * writes the tag name, then sets the left margin of the cl_sickness_content container from the
 * holder's position, so the spacing depends on where the holder is bound and not on the data.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.jk.libbase.utils.PXUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.TagEntity;

import java.util.List;

public class HealthSicknessAdapter extends HealthBaseAdapter<TagEntity> {


    public HealthSicknessAdapter(Context ctx, List datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH<TagEntity> getVH(ViewGroup parent) {
        // With a null parent, the layout params declared on the item_health_tag root are not
        // applied to the inflated view.
        return new VH(inflater.inflate(R.layout.item_health_tag, null), ctx);
    }

    public class VH extends HealthBaseVH<TagEntity> {

        private final TextView tag;
        ConstraintLayout sicknessContent;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            tag = itemView.findViewById(R.id.tv_tag);
            sicknessContent = itemView.findViewById(R.id.cl_sickness_content);
        }

        @Override
        protected void setDataToView() {
            tag.setText(data.tagName);

            // For three tags, positions 0, 1 and 2 get left margins of 0, 20dp and 20dp, and a
            // list of one tag gets 0. The else branch resets the margin because a recycled holder
            // that last sat at position 2 can be rebound at position 0.
            if(getDatas().size() > 1 && getLayoutPosition() > 0) {
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
                lp.leftMargin = PXUtil.dpToPx(20);
                sicknessContent.setLayoutParams(lp);
            } else if (sicknessContent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sicknessContent.getLayoutParams();
                lp.leftMargin = 0;
                sicknessContent.setLayoutParams(lp);
            }
        }
    }
}
