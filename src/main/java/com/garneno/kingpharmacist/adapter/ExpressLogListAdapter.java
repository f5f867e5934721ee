/*
 * Shows a parcel's tracking log as a vertical timeline. Each row has a memo and a time, plus one
 * of three marker layouts chosen by the row's position. The items are supplied after construction.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Expresslog;

/**
 * 物流记录
 */
public class ExpressLogListAdapter extends SingleTypeAdapter<Expresslog> {

    public ExpressLogListAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.f_order_express_log_detail_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.current_layout,
                R.id.befeore_layout,
        		R.id.create_layout,
                R.id.expresslog_memo,
                R.id.expresslog_time
        };
    }

    @Override
    protected void update(int position, Expresslog item) {

        // All markers are hidden first and then exactly one is shown. For example, with three
        // entries, rows 0, 1 and 2 get the current, before and create markers, and a single entry
        // gets only current.
        ViewUtils.setGone(view(0), true);
        ViewUtils.setGone(view(1), true);
        ViewUtils.setGone(view(2), true);

        if (position == 0)
            ViewUtils.setGone(view(0), false);
        else if (position == (getItems().size() - 1))
            ViewUtils.setGone(view(2), false);
        else
            ViewUtils.setGone(view(1), false);

        textView(3).setText(item.getMemo());
        textView(4).setText(item.getExpressTime());

    }
}
