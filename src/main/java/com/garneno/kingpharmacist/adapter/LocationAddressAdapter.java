/*
 * Binds address search results. With showNow, every row shows the image and the first row is
 * marked as current with a fixed prefix and highlight colors. Without it, rows show a 1-based
 * index instead. The address line is hidden when empty.
 */
package com.garneno.kingpharmacist.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BDAddressVO;

public  class LocationAddressAdapter extends SingleTypeAdapter<BDAddressVO> {
    private boolean showNow = false;

    /**
     * Create single type adapter
     *
     * @param inflater
     * @param elements
     * @param showNow
     */
    public LocationAddressAdapter(final LayoutInflater inflater, final BDAddressVO[] elements,boolean showNow) {
        super(inflater, R.layout.list_address);
        this.showNow = showNow;
        setItems(elements);
    }


    @Override
    protected int[] getChildViewIds() {
        int[] ids = {
                R.id.image,
                R.id.add_name,
                R.id.add_address,
                R.id.index
        };
        return ids;
    }

    @Override
    protected void update(int position, BDAddressVO item) {
        // Defaults are restored first because rows are recycled; a row once at position 0 would
        // otherwise keep its highlight colors.
        view(0).setVisibility(View.GONE);
        textView(1).setTextColor(Color.parseColor("#4a4a4a"));
        textView(2).setTextColor(Color.parseColor("#b7bbc1"));
        textView(3).setVisibility(View.GONE);

        if(showNow) {
            view(0).setVisibility(View.VISIBLE);
            if (position == 0) {
                textView(1).setText("[当前]" + item.getName());
                textView(1).setTextColor(Color.parseColor("#428bca"));
                textView(2).setTextColor(Color.parseColor("#4a4a4a"));
            } else {
                textView(1).setText(item.getName());
            }
        } else {
            textView(1).setText(item.getName());
            textView(3).setVisibility(View.VISIBLE);
            // The index is 1-based: position 0 shows "1" and position 4 shows "5".
            textView(3).setText((position+1)+"");
        }

        if (TextUtils.isEmpty(item.getAddress())) {
            textView(2).setVisibility(View.GONE);
        } else {
            textView(2).setVisibility(View.VISIBLE);
            textView(2).setText(item.getAddress());
        }

    }
}
