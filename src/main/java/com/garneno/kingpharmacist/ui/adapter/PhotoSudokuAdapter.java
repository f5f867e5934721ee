/*
 * Binds each social image entity to a nine-grid view by handing the grid the entity's imgs list;
 * the constructor also keeps a type, an answer id and a question id.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.jk.libbase.weiget.NineGridLayout;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SocialImageEntity;

import java.util.List;

public class PhotoSudokuAdapter extends HealthBaseAdapter<SocialImageEntity> {
    private int type;
    private String id;
    private String questionId;

    /**
     * The answerId argument is stored in the field named id.
     */
    public PhotoSudokuAdapter(Context ctx, List<SocialImageEntity> dataEntities, int type, String answerId, String questionId) {
        super(ctx, dataEntities);
        this.type = type;
        this.id = answerId;
        this.questionId = questionId;
    }

    @Override
    public HealthBaseVH<SocialImageEntity> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_sudoku_photo, parent, false), ctx);
    }

    public class VH extends HealthBaseVH<SocialImageEntity> {


        private final NineGridLayout imageLayout;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            imageLayout = itemView.findViewById(R.id.nl_image);
            // The image click handler is attached once per holder, at creation, not on each bind.
            initListener();
        }

        private void initListener() {
            imageLayout.setImageClick((innerIndex, url, urls) -> {
            });
        }

        @Override
        protected void setDataToView() {
            // Each bind replaces the grid's URL list with this entity's imgs, so a recycled holder
            // shows only the new item's images.
            imageLayout.setUrlList(data.imgs);
        }
    }

}
