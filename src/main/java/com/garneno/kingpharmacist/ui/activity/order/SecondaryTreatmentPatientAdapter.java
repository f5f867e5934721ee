/*
 * Binds a list of image URLs into rows, loading each URL into two ImageViews with the same default
 * placeholder. Only one of the two views is visible, chosen by mSingle.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.util.GlideHelper;
import com.garneno.kingpharmacist.R;

import java.util.List;

public class SecondaryTreatmentPatientAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean mSingle;

    public SecondaryTreatmentPatientAdapter(List data) {
        super(R.layout.item_secondary_treatment_patient, data);
    }

    /**
     * Only affects rows bound after the call, because visibility is set in convert.
     */
    public void setSingle(boolean single) {
        mSingle = single;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        ImageView imageRaw = helper.getView(R.id.image_raw);
        GlideHelper.setRawImage(image, item, R.drawable.default_img, R.drawable.default_img);
        GlideHelper.setRawImage(imageRaw, item, R.drawable.default_img, R.drawable.default_img);
        // When mSingle is true, image is hidden and image_raw is shown; when false, the reverse.
        helper.setGone(R.id.image, mSingle);
        helper.setGone(R.id.image_raw, !mSingle);
    }
}
