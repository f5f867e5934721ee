/*
 * Binds each Goods item into one list row: thumbnail, name with spec, brief, formatted price,
 * recommend badge, shipping tags, distance, and the pharmacy name for goods that belong to a
 * different pharmacy than the one the adapter was built for. SingleTypeAdapter calls update for
 * each position, and the index passed to imageView, textView or view is a position in the array
 * from getChildViewIds. Rows are recycled, so update hides the tag layout and the pharmacy-name
 * view first and shows them again only when the item has data for them.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.utils.MathUtils;

import java.util.List;

/**
 * 门店搜索药品
 *
 */
public class PharmacyGoodsListAdapter extends SingleTypeAdapter<Goods> {
    private Context context;
    /**
     * Pharmacy the list is shown for; each item's pharmacy id is compared with it to decide
     * whether the pharmacy name is shown.
     */
    private long pharmacyId;

    public PharmacyGoodsListAdapter(Context context, LayoutInflater inflater, Goods[] elements,long pharmacyId) {
        super(inflater, R.layout.f_pharmacy_goods_item);
        this.context = context;
        this.pharmacyId=pharmacyId;
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        // Order matters: update reads index 0 as the image, 4 as the recommend badge, 5 as the tag
        // container and 7 as the pharmacy name, so reordering this array breaks update.
        return new int[]{R.id.qmy_goods_img, R.id.goods_name, R.id.goods_brief, R.id.qmy_price, R.id.recommend, R.id.qmy_layout_tag,R.id.qmy_distance,R.id.qmy_pharmacy_name};
    }

    @Override
    protected void update(int position, final Goods item) {
        String picUrl = item.getSmallPic();
        // The small picture path is appended to the image domain to form the full URL.
        ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + picUrl, imageView(0));
        textView(1).setText(item.getGoodsName() +" "+ item.getSpec());
        textView(2).setText(item.getBrief());
        textView(3).setText("￥" + MathUtils.formatPrice(item.getPrice()));
        // The badge is hidden only when getRecommend is 0; any other value shows it.
        ViewUtils.setGone(imageView(4), item.getRecommend() == 0);

        LinearLayout linearLayout = (LinearLayout) view(5);
        // A recycled row still holds the previous item's tag views, so clearing here stops tags
        // from piling up.
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object with a right margin of 5 pixels is shared by every tag view added
        // below, spacing the tags horizontally.
        lp.setMargins(0, 0, 5, 0);

        //显示标签
        ViewUtils.setGone(view(5),true);
        List<Shipping> tagList = item.getListShipping();
        // A null or empty shipping list leaves the tag layout hidden.
        if(tagList!=null && tagList.size()>0) {
            ViewUtils.setGone(view(5),false);
            for (Shipping tag : tagList) {
                TextView textView = new TextView(context);
                textView.setText(tag.getShippingName());
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setLayoutParams(lp);
                textView.setBackgroundResource(R.drawable.tag_textview_blue);
                linearLayout.addView(textView);
            }
        }

        //设置距离
        textView(6).setText(item.getDistance());

        // Hidden by default so a recycled row does not keep the previous item's pharmacy name.
        ViewUtils.setGone(textView(7),true);
        //不是本门店的药品时显示门店名称
        if(item.getPharmacyId()!=pharmacyId){
            ViewUtils.setGone(textView(7), false);
            textView(7).setText(item.getPharmName());
        }

    }
}
