/*
 * Lets a logged-in user pick a delivery address: on view creation it runs SelectAddressTask for
 * the goods, fills the list and wires item clicks. A chosen address is stored as
 * AddressLocationManager's delivery location, and the host activity finishes with RESULT_OK and
 * the address under "PARAM_DELIVERY_ADDRESS". Addresses without coordinates, and new addresses, go
 * through other screens whose results onActivityResult turns into the same finish or a list
 * reload. The goods reach onCreate only through the arguments set by newInstance.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.SelectDeliveryAddressListAdapter;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.main.SelectAddressTask;
import com.garneno.kingpharmacist.ui.main.SelectDeliveryAddressActivity;

import java.util.List;

public class SelectDeliveryAddressFragment extends BaseFragment{

	private ListView my_address_content;
	private View creatAddress_tv;

	/**
	 * Request code for the map screen opened on an address that lacks coordinates; it is matched
	 * again in onActivityResult.
	 */
	private   final int  UPDATEADDRESS  =  10000;

	private Goods goods;


	private SelectDeliveryAddressListAdapter adapter;
	private SelectAddressTask selectAddressTask;

	public  static SelectDeliveryAddressFragment newInstance(Goods goods){
		SelectDeliveryAddressFragment fragment = new SelectDeliveryAddressFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("goods", goods);

		fragment.setArguments(bundle);

		return  fragment;
	}


	public SelectDeliveryAddressFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null) {
			goods = (Goods) bundle.getSerializable("goods");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.f_select_address_more,container,false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		my_address_content = (ListView) view.findViewById(R.id.my_address_content);
		creatAddress_tv =  view.findViewById(R.id.create_address_tv);
		// When not logged in, no task is created, so the list stays empty and only the create
		// button works.
		if(AccountManager.getInstance().hasLogin()) {
			selectAddressTask = new SelectAddressTask(getActivity(), goods) {
				@Override
				protected void onSuccess(final List<DeliveryAddress> list) throws Exception {
					super.onSuccess(list);
					// When a delivery location with a position is already set, its address id goes
					// to the adapter; otherwise the adapter gets 0.
					if(AddressLocationManager.getInstance().getDeliveryLocation() != null && AddressLocationManager.getInstance().getDeliveryLocation().hasLocation())
						adapter = new SelectDeliveryAddressListAdapter(getActivity(),list,AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getAddrId(), true);
					else
						adapter = new SelectDeliveryAddressListAdapter(getActivity(),list,(long) 0, true);
					adapter.setNoShownoScope(true);
					my_address_content.setAdapter(adapter);

					// An empty list gets no click listener, and the create prompt appears only
					// when the host is SelectDeliveryAddressActivity.
					if (list.size() == 0) {
						if (getActivity() instanceof SelectDeliveryAddressActivity)
							((SelectDeliveryAddressActivity) getActivity()).showCreatAddress();
					} else {

						my_address_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

								DeliveryAddress address = list.get(position);

								// The address is returned at once only when both coordinates are
								// nonzero. For example, coordinates (0, 116.4) send it to
								// MapLocationActivity with the update flag so it can be located
								// first.
								if (address.getGdYcoord() != 0 && address.getGdXcoord() != 0) {
									AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(address));
									Intent data = new Intent();
									data.putExtra("PARAM_DELIVERY_ADDRESS", address);
									getActivity().setResult(Activity.RESULT_OK, data);
									getActivity().finish();
								} else {
									Intent intent = new Intent(getActivity(), MapLocationActivity.class);
									intent.putExtra("PARAM_DELIVERY_ADDRESS", address);
									intent.putExtra("PARAM_UPDATE_ADDRESS", true);
									startActivityForResult(intent, UPDATEADDRESS);
								}
							}
						});
					}
				}
			}.start();
		}

		creatAddress_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(),CreateDeliveryAddressActivity.class);
				// Request code 108 marks the create-address screen in onActivityResult.
				startActivityForResult(intent,108);

			}
		});


	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// If the new-address screen returns an address, it becomes the delivery location and goes
		// straight back to this activity's caller. Otherwise the task runs again to reload the
		// list.
		if(requestCode == 108 && resultCode == getActivity().RESULT_OK){


				if(data.hasExtra("PARAM_DELIVERY_ADDRESS")){
					DeliveryAddress address = (DeliveryAddress) data.getSerializableExtra("PARAM_DELIVERY_ADDRESS");
					AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(address));
					data.putExtra("PARAM_DELIVERY_ADDRESS", address);
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();
				}else {
					selectAddressTask.start();
				}

		}

		// The map screen's result is handled the same way: a returned located address finishes
		// with it, and any other OK result reloads the list.
		if(requestCode == UPDATEADDRESS && resultCode == getActivity().RESULT_OK){

				if(data.hasExtra("PARAM_DELIVERY_ADDRESS")){
					DeliveryAddress address = (DeliveryAddress) data.getSerializableExtra("PARAM_DELIVERY_ADDRESS");
					AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(address));
					data.putExtra("PARAM_DELIVERY_ADDRESS", address);
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();

				}else {
					selectAddressTask.start();
				}

		}

	}
}
