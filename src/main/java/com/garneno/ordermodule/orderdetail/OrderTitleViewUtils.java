/*
 * Builds the status header view of the order detail screen from a list of steps. getTitleView
 * picks one of three layouts by step count and wraps it in a holder whose constructor collects
 * that layout's step texts, step icons and connecting lines into index-ordered lists. It then
 * fills entry i of those lists from step i, and line i from dot i. All holders share TitleHolder's
 * lists, so the filling loops are the same for every layout.
 */
package com.garneno.ordermodule.orderdetail;

import com.garneno.shopping.order.orderdetail.TitleBean;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.ordermodule.R;

import java.util.ArrayList;
import java.util.List;

public class OrderTitleViewUtils {


    /**
     * Exactly 2 steps use the two-step layout, exactly 3 the three-step one, and any other count
     * (0, 1, 4 or more) the four-step one. The holders hold 2, 3 or 4 steps and 1, 2 or 3 lines,
     * so a 5-step list or a dotList longer than the line count throws IndexOutOfBoundsException,
     * while shorter lists leave the remaining views untouched. Example: 3 steps with a dotList of
     * length 2 fill tv_1 to tv_3, iv_1 to iv_3, line_1 and line_2. imageSrc, icons and dots are
     * drawable resource ids.
     */
    public static View getTitleView(Context context, int imageSrc, String tvIcon, String time, List<TitleBean> titleBeanList, int[] dotList) {
        View convertView = null;

        int i;

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        if (titleBeanList.size() == 2) {
            // Inflated with no parent, so the layout's root layout parameters are not applied
            // until the caller adds the view to a container.
            convertView = layoutInflater.inflate(R.layout.item_title_order_detail_2, null, false);
            TwoHolder twoHolder = new TwoHolder(convertView);
            twoHolder.ivIcon.setImageResource(imageSrc);
            twoHolder.tvStatus.setText(tvIcon);
            twoHolder.tvTime.setText(time);
            for (i = 0; i < titleBeanList.size(); i++) {
                twoHolder.tvList.get(i).setText(titleBeanList.get(i).getText());
                // getTextColor must return a colour resource id, because getColor looks it up
                // instead of using it as a colour value.
                twoHolder.tvList.get(i).setTextColor(context.getResources().getColor(titleBeanList.get(i).getTextColor()));
                twoHolder.ivList.get(i).setImageResource(titleBeanList.get(i).getIconRes());
            }
            // dotList is indexed separately from the steps, one entry per connecting line.
            for (i = 0; i < dotList.length; i++) {
                twoHolder.lineList.get(i).setBackgroundResource(dotList[i]);
            }
        } else if (titleBeanList.size() == 3) {
            convertView = layoutInflater.inflate(R.layout.item_title_order_detail_3, null, false);
            ThreeHolder threeHolder = new ThreeHolder(convertView);
            threeHolder.ivIcon.setImageResource(imageSrc);
            threeHolder.tvStatus.setText(tvIcon);
            threeHolder.tvTime.setText(time);
            for (i = 0; i < titleBeanList.size(); i++) {
                threeHolder.tvList.get(i).setText(titleBeanList.get(i).getText());
                threeHolder.tvList.get(i).setTextColor(context.getResources().getColor(titleBeanList.get(i).getTextColor()));
                threeHolder.ivList.get(i).setImageResource(titleBeanList.get(i).getIconRes());
            }
            for (i = 0; i < dotList.length; i++) {
                threeHolder.lineList.get(i).setBackgroundResource(dotList[i]);
            }
        } else {
            convertView = layoutInflater.inflate(R.layout.item_title_order_detail_4, null, false);
            FourHolder fourHolder = new FourHolder(convertView);
            fourHolder.ivIcon.setImageResource(imageSrc);
            fourHolder.tvStatus.setText(tvIcon);
            fourHolder.tvTime.setText(time);
            for (i = 0; i < titleBeanList.size(); i++) {
                fourHolder.tvList.get(i).setText(titleBeanList.get(i).getText());
                fourHolder.tvList.get(i).setTextColor(context.getResources().getColor(titleBeanList.get(i).getTextColor()));
                fourHolder.ivList.get(i).setImageResource(titleBeanList.get(i).getIconRes());
            }
            for (i = 0; i < dotList.length; i++) {
                fourHolder.lineList.get(i).setBackgroundResource(dotList[i]);
            }
        }
        // Never null, since every branch assigns convertView.
        return convertView;
    }

    /**
     * Fields common to all three layouts. Subclasses fill the lists in id order, so index i of
     * tvList and ivList is step i, and index i of lineList is line_(i+1).
     */
    static class TitleHolder {

        public ImageView ivIcon;
        public TextView tvTime, tvStatus;
        public List<TextView> tvList = new ArrayList<>();
        public List<ImageView> ivList = new ArrayList<>();
        public List<View> lineList = new ArrayList<>();
    }

    static class TwoHolder extends TitleHolder {
        private TextView tv1;
        private TextView tv2;
        private ImageView iv1;
        private ImageView iv2;
        private View line1;

        /**
         * Looks up the two-step layout's views by id. The private constructor is still reachable
         * from getTitleView because the holder is nested in the same class.
         */
        private TwoHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_icon);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTime = view.findViewById(R.id.tv_time);
            tv1 = view.findViewById(R.id.tv_1);
            tv2 = view.findViewById(R.id.tv_2);
            iv1 = view.findViewById(R.id.iv_1);
            iv2 = view.findViewById(R.id.iv_2);
            line1 = view.findViewById(R.id.line_1);
            tvList.add(tv1);
            tvList.add(tv2);
            ivList.add(iv1);
            ivList.add(iv2);
            lineList.add(line1);
        }
    }

    static class ThreeHolder extends TitleHolder {
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private View line1;
        private View line2;

        /**
         * List order must match tv_1, tv_2 and tv_3, or the step loop puts text and icons in the
         * wrong places.
         */
        private ThreeHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_icon);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTime = view.findViewById(R.id.tv_time);
            tv1 = view.findViewById(R.id.tv_1);
            tv2 = view.findViewById(R.id.tv_2);
            tv3 = view.findViewById(R.id.tv_3);
            iv1 = view.findViewById(R.id.iv_1);
            iv2 = view.findViewById(R.id.iv_2);
            iv3 = view.findViewById(R.id.iv_3);
            line1 = view.findViewById(R.id.line_1);
            line2 = view.findViewById(R.id.line_2);
            tvList.add(tv1);
            tvList.add(tv2);
            tvList.add(tv3);
            ivList.add(iv1);
            ivList.add(iv2);
            ivList.add(iv3);
            lineList.add(line1);
            lineList.add(line2);
        }
    }

    static class FourHolder extends TitleHolder {
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private ImageView iv4;
        private View line1;
        private View line2;
        private View line3;

        /**
         * Also serves every step count other than 2 or 3, so its four steps and three lines bound
         * what getTitleView accepts.
         */
        private FourHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_icon);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTime = view.findViewById(R.id.tv_time);
            tv1 = view.findViewById(R.id.tv_1);
            tv2 = view.findViewById(R.id.tv_2);
            tv3 = view.findViewById(R.id.tv_3);
            tv4 = view.findViewById(R.id.tv_4);
            iv1 = view.findViewById(R.id.iv_1);
            iv2 = view.findViewById(R.id.iv_2);
            iv3 = view.findViewById(R.id.iv_3);
            iv4 = view.findViewById(R.id.iv_4);
            line1 = view.findViewById(R.id.line_1);
            line2 = view.findViewById(R.id.line_2);
            line3 = view.findViewById(R.id.line_3);
            tvList.add(tv1);
            tvList.add(tv2);
            tvList.add(tv3);
            tvList.add(tv4);
            ivList.add(iv1);
            ivList.add(iv2);
            ivList.add(iv3);
            ivList.add(iv4);
            lineList.add(line1);
            lineList.add(line2);
            lineList.add(line3);
        }
    }
}
