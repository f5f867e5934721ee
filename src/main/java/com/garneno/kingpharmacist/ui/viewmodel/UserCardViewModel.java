/*
 * Fills a user card from a UserEntity with the avatar, a shortened name, a line about the first
 * chronic disease prefixed by the age text, and a gender icon. BaseVM supplies data and context,
 * and setDataToView writes each field into the bound views.
 */
package com.garneno.kingpharmacist.ui.viewmodel;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldanix.lib.utils.NotNull;
import com.jk.libbase.utils.GlideUtil;
import com.jk.libbase.weiget.BaseVM;
import com.jk.libbase.weiget.CircleImageView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SocialDiseaseInfo;
import com.garneno.kingpharmacist.models.UserEntity;

public class UserCardViewModel extends BaseVM<UserEntity> {

    @BindView(R.id.iv_title)
    CircleImageView image;

    @BindView(R.id.iv_head_tag)
    ImageView ivHeadTag;

    @BindView(R.id.tv_source_name)
    TextView tvSourceName;
    @BindView(R.id.tv_source_content)
    TextView tvSourceContent;

    public UserCardViewModel(Context context, UserEntity userEntity) {
        super(context, userEntity);
    }

    @Override
    protected void setDataToView() {
        // The same drawable serves as placeholder and error image.
        GlideUtil.loadImage(context, data.avatar, image, R.mipmap.ic_social_photo, R.mipmap.ic_social_photo);
        if (NotNull.isNotNull(data.name)) {
            // Names over 17 characters are cut to 17 plus "...", e.g. a 20-character name shows
            // its first 17.
            if (data.name.length() > 17) {
                tvSourceName.setText(data.name.substring(0, 17) + "...");
            } else {
                tvSourceName.setText(data.name);
            }
        }

        if (NotNull.isNotNull(data.chronicDiseases)) {
            // Only the first disease in the list is shown.
            SocialDiseaseInfo info = data.chronicDiseases.get(0);

            // A missing stage leaves an empty slot, so the text reads like "disease  " before any
            // period is appended.
            String name = String.format("%s %s ", info.diseaseName, NotNull.isNotNull(info.stageName) ? info.stageName : "");
            if (NotNull.isNotNull(info.diseasePeriodDesc)) {
                name += " " + info.diseasePeriodDesc;
            }
            String prefix = NotNull.isNotNull(data.ageDesc) ? data.ageDesc : "";

            tvSourceContent.setText(prefix + " " + name);
        }

        // A negative gender leaves the icon unchanged; 0 picks the men's icon and any other value
        // the women's icon.
        if (data.gender >= 0) {
            ivHeadTag.setImageResource(data.gender == 0 ? R.mipmap.ic_sex_men : R.mipmap.ic_sex_women);
        }

        image.setOnClickListener(v -> {
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ll_forward_content;
    }
}
