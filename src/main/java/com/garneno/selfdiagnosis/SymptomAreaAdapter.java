/*
 * Supplies the body-area column of the symptom screen: a fixed list of areas, each with a name and
 * an icon, of which one is marked as checked. The constructor builds the list, then checks the
 * area whose name matches the passed string; later changes go through the index version of
 * changeArrye. getView paints the checked row white with blue text and the others grey. The
 * checked row's index is kept in selectID so the activity can scroll to it.
 */
package com.garneno.selfdiagnosis;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.selfdiagnosis.modle.SymptomAreaItem;

import java.util.LinkedList;

public class SymptomAreaAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private SymptomAreaItem[] sympAreas;
    /**
     * Index of the checked row; stays 0 if no name matched at construction.
     */
    private int selectID;

    public SymptomAreaAdapter(Context context, String selectArea) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        initData();
        changeArrye(selectArea);
    }

    /**
     * Fifteen areas in fixed order; their positions are the indexes used by changeArrye(int),
     * getView and selectID.
     */
    private void initData() {
        sympAreas = null;
        LinkedList<SymptomAreaItem> symptomAreaItems = new LinkedList<>();
        symptomAreaItems.add(new SymptomAreaItem("头部", R.drawable.icon_head));
        symptomAreaItems.add(new SymptomAreaItem("面部", R.drawable.icon_face));
        symptomAreaItems.add(new SymptomAreaItem("眼部", R.drawable.icon_eye));
        symptomAreaItems.add(new SymptomAreaItem("耳部", R.drawable.icon_ear));
        symptomAreaItems.add(new SymptomAreaItem("口部", R.drawable.icon_mouth));
        symptomAreaItems.add(new SymptomAreaItem("鼻部", R.drawable.icon_nose));
        symptomAreaItems.add(new SymptomAreaItem("颈部", R.drawable.icon_neck));
        symptomAreaItems.add(new SymptomAreaItem("胸部", R.drawable.icon_chest));
        symptomAreaItems.add(new SymptomAreaItem("腹部", R.drawable.icon_abdomen));
        symptomAreaItems.add(new SymptomAreaItem("生殖", R.drawable.icon_reproductive));
        symptomAreaItems.add(new SymptomAreaItem("腰背", R.drawable.icon_waist));
        symptomAreaItems.add(new SymptomAreaItem("臀部", R.drawable.icon_buttock));
        symptomAreaItems.add(new SymptomAreaItem("四肢", R.drawable.icon_fourlimbs));
        symptomAreaItems.add(new SymptomAreaItem("皮肤", R.drawable.icon_skin));
        symptomAreaItems.add(new SymptomAreaItem("全身", R.drawable.icon_allbody));
        sympAreas = symptomAreaItems.toArray(new SymptomAreaItem[symptomAreaItems.size()]);

    }

    public int getSelectID() {
        return selectID;
    }

    /**
     * Checks each item whose name equals the trimmed argument and unchecks the rest, so selectArea
     * must not be null. If nothing matches, every row ends unchecked and selectID keeps its old
     * value. Example: a name matching the third entry sets selectID to 2.
     */
    public void changeArrye(String selectArea) {
        if (sympAreas != null && sympAreas.length > 0) {
            int i = 0;
            for (SymptomAreaItem sympArea : sympAreas) {

                if (selectArea.trim().equals(sympArea.getAreaName())) {
                    selectID = i;
                    sympArea.setIsCheak(true);
                } else {
                    sympArea.setIsCheak(false);
                }
                i++;
            }
        }
    }

    /**
     * selectID must lie from 0 to 14, the array bounds, or the final assignment throws; all rows
     * are cleared first so exactly one stays checked.
     */
    public void changeArrye(int selectID) {
        if (sympAreas != null && sympAreas.length > 0) {
            for (SymptomAreaItem sympArea : sympAreas) {
                sympArea.setIsCheak(false);
            }
            this.selectID = selectID;
            sympAreas[selectID].setIsCheak(true);
        }
    }

    public SymptomAreaItem[] getSympAreas() {
        return sympAreas;
    }

    @Override
    public int getCount() {
        return sympAreas.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the item; callers read rows through getSympAreas instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate the item layout and cache their child views in a ViewHolder tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.f_symptom_area_item, null);
            holder.setmTv((TextView) convertView.findViewById(R.id.tv_area_name));
            holder.setmImg((ImageView) convertView.findViewById(R.id.iv_area));
            holder.setmLlcontent((LinearLayout) convertView.findViewById(R.id.layout));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SymptomAreaItem item = sympAreas[position];
        // Both branches set colours because a recycled row may still carry the other state.
        if (item.isCheak()) {
            holder.getmLlcontent().setBackgroundColor(Color.WHITE);
            holder.getmTv().setTextColor(Color.parseColor("#00a0e9"));
        } else {
            holder.getmLlcontent().setBackgroundColor(Color.parseColor("#f3f4f6"));
            holder.getmTv().setTextColor(Color.parseColor("#4d4d4d"));
        }
        holder.getmTv().setText(item.getAreaName());
        holder.getmImg().setImageResource(item.getAreaIconID());
        return convertView;
    }

    /**
     * Holds the three child views of one row, so findViewById runs only when a row is first
     * inflated.
     */
    public static class ViewHolder {
        private LinearLayout mLlcontent;
        private ImageView mImg;
        private TextView mTv;

        public LinearLayout getmLlcontent() {
            return mLlcontent;
        }

        public void setmLlcontent(LinearLayout mLlcontent) {
            this.mLlcontent = mLlcontent;
        }

        public ImageView getmImg() {
            return mImg;
        }

        public void setmImg(ImageView mImg) {
            this.mImg = mImg;
        }

        public TextView getmTv() {
            return mTv;
        }

        public void setmTv(TextView mTv) {
            this.mTv = mTv;
        }
    }

}
