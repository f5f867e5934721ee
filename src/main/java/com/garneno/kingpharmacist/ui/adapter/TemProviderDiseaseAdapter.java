/*
 * Shows disease-center search results as rows, each with a banner image, the center name, and a
 * subtitle made from disease names and department. Below that is either a tag list or an empty
 * placeholder, and a divider that is hidden on the last row. Tapping a row opens BrowserActivity
 * on the disease-center URL, built from the item's id and name, and reports the click to the
 * tracking SDKs.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.libbase.utils.CanNotScrollFlexboxLayoutManager;
import com.jk.libbase.utils.CommonUrlConstants;
import com.jk.libbase.utils.GlideUtil;
import com.jk.libbase.utils.SensorsOperaUtil;
import com.garneno.kingpharmacist.BrowserActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SearchGlobalResponses;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TemProviderDiseaseAdapter extends BaseQuickAdapter<SearchGlobalResponses.SearchInfosBean.DiseaseInfosBean.DiseaseCenterBean, BaseViewHolder> {


    public TemProviderDiseaseAdapter(List<SearchGlobalResponses.SearchInfosBean.DiseaseInfosBean.DiseaseCenterBean> list) {

        super(R.layout.tem_provider_disease, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, SearchGlobalResponses.SearchInfosBean.DiseaseInfosBean.DiseaseCenterBean provider) {
        RelativeLayout layout = holder.getView(R.id.disease_layout);
        ImageView teamImg = holder.getView(R.id.recommend_team_img);
        TextView teamName = holder.getView(R.id.recommend_team_name);
        TextView teamCenterName = holder.getView(R.id.recommend_team_center_name);
        TextView teamEmptyRecycleTv = holder.getView(R.id.recommend_team_empty_recycle_tv);
        RecyclerView bannerRecycle = holder.getView(R.id.item_home_recommend_team_banner_recycle);
        GlideUtil.loadImage(getContext(), provider.getBannerImg(), teamImg, R.mipmap.error_doctor, R.mipmap.error_doctor);
        teamName.setText(provider.getDiseaseCenterName());
        String diseaseNames = provider.getDiseaseNames();
        String secondDeptName = provider.getSecondDeptName();
        // Subtitle cases: both values present gives "A | B", only one present gives just that
        // value, and neither gives an empty string. The separator is added only when both are
        // non-empty.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(diseaseNames))
            stringBuilder.append(diseaseNames);
        if (!TextUtils.isEmpty(diseaseNames) && !TextUtils.isEmpty(secondDeptName))
            stringBuilder.append(" | ");
        if (!TextUtils.isEmpty(secondDeptName))
            stringBuilder.append(secondDeptName);
        teamCenterName.setText(stringBuilder.toString());

        List<String> tagList = provider.getTagList();
        // A null or empty tag list shows the placeholder text and hides the inner list.
        if (tagList == null || tagList.size() == 0) {
            teamEmptyRecycleTv.setVisibility(View.VISIBLE);
            bannerRecycle.setVisibility(View.GONE);
        } else {
            teamEmptyRecycleTv.setVisibility(View.GONE);
            bannerRecycle.setVisibility(View.VISIBLE);
        }
        // A fresh inner adapter and layout manager are set on every bind, even when the list is
        // hidden. The tag list is passed on as is, so it may be null here.
        bannerRecycle.setAdapter(new NewItemRecommendTeamAdapter(tagList));
        bannerRecycle.setLayoutManager(new CanNotScrollFlexboxLayoutManager(getContext(), RecyclerView.HORIZONTAL, 1));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit bracket the whole handler, so exit must stay last even if steps
                // are added.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only the center name is URI-encoded; the id is concatenated directly. For
                // example, id 12 gives "diseaseCenterId=12&source=icon(搜索)&diseaseCenterName="
                // followed by the encoded name. The string is appended to COMMON_DISEASE_CENTER
                // with no separator added here.
                String params = "diseaseCenterId=" + provider.getDiseaseCenterId() + "&source=" + "icon(搜索)" + "&diseaseCenterName=" + Uri.encode(provider.getDiseaseCenterName());
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.putExtra("url", CommonUrlConstants.COMMON_DISEASE_CENTER + params);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(intent);
                // The numeric id is converted to a string by concatenation with "".
                SensorsOperaUtil.trackClickDiseaseCenter("" + provider.getDiseaseCenterId(), provider.getDiseaseCenterName(), "2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View view = holder.getView(R.id.view);
        // The divider is hidden only for the last index. With five items, position 4 hides it and
        // positions 0 to 3 show it. This is checked only when a row binds, so the result follows
        // whatever the data size was at that moment.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        if (absoluteAdapterPosition == getData().size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
