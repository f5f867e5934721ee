/*
 * Binds Pharmacy items into rows showing the short name (or the full name), service rating,
 * distance, address, a wrapping set of type tags and an is_sleep marker. Each bind first resets
 * colours, visibility and the tag container, because rows are recycled. The isBusiness flag is
 * then checked, and it decides whether the rating bar or the is_sleep view is visible.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.FlowLayout;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.PharmacyTag;

import java.util.List;

/**
 * 门店搜索
 *
 */
public class PharmacyListAdapter extends SingleTypeAdapter<Pharmacy> {
    private Context context;

    private TextView textView;

    public PharmacyListAdapter(Context context, LayoutInflater inflater, Pharmacy[] elements) {
        super(inflater, R.layout.f_pharmacy_list_item);
        this.context = context;
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        // update relies on this order: 1 is the RatingBar, 2 the FlowLayout of tags, 5 the
        // is_sleep view, 6 the address layout.
        return new int[]{R.id.qmy_pharmacy_name, R.id.qmy_pharmacy_rating, R.id.qmy_layout_tag, R.id.qmy_distance, R.id.qmy_address_detail, R.id.is_sleep, R.id.address_layout};
    }

    @Override
    protected void update(int position, final Pharmacy item) {
        //初始化
        ViewUtils.setGone(view(5), true);
        // Tags go into a FlowLayout so they wrap onto new lines, and old tags from a recycled row
        // are removed before new ones are added.
        FlowLayout tagLayout = (FlowLayout) view(2);
        if(tagLayout!=null){
            tagLayout.removeAllViews();
        }

        //标签属性
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Right and bottom margins of 5 pixels space the tags both across and between wrapped
        // lines.
        lp.setMargins(0, 0, 5, 5);

        this.textView = null;

        //显示门店名称
        String pharmName = item.getPharmName();
        String pharmShortName = item.getPharmShortName();
        textView(0).setTextColor(Color.parseColor("#2A2829"));
        // Only null falls back to the full name, so an empty short name is shown as empty text.
        textView(0).setText(pharmShortName != null ? pharmShortName : pharmName);

        //设置距离
        textView(4).setTextColor(Color.parseColor("#616161"));
        textView(3).setTextColor(Color.parseColor("#84c255"));
        // Forced visible here; the isBusiness check at the end of update may hide it again.
        view(1).setVisibility(View.VISIBLE);
        ((RatingBar) view(1)).setRating(item.getServicesLevel());
        ViewUtils.setGone(view(6), false);
        textView(3).setText(item.getDistance());
        textView(4).setText(item.getPharmAddress());

        //显示 门店属性
        List<PharmacyTag> tagList = item.getPharmType();
        // Each type tag becomes its own single-line blue TextView at text size 13 with a bordered
        // background.
        for (PharmacyTag tag : tagList) {
            TextView textView = new TextView(context);
            textView.setText(tag.getType());
            textView.setTextColor(Color.parseColor("#00a0e9"));
            textView.setLayoutParams(lp);
            textView.setSingleLine();
            textView.setTextSize(13);
            textView.measure(0, 0);
            textView.setBackgroundResource(R.drawable.tag_textview_border);
            tagLayout.addView(textView);
        }

        //营业
        if (item.getIsBusiness() == 1) {
            ViewUtils.setGone(view(5), true);
            ViewUtils.setGone(view(1), false);
        } else {
            ViewUtils.setGone(view(5), false);
            ViewUtils.setGone(view(1), true);

        }
    }

}
