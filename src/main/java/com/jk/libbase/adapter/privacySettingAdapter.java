/*
 * Binds each PrivacySettingEntity to a row showing its title and description. A state label reads
 * "已开启" when the permission is granted and "去设置" otherwise.
 */
package com.jk.libbase.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.jk.libbase.model.PrivacySettingEntity;

/**
 * Rows of the privacy screen: a permission, its use and its state (tap: system settings).
 */
public class privacySettingAdapter extends BaseQuickAdapter<PrivacySettingEntity, BaseViewHolder> {

    public privacySettingAdapter() {
        // The row layout must contain the three view ids that convert fills.
        super(R.layout.libbase_item_privacy_setting);
    }

    @Override
    protected void convert(BaseViewHolder holder, PrivacySettingEntity item) {
        holder.setText(R.id.libbase_privacy_title, item.title)
                .setText(R.id.libbase_privacy_desc, item.description)
                .setText(R.id.libbase_privacy_state, item.granted ? "已开启" : "去设置");
    }
}
