/*
 * Binds home-screen keyword rows. Each row shows one captioned picture, on the left for even
 * positions and on the right for odd ones, plus up to six keyword labels. Tapping the picture
 * searches goods by the item's word, and tapping a label searches by that label's own text; both
 * use the same bundle key. update resets or overwrites every view it binds, so a recycled row
 * keeps no side, caption or keyword from its previous item.
 */
package com.garneno.kingpharmacist.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.KeywordsItem;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

public class FragmentMainKeywordsAdapter extends SingleTypeAdapter<KeywordsItem> {
    public FragmentMainKeywordsAdapter(final LayoutInflater inflater, final KeywordsItem[] elements) {
        super(inflater, R.layout.f_main_item);
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        // This order fixes the indexes used in update: 0 to 5 are the keyword labels, 6 and 7 the
        // left and right pictures, 8 and 9 their captions, and 10 and 11 the left and right
        // backgrounds.
        int[] ids = {
                R.id.ad_keyword1,
                R.id.ad_keyword2,
                R.id.ad_keyword3,
                R.id.ad_keyword4,
                R.id.ad_keyword5,
                R.id.ad_keyword6,
                R.id.img_ad_left,
                R.id.img_ad_right,
                R.id.ad_title_left,
                R.id.ad_title_right,
                R.id.keyword_bg_left,
                R.id.keyword_bg_right
        };
        return ids;
    }

    @Override
    protected void update(final int position, final KeywordsItem item) {
        // Parity picks the side: position 4 gives 0, which shows the left picture with the right
        // background; position 5 gives 1, which mirrors it.
        int tag = position % 2;
        if (tag == 0) {
            imageView(6).setVisibility(View.VISIBLE);
            imageView(7).setVisibility(View.GONE);
            imageView(10).setVisibility(View.GONE);
            imageView(11).setVisibility(View.VISIBLE);
            // The listener captures this bind's item, so rebinding a recycled row replaces it
            // rather than keeping an older item's word.
            imageView(6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_GOODS_KEYWORDS", item.getWord());
                    RedirectUtils.jumpToGoodsSearchResult(v.getContext(), bundle);
                }
            });
            textView(8).setVisibility(View.VISIBLE);
            textView(9).setVisibility(View.GONE);
            textView(8).setText(item.getPictureName());

            ImageLoadingManager.getInstance().
                    loadmainImg(Urls.IMAGE_DOMAIN + item.getAddress(), imageView(6));
        } else {
            imageView(6).setVisibility(View.GONE);
            imageView(7).setVisibility(View.VISIBLE);
            imageView(10).setVisibility(View.VISIBLE);
            imageView(11).setVisibility(View.GONE);
            imageView(7).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_GOODS_KEYWORDS", item.getWord());
                    RedirectUtils.jumpToGoodsSearchResult(v.getContext(), bundle);
                }
            });
            textView(8).setVisibility(View.GONE);
            textView(9).setVisibility(View.VISIBLE);
            textView(9).setText(item.getPictureName());

            ImageLoadingManager.getInstance().
                    loadmainImg(Urls.IMAGE_DOMAIN + item.getAddress(), imageView(7));
        }

        // All six labels are cleared first, so a row that earlier showed more keywords keeps no
        // stale text or click target.
        final String keywords = item.getKeywords();
        for (int i = 0; i < 6; i++) {
            textView(i).setText(null);
            textView(i).setOnClickListener(null);
        }
        if (!TextUtils.isEmpty(keywords)) {
            // Splitting "a,,b" gives three entries, so the empty middle one still fills a label
            // with empty text and a listener; split drops only trailing empty entries.
            final String[] keys = keywords.split(",");
            for (int i = 0; i < keys.length; i++) {
                // There are only six labels, so a seventh or later keyword is ignored.
                if (i > 5)
                    break;

                // Copied into a final local so each label's listener searches for its own keyword.
                final String kw = keys[i];
                textView(i).setText(kw);
                textView(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_GOODS_KEYWORDS", kw);
                        RedirectUtils.jumpToGoodsSearchResult(v.getContext(), bundle);
                    }
                });
            }
        }
    }
}
