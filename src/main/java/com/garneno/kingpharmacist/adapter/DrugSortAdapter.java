/*
 * List adapter that builds each row in code, with a square picture on the left and the name above
 * the price on the right. The views are kept in a Holder set as the row's tag, so a recycled row
 * only has its texts and picture reset. setList swaps the data, and the caller notifies the list.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.garneno.kingpharmacist.bean.Drug;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.List;

/**
 * A pharmacy's goods in the chosen order (sales, price): picture, name and price per row.
 */
public class DrugSortAdapter extends android.widget.BaseAdapter {

    private final Context context;
    private List<Drug> list;
    private final ImageDownloader imageFetcher;

    public DrugSortAdapter(Context context, List<Drug> list, ImageDownloader imageFetcher) {
        this.context = context;
        this.list = list;
        this.imageFetcher = imageFetcher;
    }

    public List<Drug> getList() {
        return list;
    }

    public void setList(List<Drug> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            holder = new Holder();
            holder.image = new ImageView(context);
            // 64 dp converted to pixels: at density 2 this is 128 pixels on each side.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            row.addView(holder.image, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            holder.name = new TextView(context);
            holder.price = new TextView(context);
            texts.addView(holder.name);
            texts.addView(holder.price);
            row.addView(texts);
            row.setTag(holder);
            convertView = row;
        } else {
            // Reuses a row built earlier by the branch above.
            holder = (Holder) convertView.getTag();
        }
        Drug drug = list.get(position);
        holder.name.setText(Utils.formatString(drug.getName()));
        // The price text is the ¥ sign followed by the formatted price.
        holder.price.setText("¥" + Utils.formatString(drug.getPrice()));
        // The picture path is appended to ConstantUrls.app_url. With no downloader or no path, the
        // drawable is cleared so a recycled row does not keep the previous drug's picture.
        if (imageFetcher != null && !Utils.isNull(drug.getSmallPic())) {
            imageFetcher.loadImage(ConstantUrls.app_url + drug.getSmallPic(), holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * The views of one row, found through the row's tag instead of being rebuilt.
     */
    private static class Holder {
        ImageView image;
        TextView name;
        TextView price;
    }
}
