/*
 * Shows the user's delivery addresses in a list and lets the hosting activity use them for
 * picking, locating or editing. The list is loaded in the background from DeliveryAddressManager,
 * copied into the static list, and handed to a DeliveryAddressListAdapter. Tapping an address that
 * has no map coordinates opens MapLocationActivity to set them, and an UPDATE result reloads the
 * list. In select mode, tapping an address that has coordinates returns it as the activity result.
 * The host activity must implement AddressCallback and contain edit_text_view, which switches the
 * adapter's edit mode.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.DeliveryAddressListAdapter;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.DeliveryType;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.DeliveryAddressManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressListFragment extends ItemListFragment<DeliveryAddress> {
	public static final String ARG_SELECT_ADDRESS = "ARG_SELECT_ADDRESS";

	public static final String ARG_DELIVERY_TYPE = "ARG_DELIVERY_TYPE";
	public static final String ARG_PHARMACY = "ARG_PHARMACY";
    public static final String ARG_ADDRESS_ID = "ARG_ADDRESS_ID";
	public static final int UPDATE = 1000;
    public static final int MODEFY = 1011;
    /**
     * True when the list is used to pick an address, so a tap on a located address finishes the
     * activity with that address.
     */
    private boolean selectAddress;
    /**
     * Told to refresh its UI after each load that returns at least one address.
     */
    private AddressCallback uiCallback;
    private long addressId;
    /**
     * Shared by every instance and replaced by each load, so it always holds the latest fetched
     * addresses.
     */
    public static List<DeliveryAddress> list = new ArrayList<DeliveryAddress>();
	private DeliveryType deliveryType;
	private Pharmacy pharmacy;
	/**
	 * Flipped by each tap on edit_text_view and passed straight to the adapter.
	 */
	private boolean editStatus;
	private TextView edit_textView;
	private DeliveryAddressListAdapter adapter;

    /**
     * Packs all four values into the arguments bundle so onCreate can restore them when the
     * fragment is recreated.
     */
    public static DeliveryAddressListFragment newInstance(boolean selectAddress,DeliveryType deliveryType,Pharmacy pharmacy,long addressId) {
        DeliveryAddressListFragment fragment = new DeliveryAddressListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SELECT_ADDRESS, selectAddress);
        args.putSerializable(ARG_DELIVERY_TYPE,deliveryType);
        args.putSerializable(ARG_PHARMACY, pharmacy);
        args.putLong(ARG_ADDRESS_ID,addressId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void configureList(Activity activity, AbsListView adView) {
        // Only a ListView has dividers, so other AbsListView kinds get just the base
        // configuration.
        if (adView instanceof ListView){
            ((ListView) adView).setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
            ((ListView) adView).setDividerHeight(15);
        }
        super.configureList(activity, adView);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Arguments are read into fields before the base onCreate runs; a missing addressId falls
        // back to 0.
        Bundle args = getArguments();
        if (args != null) {
            selectAddress = args.getBoolean(ARG_SELECT_ADDRESS);
            deliveryType = (DeliveryType) args.getSerializable(ARG_DELIVERY_TYPE);
            pharmacy = (Pharmacy) args.getSerializable(ARG_PHARMACY);
            addressId = args.getLong(ARG_ADDRESS_ID,0);
        }
		super.onCreate(savedInstanceState);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The toggle is looked up in the activity's layout, not in this fragment's view.
		edit_textView=(TextView)getActivity().findViewById(R.id.edit_text_view);
		edit_textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap inverts the mode, and the caption switches between its two labels to
				// match.
				editStatus=!editStatus;
				adapter.setEditStatus(editStatus);
				if(editStatus)
					edit_textView.setText("完成");
				else
					edit_textView.setText("编辑");
			}
		});
	}
    @Override
    public Loader<List<DeliveryAddress>> onCreateLoader(int id, Bundle args) {
        // The loader's result is written both to the static list and back to this fragment through
        // onLoadFinished.
        return new ThrowableLoader<List<DeliveryAddress>>(getActivity(), items) {
            @Override
            public List<DeliveryAddress> loadData() throws Exception {
                list = DeliveryAddressManager.getInstance().list();
                return list;
            }
        };
    }
    @Override
    protected SingleTypeAdapter<DeliveryAddress> createAdapter(List<DeliveryAddress> items) {
        DeliveryAddress[] address = items.toArray(new DeliveryAddress[items.size()]);
        // The adapter is kept in a field so the edit toggle can reach it later; it also receives
        // the addressId from the arguments.
        adapter = new DeliveryAddressListAdapter(getActivity().getLayoutInflater(),address,addressId);
        return adapter;
    }

    @Override
    public void onLoadFinished(Loader<List<DeliveryAddress>> loader, List<DeliveryAddress> items) {
        super.onLoadFinished(loader,items);
        // An empty result skips the callback, so the host is not refreshed when there are no
        // addresses.
        if (items.size()>0){
            uiCallback.refreshUI();
        }
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        DeliveryAddress item = (DeliveryAddress) l.getItemAtPosition(position);
        // A zero value in either coordinate counts as not located, so the user is sent to the map
        // screen before the address can be used or selected.
        if (item.getGdYcoord() == 0 || item.getGdXcoord() == 0) {
            Intent intent = new Intent(getActivity(),MapLocationActivity.class);
            intent.putExtra("PARAM_UPDATE_ADDRESS",true);
            intent.putExtra("PARAM_DELIVERY_ADDRESS",item);
            startActivityForResult(intent,UPDATE);
        }else if (selectAddress) {
            Intent data = new Intent();
            data.putExtra("PARAM_DELIVERY_ADDRESS", item);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // AddressCallback.
        uiCallback = (AddressCallback)activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == UPDATE) {
            // The map screen returned successfully, so the addresses are fetched again.
            refreshWithProgress();
        } else if (resultCode == Activity.RESULT_OK && requestCode == MODEFY) {// 修改地址
            LocationInfo locationInfo = AddressLocationManager.getInstance().getDeliveryLocation();
            // This only applies when a current delivery location exists and was not chosen by the
            // user personally (isByself is false).
            if (locationInfo != null && !locationInfo.isByself()) {
                DeliveryAddress deliveryAddress = (DeliveryAddress) data.getSerializableExtra("PARAM_DELIVERY_ADDRESS");
                // The stored location is replaced only when the edited address has the same id as
                // the one it holds. Edits to other addresses leave it unchanged.
                if (deliveryAddress.getAddrId() == locationInfo.getDeliveryAddress().getAddrId()) {
                    AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(deliveryAddress));
                }
            }
        }
    }
}
