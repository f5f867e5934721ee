/*
 * A generic list adapter that builds one tag view per item for a flow-tag layout, and it serves
 * several screens. The value of currTagId picks the row layout: -2 gives the standard tag, -3
 * gives the spec tag, and any other value gives the gray tag. The TextView is then filled
 * according to which of four item types the element is: a plain string, a list-tag bean, a comment
 * label or a goods spec. Data arrives through onlyAddAll or clearAndAddAll, and both end in a
 * single notify. The flow tag widget also asks isSelectedPosition which rows start out selected.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateBean;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListTagBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.garneno.widgetmodule.widget.flowtag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class SubmitEvaluateTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    private final List<T> mDataList;
    /**
     * Defaults to -2, which selects the standard layout. Any value other than -2 or -3 also acts
     * as the comment-label id to highlight in getView.
     */
    private int currTagId = -2;
    //商品详情
    private long goodsId;
    //商品详情
    private long pharmacyId;

    public SubmitEvaluateTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public SubmitEvaluateTagAdapter(Context context, int tagId) {
        mContext = context;
        mDataList = new ArrayList<>();
        currTagId = tagId;
    }

    public SubmitEvaluateTagAdapter(Context context, int tagId, long pGoodsId, long pPharmacyId) {
        mContext = context;
        mDataList = new ArrayList<>();
        currTagId = tagId;
        goodsId = pGoodsId;
        pharmacyId = pPharmacyId;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T data = mDataList.get(position);
        View view;
        // convertView is not reused, so each call inflates a new view. Passing a null parent means
        // the layout root's own layout params are not applied.
        if (currTagId == -2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_tag, null);
        } else if (currTagId == -3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_spec_tag, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_tag_gray, null);
        }
        //获取tag的方式
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        if (data instanceof String) {
            textView.setText((String) data);
        }
        if (data instanceof EvaluateListTagBean.DataBean) {
            // Only the "全部" entry shows its name alone. Other entries get their count appended
            // after a space, so name "Fast" with count 12 shows "Fast 12".
            if ("全部".equals(((EvaluateListTagBean.DataBean) data).getTagName())) {
                textView.setText(((EvaluateListTagBean.DataBean) data).getTagName());
            } else {
                textView.setText(((EvaluateListTagBean.DataBean) data).getTagName() + " " + ((EvaluateListTagBean.DataBean) data).getTagNum());
            }
        }
        if (data instanceof EvaluateBean.DataBean.listCommentLabel) {
            textView.setText(((EvaluateBean.DataBean.listCommentLabel) data).getTagName());
            // A label is highlighted when its id equals currTagId, and every other label is drawn
            // in gray. With the default -2, this matches only a label whose id is -2.
            if (((EvaluateBean.DataBean.listCommentLabel) data).getTagId() == currTagId) {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.bg_evaluate_tag_choose);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.base_color_common_text));
                textView.setBackgroundResource(R.drawable.bg_evaluate_tag_gray);
            }
        }
        if (data instanceof GoodsBaseModel.DataBean.SpecGoods) {
            textView.setText(((GoodsBaseModel.DataBean.SpecGoods) data).getSpec().trim());
            //视图控制,商品是否有库存.有库存-可点击
            textView.setEnabled(((GoodsBaseModel.DataBean.SpecGoods) data).getStore() > 0 ? true : false);
            view.setEnabled(((GoodsBaseModel.DataBean.SpecGoods) data).getStore() <= 0 ? false : true);
        }
        return view;
    }

    /**
     * 只添加不删除
     *
     * @param datas List<Tag> data
     */
    public void onlyAddAll(List<T> datas) {
        // Appends without checking for duplicates, then refreshes the attached view.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 先删除再添加
     *
     * @param datas List<Tag> data
     */
    public void clearAndAddAll(List<T> datas) {
        // Clears the list and reuses onlyAddAll, so the view is notified once rather than twice.
        mDataList.clear();
        onlyAddAll(datas);
    }

    /**
     * 初始化是默认选择的position标记
     *
     * @param position 当前item位置
     */
    @Override
    public boolean isSelectedPosition(int position) {
        // For tag-list beans, only the first entry (usually "全部") starts out selected.
        if (this.getItem(position) instanceof EvaluateListTagBean.DataBean) {
            if (position == 0) {
                return true;
            }
        }
        if (this.getItem(position) instanceof GoodsBaseModel.DataBean.SpecGoods) {
            GoodsBaseModel.DataBean.SpecGoods mSpecGoods = (GoodsBaseModel.DataBean.SpecGoods) this.getItem(position);
            // The ids are turned into decimal text, so goodsId 513814 becomes "513814".
            // String.equals is true only when the spec returns an equal String. With the
            // constructors that skip the ids, both stay 0 and are compared as "0".
            if (("" + goodsId).equals(mSpecGoods.getGoodsId()) && ("" + pharmacyId).equals(mSpecGoods.getPharmacy_id())) {
                return true;
            }
        }
        return false;
    }
}
