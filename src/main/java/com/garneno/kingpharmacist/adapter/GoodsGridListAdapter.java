/*
 * Binds goods into grid cells: image, name with spec, formatted price, pharmacy short name,
 * recommend badge, an edit-mode checkbox, shipping tags and an optional cart button. The
 * adapter-wide pharmacyId hides the pharmacy name for goods of that pharmacy. editStatus sets
 * checkbox visibility for every cell, and hasShoppingCart decides whether the cart button is set
 * up. A checkbox tap changes the Goods object itself and refreshes the list, so the checked state
 * survives rebinding.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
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

public class GoodsGridListAdapter extends SingleTypeAdapter<Goods> {

    /**
     * Changed through setEditStatus, which also refreshes the visible cells.
     */
    private boolean editStatus;
    /**
     * Stays 0 unless a constructor sets it. Goods whose pharmacy id equals it have their pharmacy
     * name hidden.
     */
    private long pharmacyId;
    private boolean hasShoppingCart = false;
    /**
     * Used in update to create tag TextViews and to read resource colors.
     */
    private Context context;
    public GoodsGridListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements) {
        super(inflater, R.layout.f_goods_gridlist_item);
        setItems(elements);
        editStatus = false;
        this.context = context;
    }
    /**
     * Every other constructor chains to the first, so items, layout and context are always set.
     * Other fields keep their defaults unless passed.
     */
    public GoodsGridListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements, long pharmacyId) {
        this(context, inflater, elements);
        this.pharmacyId = pharmacyId;
    }
    public GoodsGridListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements, long pharmacyId, boolean hasShoppingCart) {
        this(context, inflater, elements);
        this.pharmacyId = pharmacyId;
        this.hasShoppingCart = hasShoppingCart;
    }

    public GoodsGridListAdapter(Context context, LayoutInflater inflater,
                            Goods[] elements, boolean editStatus) {
        this(context, inflater, elements);
        this.editStatus = editStatus;
    }

    @Override
    protected int[] getChildViewIds() {
        int[] ids = {
                R.id.qmy_goods_img,
                R.id.qmy_name,
                R.id.qmy_price,
                R.id.qmy_pharmacy_name,
                R.id.check_status,
                R.id.recommend,
                R.id.qmy_layout_tag,
                R.id.add_item_incart
        };
        return ids;
    }

    @Override
    protected void update(int position, final Goods item) {
        String picUrl=item.getSmallPic();
        ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + picUrl,
                imageView(0));
        final String spec;
        // A missing spec becomes an empty string, so the name line reads "Name " rather than "Name
        // null".
        if (!TextUtils.isEmpty(item.getSpec())) {
            spec = item.getSpec();
        } else {
            spec = "";
        }
        // Falls back to goodsName when name is empty.
        if (!TextUtils.isEmpty(item.getName())) {
            setText(1, item.getName() + " " + spec);
        } else {
            setText(1, item.getGoodsName() + " " + spec);
        }


        setText(2, "￥" + MathUtils.formatPrice(item.getPrice()));

        String name = item.getPharmName();
        String shortName = item.getPharmShortName();
        // An empty short name falls back to the full pharmacy name.
        if (TextUtils.isEmpty(shortName)) {
            shortName = name;
        }
        setText(3, shortName);
        if (item.getPharmacyId() == pharmacyId) {
            view(3).setVisibility(View.GONE);
        } else {
            view(3).setVisibility(View.VISIBLE);
        }

        // The badge shows only for a nonzero recommend value: 1 shows it, 0 hides it.
        ViewUtils.setGone(imageView(5), item.getRecommend() != 0 ? false : true);
        CheckBox cb = (CheckBox) view(4);
        cb.setVisibility(editStatus ? View.VISIBLE : View.GONE);
        cb.setChecked(item.isChecked());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the item's own flag and redraws, so each bind takes the checkbox state
                // from Goods.isChecked.
                item.setChecked(!item.isChecked());
                notifyDataSetChanged();
            }
        });

        LinearLayout linearLayout=(LinearLayout) view(6);
        // Tags are rebuilt from scratch: old children are removed and the container stays hidden
        // until a non-empty shipping list is found.
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams is shared by all tag views; the right margin of 5 is in pixels and
        // spaces the tags apart.
        lp.setMargins(0, 0, 5, 0);
        ViewUtils.setGone(view(6),true);

        List<Shipping> tagList = item.getListShipping();
        if(tagList != null && tagList.size() > 0) {
            ViewUtils.setGone(view(6), false);
            for (Shipping tag : tagList) {
                TextView textView = new TextView(context);
                // A tag with an empty memo adds no view.
                if (!TextUtils.isEmpty(tag.getMemo())) {
                    textView.setText(tag.getMemo());
                    textView.setTextColor(context.getResources().getColor(R.color.navi_item_bg_selected));
                    textView.setLayoutParams(lp);
                    textView.setBackgroundResource(R.drawable.tag_textview_border);
                    linearLayout.addView(textView);
                }
            }
        }

        // When enabled, the cart button is shown, and its tap logs the item's pharmacy and goods
        // ids.
        if(hasShoppingCart){
            ImageButton imageButton=(ImageButton)view(7);
            ViewUtils.setGone(imageButton, false);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("zc","item.getPharmacyId() -> "+item.getPharmacyId());
                    Log.v("zc","item.getGoodsId() -> "+item.getGoodsId());
                }
            });

        }
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        notifyDataSetChanged();
    }
}
