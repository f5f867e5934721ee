/*
 * Adapts a list of AdModel entries into menu rows, each showing the item's image loaded from
 * imageUrl and its name as text.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.AdModel;
import com.teldanix.shopmodule.util.GlideHelper;

import java.util.List;

public class ArriveAnHourMenuAdapter extends BaseQuickAdapter<AdModel, BaseViewHolder> {

  public ArriveAnHourMenuAdapter(List<AdModel> data) {
    super(R.layout.item_arrive_an_hour_menu, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, AdModel item) {
    ImageView imageView = helper.getView(R.id.image);

    // default_img_hys is passed for both drawable arguments, so the same image shows whichever
    // fallback GlideHelper uses.
    GlideHelper.setRawImage(imageView, item.imageUrl, R.drawable.default_img_hys, R.drawable.default_img_hys);

    helper.setText(R.id.text, item.name);
  }
}
