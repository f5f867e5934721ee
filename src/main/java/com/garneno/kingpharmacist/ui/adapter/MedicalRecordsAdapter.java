/*
 * Shows medical-record rows of two kinds, text rows and image rows. setData stores the list, mType
 * and mPartnerId and refreshes. getItemViewType, onBindViewHolder and getItemCount read that
 * stored list, not the one given to the constructor, so no rows appear until setData has run. Each
 * entity's type picks the layout, and the inner VH fills that layout's views, reading the
 * adapter's list and mType while binding.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.teldanix.lib.utils.NotNull;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.jk.libbase.ui.widget.recyclerView.HealthRecyclerView;
import com.jk.libbase.view.ItemDecoration;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.util.AppSharedPreferences;
import com.garneno.kingpharmacist.models.MedicalRecordsEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordsAdapter extends HealthBaseAdapter<MedicalRecordsEntity> {

    /**
     * Backs every count, view-type and bind lookup. It starts empty, and setData replaces the
     * reference itself without copying it.
     */
    private List<MedicalRecordsEntity> commentEntities = new ArrayList<>();
    /**
     * TEXT_TYPE and IMAGE_TYPE serve as both the entity type code and the view type. Any entity
     * type other than 1 becomes an image row.
     */
    public static final int TEXT_TYPE = 1;
    public static final int IMAGE_TYPE = 2;
    int type;
    private String mPartnerId;
    private int mType;
    private final AppSharedPreferences sharedPreferences;

    public MedicalRecordsAdapter(Context ctx, List<MedicalRecordsEntity> datas) {
        super(ctx, datas);
        sharedPreferences = AppSharedPreferences.getInstance(ctx);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TEXT_TYPE == viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medical_text, parent, false), ctx, viewType);
        } else {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medical_img, parent, false), ctx, viewType);
        }
    }

    @Override
    public HealthBaseVH<MedicalRecordsEntity> getVH(ViewGroup parent) {
        return null;
    }

    public void setData(List<MedicalRecordsEntity> commentEntities, int mType, String mPartnerId) {
        this.commentEntities = commentEntities;
        this.mType = mType;
        this.mPartnerId = mPartnerId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        MedicalRecordsEntity bean = commentEntities.get(position);
        if (TEXT_TYPE == bean.type) {
            return TEXT_TYPE;
        } else {
            return IMAGE_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(HealthBaseVH<MedicalRecordsEntity> holder, int position) {
        holder.setData(commentEntities.get(position));
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return commentEntities.size();
    }


    /**
     * Holds one row's views. Only image holders find and set up rvMedical, so in text holders it
     * stays null; viewType, fixed at creation, keeps them out of the image branch.
     */
    public class VH extends HealthBaseVH<MedicalRecordsEntity> {
        TextView tvName;
        TextView title;
        TextView desc;

        HealthRecyclerView rvMedical;
        MedicalImageAdapter medicalImageAdapter;
        RelativeLayout contentRl;
        View line;
        int viewType;

        public VH(View itemView, Context ctx, int viewType) {
            super(itemView, ctx);
            this.viewType = viewType;
            tvName = itemView.findViewById(com.jk.personal.R.id.tv_name);
            line = itemView.findViewById(R.id.line);
            title = itemView.findViewById(com.jk.personal.R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            contentRl = itemView.findViewById(R.id.rl_content);
            if (viewType == IMAGE_TYPE) {
                rvMedical = itemView.findViewById(R.id.rv_medical);
                // Images go three per row in a vertical grid. The decoration only adds spacing (0,
                // 8, 8) and draws nothing.
                rvMedical.getRecyclerView().setLayoutManager(new GridLayoutManager(ctx, 3, GridLayoutManager.VERTICAL, false));
                ItemDecoration itemDecoration = new ItemDecoration(ctx, 0, 8, 8);
                itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
                rvMedical.getRecyclerView().addItemDecoration(itemDecoration);
                medicalImageAdapter = new MedicalImageAdapter(ctx, null, 1);
                rvMedical.setAdapter(medicalImageAdapter);
            }

        }

        @Override
        protected void setDataToView() {
            if (viewType == IMAGE_TYPE) {
                // A new adapter is built on every bind and replaces the one from the constructor,
                // so the grid starts from an adapter with no data before this item's image is
                // added.
                medicalImageAdapter = new MedicalImageAdapter(itemView.getContext(), null, 1);
                rvMedical.setAdapter(medicalImageAdapter);
                // With an image source the plain name is shown and the image added. Without one
                // the name gets a suffix and the grid stays empty.
                if (NotNull.isNotNull(data.imgSrc)) {
                    tvName.setText(data.name);
                    medicalImageAdapter.add(data.imgSrc);
                } else {
                    tvName.setText(String.format("%s (未上传)", data.name));
                }
            } else {
                // textType 2 puts typeName in the title view and 3 puts it in the description
                // view. Any other value joins name and typeName in the name view.
                if (data.textType == 2) {
                    title.setVisibility(View.VISIBLE);
                    desc.setVisibility(View.GONE);
                    tvName.setText(data.name);
                    title.setText(data.typeName);
                } else if (data.textType == 3) {
                    title.setVisibility(View.GONE);
                    desc.setVisibility(View.VISIBLE);
                    tvName.setText(data.name);
                    desc.setText(data.typeName);
                } else {
                    // The colour applies only when mType is 3. The span starts at index 5; with
                    // the 6-character label plus a space and a 2-character typeName, the
                    // 9-character string is coloured from 5 to 9, covering the label's trailing
                    // space, the separator and all of typeName.
                    if (data.name.equals("就诊医生: ") && mType == 3) {
                        String string = String.format("%s %s", data.name, data.typeName);
                        SpannableString spannableStringBuilder = new SpannableString(string);
                        ForegroundColorSpan ss = new ForegroundColorSpan(Color.parseColor("#00AEE4"));
                        spannableStringBuilder.setSpan(ss, 5, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvName.setText(spannableStringBuilder);
                    } else {
                        String string = String.format("%s %s", data.name, data.typeName);
                        tvName.setText(string);
                    }
                }
                // Hides the divider under the last row. With 4 items, the row at layout position 3
                // gives 3 + 1 == 4, so its line is GONE; earlier rows show it.
                if (NotNull.isNotNull((List) commentEntities)) {
                    if (commentEntities.size() == getLayoutPosition() + 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                }
                // Set again on every bind; the click is reported to the analytics helper.
                contentRl.setOnClickListener(v -> {

                    if (data.name.equals("就诊医生: ")) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

}
