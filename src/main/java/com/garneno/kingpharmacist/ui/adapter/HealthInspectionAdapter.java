/*
 * Renders inspection report cards from ReportEntity.PageDataBean items. Each card shows the
 * examination name, the organization, a formatted examination date, a picture marker and a fixed
 * tag row. setData either adds a page or replaces the list, then notifies the view. VH sets up its
 * views and the nested tag list once at creation, and setDataToView refills only the per-item text
 * and the picture marker on each bind.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.lib.utils.DateUtil;
import com.teldanix.lib.utils.NotNull;
import com.jk.libbase.listener.OnBeanCallback;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.ReportEntity;

import java.util.ArrayList;
import java.util.List;

public class HealthInspectionAdapter extends HealthBaseAdapter<ReportEntity.PageDataBean> {

    OnBeanCallback onBeanCallback;
    public HealthInspectionAdapter(Context ctx, List<ReportEntity.PageDataBean> datas) {
        super(ctx, datas);
    }

    @Override
    public HealthBaseVH getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_card_inspection_report, parent, false), ctx);
    }

    public void setData(List<ReportEntity.PageDataBean> datas, boolean add) {
        if(add){
            // With add true the new page goes to the base add, otherwise to replace. In both cases
            // notifyDataSetChanged then rebinds every visible card.
            add(datas);
        }else{
            replace(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnBeanCallback(OnBeanCallback onBeanCallback) {
        this.onBeanCallback = onBeanCallback;
    }

    public class VH extends HealthBaseVH<ReportEntity.PageDataBean> {

        TextView tvName;

        TextView tvTitle1;

        TextView textContent1;

        TextView tvTitle2;

        TextView textContent2;

        LinearLayout llContent3;

        TextView tvTitle3;

        TextView textContent3;

        TextView tvPic;

        ImageView ivMore;

        RecyclerView recyclerViewTag;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            tvName = itemView.findViewById(com.jk.personal.R.id.tv_name);
            tvTitle1 = itemView.findViewById(R.id.tv_title1);
            textContent1 = itemView.findViewById(R.id.tv_content1);
            tvTitle2 = itemView.findViewById(R.id.tv_title2);
            textContent2 = itemView.findViewById(R.id.tv_content2);


            tvTitle3 = itemView.findViewById(R.id.tv_title3);
            textContent3 = itemView.findViewById(R.id.tv_content3);
            tvPic = itemView.findViewById(R.id.tv_pic);
            llContent3 = itemView.findViewById(R.id.ll_content3);

            ivMore = itemView.findViewById(R.id.iv_more);

            recyclerViewTag = itemView.findViewById(R.id.recyclerView_tag);
            // The tag row scrolls horizontally. It gets a one-entry HealthCardDiseaseAdapter
            // holding the fixed inspection-report label, so every card shows that same single tag
            // whatever its data.
            recyclerViewTag.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));

            List<String> list = new ArrayList<>();
            list.add("检查报告");
            recyclerViewTag.setAdapter(new HealthCardDiseaseAdapter(ctx, list));
            // The third title/content row is hidden once here. setDataToView never fills or shows
            // it, so it stays gone for the holder's whole life.
            llContent3.setVisibility(View.GONE);
        }

        @Override
        protected void setDataToView() {
            tvName.setText(data.getExaminationName());

            tvTitle1.setText("机构");
            textContent1.setText(data.getOrganizationName());

            tvTitle2.setText("检查日期");
            textContent2.setText(DateUtil.getDateTimeStrByDay(data.getExaminationTime()));

            //有图才显示
            if (NotNull.isNotNull(data.getThumbnailImageList())) {
                tvPic.setVisibility(View.VISIBLE);
                tvPic.setText("有图");
            }else {
                // INVISIBLE rather than GONE keeps the marker's space, so the card layout does not
                // shift between cards with and without pictures. The text is still set, so each
                // branch leaves the view fully defined for recycling.
                tvPic.setVisibility(View.INVISIBLE);
                tvPic.setText("无图");
            }
        }
    }
}
