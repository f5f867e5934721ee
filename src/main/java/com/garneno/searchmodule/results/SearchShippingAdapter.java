/*
 * Shows shipping options as tappable tags in a RecyclerView and tracks which ones are checked.
 * checkList holds the live checked state per position, while showList keeps the state passed to
 * the constructor or refresh. Taps flip only checkList. getAllCheckShippingIds joins the shipping
 * ids of checked positions into a comma-separated string.
 */
package com.garneno.searchmodule.results;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.searchmodule.R;
import com.garneno.support.http.api.search_api.SearchResultModel;
import com.garneno.utilsmodule.DensityUtil;
import com.garneno.support.utils.TextViewWithDiffUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchShippingAdapter extends RecyclerView.Adapter<SearchShippingAdapter.ShipHolder> {

    private List<SearchResultModel.DataBean.ListShippingsBean> list;
    private Context context;
    /**
     * Read by position during binding, so it needs an entry for every item in list.
     */
    private List<Boolean> checkList = new ArrayList<>();
    /**
     * Clicks and reset never change it, so it still holds the state that was passed in.
     */
    private List<Boolean> showList=new ArrayList<>();

    public SearchShippingAdapter(List<SearchResultModel.DataBean.ListShippingsBean> list, Context context, List<Boolean> show) {
        this.list = list;
        this.context = context;

        // A null or empty show leaves every item unchecked; otherwise both lists copy show, so
        // their length follows show, not list.
        if (show == null || show.size() <= 0) {
            for (int i = 0; i < list.size(); i++) {
                checkList.add(false);
                showList.add(false);
            }
        } else {
            for (int i = 0; i < show.size(); i++) {
                checkList.add(show.get(i));
                showList.add(show.get(i));
            }
        }
    }


    @Override
    public ShipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShipHolder(LayoutInflater.from(context).inflate(R.layout.item_ship_check, parent, false));
    }

    @Override
    public void onBindViewHolder(ShipHolder holder, final int position) {
        holder.tv.setText(list.get(position).getMemo());
        // setTextViewClick reads the tag's current text, so the memo must be set before it is
        // called.
        setTextViewClick(holder.tv, checkList.get(position));
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every row, which redraws this tag with its new
                // state.
                checkList.set(position, !checkList.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void reset() {
        for (int i = 0; i < checkList.size(); i++) {
            checkList.set(i, false);
        }
        notifyDataSetChanged();
    }

    public List<Boolean> getCheckList() {
        return checkList;
    }

    public List<Boolean> getShowList() {
        return showList;
    }

    /**
     * A non-empty show overwrites entries in place, so it must not be longer than the lists. For
     * example, 3 flags on lists of 5 leave positions 3 and 4 unchanged.
     */
    public void refresh(List<Boolean> show) {
        if (show == null || show.size() <= 0) {
            checkList.clear();
            showList.clear();
            for (int i = 0; i < list.size(); i++) {
                checkList.add(false);
                showList.add(false);
            }
        }else {
            for (int i = 0; i < show.size(); i++) {
                checkList.set(i, show.get(i));
                showList.set(i, show.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flags [true,false,true] with ids 7,8,9 build "7,9," and then lose the trailing comma.
     * Returns null when nothing is checked.
     */
    public String getAllCheckShippingIds() {
        String ids = "";
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i)) {
                String s = list.get(i).getShippingId()+"";
                ids = ids + s + ",";
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
            return ids;
        }
        return null;
    }

    /**
     * When checked, the text becomes the tag_check drawable, sized 12dp, followed by the original
     * text. When unchecked, only the background and color change.
     */
    public void setTextViewClick(TextView tv, boolean flag) {
        String text = tv.getText().toString();
        if (flag) {
            tv.setText(TextViewWithDiffUtil.getInstance().setTextDrawable(R.drawable.tag_check, Color.WHITE, DensityUtil.dip2px(12)));
            tv.append(text);
            tv.setBackgroundResource(R.drawable.filter_tag_bg_check);
            tv.setTextColor(context.getResources().getColor(R.color.base_color_button_bg_stroke));
        } else {
            tv.setBackgroundResource(R.drawable.filter_tag_bg_uncheck);
            tv.setTextColor(context.getResources().getColor(R.color.base_color_title_text));
        }
    }

    public class ShipHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public ShipHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
