/*
 * Builds the header view for the order detail page, showing a status icon, status text, a time,
 * and a row of two, three or four step labels with icons joined by connector lines. getTitleView
 * picks a layout by the number of steps and binds it through a holder. The holder's lists expose
 * the labels, icons and lines by position, and the steps and line backgrounds are applied by
 * index. Each holder adds its views in step order, so index 0 is always the first step.
 */
package com.garneno.shopping.order.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.shopping.R;

import java.util.ArrayList;
import java.util.List;

public class OrderTitleViewUtils {

    /**
     * Preconditions: titleBeanList has at most four entries, and lineColors has no more entries
     * than there are lines, which is one fewer than the steps of the chosen layout; longer arrays
     * index past the holder lists.
     */
    public static View getTitleView(Context context, int iconRes, String status, String time, List<TitleBean> titleBeanList, Integer[] lineColors) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Size 2 uses the two-step layout and size 3 the three-step one; any other size, including
        // 0, 1 or 4, falls through to the four-step layout.
        if (titleBeanList.size() == 2) {
            // Inflated without a parent, so the returned view is unattached and the XML root
            // layout params are not applied; the caller adds it to a container.
            view = inflater.inflate(R.layout.item_title_order_detail_2, null, false);
            TwoHolder holder = new TwoHolder(view);
            // An icon resource of 0 hides the whole title row; the status, time and icon setters
            // still run on the hidden views.
            if (iconRes==0){
                holder.ll_title.setVisibility(View.GONE);
            }
            holder.ivIcon.setImageResource(iconRes);
            holder.tvStatus.setText(status);
            holder.tvTime.setText(time);
            for (int index = 0; index < titleBeanList.size(); index++) {
                holder.tvList.get(index).setText(titleBeanList.get(index).getText());
                // Every step label is set to white, whatever its entry holds.
                holder.tvList.get(index).setTextColor(context.getResources().getColor(R.color.white) );
                holder.ivList.get(index).setImageResource(titleBeanList.get(index).getIconRes());
            }
            // Entries go to setBackgroundResource, so they are resource ids rather than ARGB
            // values; with three steps, lineColors {a, b} colours line_1 with a and line_2 with b.
            for (int index = 0; index < lineColors.length; index++) {
                holder.lineList.get(index).setBackgroundResource(lineColors[index]);
            }
        } else if (titleBeanList.size() == 3) {
            view = inflater.inflate(R.layout.item_title_order_detail_3, null, false);
            ThreeHolder holder = new ThreeHolder(view);
            if (iconRes==0){
                holder.ll_title.setVisibility(View.GONE);
            }
            holder.ivIcon.setImageResource(iconRes);
            holder.tvStatus.setText(status);
            holder.tvTime.setText(time);
            for (int index = 0; index < titleBeanList.size(); index++) {
                holder.tvList.get(index).setText(titleBeanList.get(index).getText());
                holder.tvList.get(index).setTextColor(context.getResources().getColor(R.color.white) );
                holder.ivList.get(index).setImageResource(titleBeanList.get(index).getIconRes());
            }
            for (int index = 0; index < lineColors.length; index++) {
                holder.lineList.get(index).setBackgroundResource(lineColors[index]);
            }
        } else {
            // With four lines' worth of views but fewer entries, the unfilled steps keep their
            // layout defaults.
            view = inflater.inflate(R.layout.item_title_order_detail_4, null, false);
            FourHolder holder = new FourHolder(view);
            if (iconRes==0){
                holder.ll_title.setVisibility(View.GONE);
            }
            holder.ivIcon.setImageResource(iconRes);
            holder.tvStatus.setText(status);
            holder.tvTime.setText(time);
            for (int index = 0; index < titleBeanList.size(); index++) {
                holder.tvList.get(index).setText(titleBeanList.get(index).getText());
                holder.tvList.get(index).setTextColor(context.getResources().getColor(R.color.white) );
                holder.ivList.get(index).setImageResource(titleBeanList.get(index).getIconRes());
            }
            for (int index = 0; index < lineColors.length; index++) {
                holder.lineList.get(index).setBackgroundResource(lineColors[index]);
            }
        }

        return view;
    }


    /**
     * Shared by the three holders; subclasses fill the lists in step order so getTitleView can
     * bind any layout with the same index loops.
     */
    static class TitleHolder {
        public ImageView ivIcon;
        public TextView tvStatus;
        public TextView tvTime;
        public List<TextView> tvList = new ArrayList<>();
        public List<ImageView> ivList = new ArrayList<>();
        public List<View> lineList = new ArrayList<>();
    }

    /**
     * Two steps joined by one connector line.
     */
    static class TwoHolder extends TitleHolder {
        /**
         * Typed as a plain View because only its visibility is changed.
         */
        private View ll_title;
        private TextView tv1;
        private TextView tv2;
        private ImageView iv1;
        private ImageView iv2;
        private View line1;

        /**
         * The order of the add calls sets each view's index in the lists.
         */
        private TwoHolder(View item) {
            ll_title = item.findViewById(R.id.ll_title);
            ivIcon = (ImageView) item.findViewById(R.id.iv_icon);
            tvStatus = (TextView) item.findViewById(R.id.tv_status);
            tvTime = (TextView) item.findViewById(R.id.tv_time);
            tv1 = (TextView) item.findViewById(R.id.tv_1);
            tv2 = (TextView) item.findViewById(R.id.tv_2);
            iv1 = (ImageView) item.findViewById(R.id.iv_1);
            iv2 = (ImageView) item.findViewById(R.id.iv_2);
            line1 = item.findViewById(R.id.line_1);
            tvList.add(tv1);
            tvList.add(tv2);
            ivList.add(iv1);
            ivList.add(iv2);
            lineList.add(line1);
        }
    }

    /**
     * Three steps joined by two connector lines, registered in order.
     */
    static class ThreeHolder extends TitleHolder {
        private View ll_title;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private View line1;
        private View line2;

        private ThreeHolder(View item) {
            ll_title = item.findViewById(R.id.ll_title);
            ivIcon = (ImageView) item.findViewById(R.id.iv_icon);
            tvStatus = (TextView) item.findViewById(R.id.tv_status);
            tvTime = (TextView) item.findViewById(R.id.tv_time);
            tv1 = (TextView) item.findViewById(R.id.tv_1);
            tv2 = (TextView) item.findViewById(R.id.tv_2);
            tv3 = (TextView) item.findViewById(R.id.tv_3);
            iv1 = (ImageView) item.findViewById(R.id.iv_1);
            iv2 = (ImageView) item.findViewById(R.id.iv_2);
            iv3 = (ImageView) item.findViewById(R.id.iv_3);
            line1 = item.findViewById(R.id.line_1);
            line2 = item.findViewById(R.id.line_2);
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

    /**
     * Four steps joined by three connector lines; this holder also serves every list size other
     * than 2 or 3.
     */
    static class FourHolder extends TitleHolder {
        private View ll_title;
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

        private FourHolder(View item) {
            ll_title = item.findViewById(R.id.ll_title);
            ivIcon = (ImageView) item.findViewById(R.id.iv_icon);
            tvStatus = (TextView) item.findViewById(R.id.tv_status);
            tvTime = (TextView) item.findViewById(R.id.tv_time);
            tv1 = (TextView) item.findViewById(R.id.tv_1);
            tv2 = (TextView) item.findViewById(R.id.tv_2);
            tv3 = (TextView) item.findViewById(R.id.tv_3);
            tv4 = (TextView) item.findViewById(R.id.tv_4);
            iv1 = (ImageView) item.findViewById(R.id.iv_1);
            iv2 = (ImageView) item.findViewById(R.id.iv_2);
            iv3 = (ImageView) item.findViewById(R.id.iv_3);
            iv4 = (ImageView) item.findViewById(R.id.iv_4);
            line1 = item.findViewById(R.id.line_1);
            line2 = item.findViewById(R.id.line_2);
            line3 = item.findViewById(R.id.line_3);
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
