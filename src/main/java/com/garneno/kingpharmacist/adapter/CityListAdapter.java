/*
 * Binds an array of City objects to ac_city_list_item rows, showing only each city's name in the
 * single child view at index 0.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.City;

public class CityListAdapter extends SingleTypeAdapter<City> {

	public CityListAdapter(LayoutInflater inflater, City[] elements) {
		super(inflater, R.layout.ac_city_list_item);
		setItems(elements);
	}

	@Override
	protected int[] getChildViewIds() {
		return new int[] { R.id.name };
	}
	
	@Override
	protected void update(int position, City item) {
		textView(0).setText(item.getCityName());
	}

}
