/*
 * Binds picked images or video covers into tiles, each reporting taps on its image and its delete
 * area through the adapter's child-click listener. The image is first loaded from the item path
 * with a placeholder, then loaded again through GlideHelper from the video cover when there is
 * one, otherwise from the local file.
 */
package com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.util.GlideHelper;
import com.jk.libbase.utils.GlideUtil;
import com.garneno.kingpharmacist.R;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

public class ShowPicAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public ShowPicAdapter(List<ImageItem> imageItems) {
        super(R.layout.item_show_pic, imageItems);
        // Both ids are registered so a single OnItemChildClickListener set by the owner can tell
        // delete taps from image taps by view id.
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.img);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageItem item) {
        ImageView view = holder.getView(R.id.img);
        RelativeLayout container = holder.getView(R.id.delete);
        GlideUtil.loadImage(getContext(), item.path, view, R.mipmap.ic_place_holder, R.mipmap.ic_place_holder);
        ImageItem imageItem = getData().get(holder.getAbsoluteAdapterPosition());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A non-empty video cover URI takes precedence over the file path; in both branches a
        // second Glide request is started on the same ImageView after the placeholder load above.
        if (!TextUtils.isEmpty(imageItem.getVideoImageUri())) {
            GlideHelper.setRawImage(view, imageItem.getVideoImageUri());
        } else {
            // The shop GlideHelper has no file variant; a File source loads the same local file.
            GlideHelper.setRawImage(view, imageItem.path == null ? null : new java.io.File(imageItem.path));
        }
        // Set on every bind, so each tile shows its delete control.
        container.setVisibility(View.VISIBLE);
    }
}
