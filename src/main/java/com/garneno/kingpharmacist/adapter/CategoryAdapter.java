/*
 * Binds an array of categories into rows that show an image, a name and a description. Each image
 * is loaded from IMAGE_DOMAIN followed by the category's address.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.Category;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;

public class CategoryAdapter extends SingleTypeAdapter<Category> {

    public CategoryAdapter(LayoutInflater inflater, Category[] elements) {
        super(inflater, R.layout.f_category_item);
        setItems(elements);
    }

    @Override
    protected int[] getChildViewIds() {
        // update reads the child views by their position here: 0 is the image, 1 is the name and 2
        // is the description.
        return new int [] {
                R.id.c_img,
                R.id.c_name,
                R.id.c_desc
        };
    }

    @Override
    protected void update(int position, Category item) {
        ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + item.getAddress(), imageView(0));
        textView(1).setText(item.getCategoryName());
        textView(2).setText(item.getDesc());
    }
}
