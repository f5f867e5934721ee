/*
 * Shows each treatment option as a tag with its quantity and unit price, and highlights the option
 * at selectIndex. A tap stores the new index, which redraws the list through notifyDataSetChanged,
 * and then reports the position to the subclass through selectChange.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.utilsmodule.NumberUtils;

import java.util.List;

public abstract class TresatmentAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsTreatmentModel.DataBean.TreatmentListBean> data;
    /**
     * Position of the highlighted option; -1 or any out-of-range value highlights nothing.
     */
    private int selectIndex;

    public TresatmentAdapter(Context context, List<GoodsTreatmentModel.DataBean.TreatmentListBean> data, int selectIndex) {
        this.context = context;
        this.data = data;
        this.selectIndex = selectIndex;
    }

    /**
     * Called after the highlight has already moved to position.
     */
    public abstract void selectChange(int position);

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // Positions double as ids, so an id refers to a different option after the data changes.
        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_treatment,null);
        TextView textView = (TextView)view.findViewById(R.id.tv_tag);
        // The unit price depends on the option's current treatment count. The tag shows the
        // quantity, then the price formatted by NumberUtils.subTwoAfterDotF, per piece.
        float price = data.get(position).getSaleUnitPrice(data.get(position).getCurrTreatmentNum());
        textView.setText(data.get(position).getQuantity()+"件|¥"+NumberUtils.subTwoAfterDotF(""+price)+"/件");
        if (selectIndex > -1&&selectIndex<data.size()&&selectIndex == position) {
            textView.setTextColor(ContextCompat.getColor(context,R.color.base_color_button_bg_stroke));
            textView.setBackgroundResource(R.drawable.filter_tag_bg_check);
        } else {
            textView.setTextColor(ContextCompat.getColor(context,R.color.base_color_title_text));
            textView.setBackgroundResource(R.drawable.filter_tag_bg_uncheck_new);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(position);
                selectChange(position);
            }
        });
        return view;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Redraws every tag, so the old highlight is cleared and the new one is shown.
        notifyDataSetChanged();
    }
}
