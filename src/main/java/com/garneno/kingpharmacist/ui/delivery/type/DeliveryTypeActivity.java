/*
 * Shows a list of delivery types passed in by the caller and returns that list with one entry
 * checked. The activity reads the types, address and pharmacy from its intent extras and hands
 * them to DeliveryTypeFragment through arguments. The fragment's loader simply returns that list,
 * and the adapter renders it with the address and pharmacy. A click marks the chosen type and
 * finishes with RESULT_OK.
 */
package com.garneno.kingpharmacist.ui.delivery.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.DeliveryTypeAdapter;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.DeliveryType;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.io.Serializable;
import java.util.List;

public class DeliveryTypeActivity extends BaseActivity implements Constant {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_base);
		List<DeliveryType> deliveryType = (List<DeliveryType>) getIntent().getSerializableExtra("PARAM_DELIVERY_TYPE");
		DeliveryAddress deliveryAddress = (DeliveryAddress) getIntent().getSerializableExtra("SHOW_ADDRESS");
		Pharmacy pharmacy = (Pharmacy) getIntent().getSerializableExtra("PHARMACY");
		// Only on first creation: after recreation the fragment manager restores the fragment, so
		// adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.content, DeliveryTypeFragment.newInstance(deliveryType,deliveryAddress,pharmacy)).commit();
			setTitle("提货方式");
		}
	}


	/**
	 * Holds the types, address and pharmacy from its arguments and renders the types as a
	 * single-choice list.
	 */
	public static class  DeliveryTypeFragment extends ItemListFragment<DeliveryType> {

		private List<DeliveryType> deliveryType;
		private DeliveryAddress deliveryAddress;
		private Pharmacy pharmacy;


		public static  final String  ARG_DELIVERY_TYPE_LIST = "ARG_DELIVERY_TYPE_LIST";
		public static  final String  ARG_DELIVERY_ADDRESS = "ARG_DELIVERY_ADDRESS";
		public static final String ARG_PHARMACY = "ARG_PHARMACY";



		public  static DeliveryTypeFragment newInstance(List<DeliveryType> deliveryType,DeliveryAddress deliveryAddress,Pharmacy pharmacy){

			DeliveryTypeFragment fragment = new DeliveryTypeFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable(ARG_DELIVERY_TYPE_LIST, (Serializable) deliveryType);
			bundle.putSerializable(ARG_DELIVERY_ADDRESS, deliveryAddress);
			bundle.putSerializable(ARG_PHARMACY, pharmacy);

			fragment.setArguments(bundle);

			return  fragment;
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {

			Bundle bundle = getArguments();
			if(bundle != null) {
				deliveryType = (List<DeliveryType>) bundle.getSerializable(ARG_DELIVERY_TYPE_LIST);
				deliveryAddress = (DeliveryAddress) bundle.getSerializable(ARG_DELIVERY_ADDRESS);
				pharmacy = (Pharmacy) bundle.getSerializable(ARG_PHARMACY);
			}

			super.onCreate(savedInstanceState);
		}

		@Override
		public Loader<List<DeliveryType>> onCreateLoader(int id, Bundle args) {
			// No fetch happens here; loadData hands back the list that arrived in the arguments.
			return new ThrowableLoader<List<DeliveryType>>(getActivity(), deliveryType) {
				@Override
				public List<DeliveryType> loadData() throws Exception {

					return deliveryType;
				}
			};
		}

		@Override
		protected SingleTypeAdapter<DeliveryType> createAdapter(List<DeliveryType> items) {


			// The adapter takes an array, so the loaded list is copied into one of the same size
			// and passed along with the address and pharmacy.
			DeliveryType[] deliveryTypeArray = items.toArray(new DeliveryType[items.size()]);
			return new DeliveryTypeAdapter(getActivity().getLayoutInflater(), deliveryTypeArray,deliveryAddress,pharmacy);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			showContent();
		}

		@Override
		public void onListItemClick(AbsListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);

			// Every flag is cleared before the clicked one is set, so exactly one entry is
			// checked. For example, a click on position 1 of three leaves the flags false, true,
			// false.
			for (DeliveryType deliveryType1 : deliveryType) {
				deliveryType1.setChecked(false);
			}

			DeliveryType deliveryType1 = deliveryType.get(position);

			if(deliveryType1 != null){
				deliveryType.get(position).setChecked(true);
				Intent data = new Intent();
				// The whole list, not just the chosen type, goes back under "PARAM_DELIVERY_TYPE",
				// the key the activity was started with. The caller finds the choice by its
				// checked flag.
				data.putExtra("PARAM_DELIVERY_TYPE", (Serializable) deliveryType);
				getActivity().setResult(Activity.RESULT_OK,data);
				getActivity().finish();
			}



		}
	}


}
