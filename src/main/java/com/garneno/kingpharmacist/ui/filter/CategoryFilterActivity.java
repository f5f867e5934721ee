/*
 * Hosts a category-filter fragment built from the category list passed in the launching intent.
 */
package com.garneno.kingpharmacist.ui.filter;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Category;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.coupon.filter.CategoryFilterFragment;

import java.util.ArrayList;

public class CategoryFilterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_base);
		
		// The list is read on every creation, even though only the first creation hands it to a
		// new fragment.
		ArrayList<Category> data = (ArrayList<Category>) getIntent()
				.getSerializableExtra("PARAM_CATEGORY");
		// On recreation the fragment manager restores the earlier fragment, so adding again would
		// stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.content, CategoryFilterFragment.newInstance(data))
					.commit();
		}

		setTitle("商品分类");
	}

}
