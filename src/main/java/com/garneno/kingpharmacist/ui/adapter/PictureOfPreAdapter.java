/*
 * Shows image URLs in a nine-grid, and tapping an image opens the preview screen at that image.
 * The grid is filled from the adapter's entire list, not from one item, and the flag limits
 * filling to one bind per list.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jk.libbase.activity.PicPreviewActivity;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.jk.libbase.weiget.NineGridLayout;
import com.garneno.kingpharmacist.R;

import java.util.ArrayList;
import java.util.List;

public class PictureOfPreAdapter extends HealthBaseAdapter<String> {

    /**
     * This flag belongs to the adapter, not to a holder. Only the first bind of any holder after
     * construction or setData fills a grid; later binds leave the grid unchanged.
     */
    private Boolean isFrist = true;

    public PictureOfPreAdapter(Context ctx, List<String> data) {
        super(ctx, data);
    }

    @Override
    public HealthBaseVH<String> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.up_presc_pic_medi_item, parent, false), ctx);
    }


    class VH extends HealthBaseVH<String> {
        private final NineGridLayout imageLayout;

        public VH(View itemView, Context ctx) {
            super(itemView, ctx);
            imageLayout = itemView.findViewById(R.id.nl_image);
            imageLayout.setImageClick(new NineGridLayout.OnImageClick() {
                @Override
                public void imageCallBack(int innerIndex, String url, ArrayList<String> urls) {
                    // The tapped index and the grid's full URL list go to the preview, so it opens
                    // on the image that was tapped.
                    PicPreviewActivity.launch(ctx,urls,innerIndex);
                }
            });
        }

        @Override
        protected void setDataToView() {
            super.setDataToView();
            if (isFrist){
                imageLayout.setUrlList(getDatas());
                isFrist = false;
            }
        }
    }

    public void setData(List<String> data) {
        // The flag is reset before replace and refresh, so the rebind that follows fills a grid
        // with the new list.
        isFrist = true;
        replace(data);
        notifyDataSetChanged();
    }
}
