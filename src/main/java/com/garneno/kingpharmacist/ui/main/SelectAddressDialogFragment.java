/*
 * Shows the delivery addresses in a dialog list and reports the user's choice through the
 * SelectAddress callback. Tapping a row passes that address to SelectAddressCallback and closes
 * the dialog. The cancel button calls noChooseCallBack and closes it. The footer row opens
 * CreateDeliveryAddressActivity for a result and closes the dialog without calling either
 * callback. The list and the callback arrive only through the two-argument constructor.
 * onCreateView must inflate the footer before onViewCreated attaches it to the list.
 */
package com.garneno.kingpharmacist.ui.main;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.SelectAddressDialogAdapter;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.ui.delivery.CreateDeliveryAddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint check against fragments that have a constructor with arguments; the list and
 * callback are passed that way instead of through arguments.
 */
@SuppressLint("ValidFragment")
public class SelectAddressDialogFragment extends DialogFragment {

	private View mButton;

	private ListView mListview;

	/**
	 * Starts empty, so toArray in onViewCreated has a list to work on when the no-argument
	 * constructor is used.
	 */
	private List<DeliveryAddress> addressList = new ArrayList<DeliveryAddress>();
	private SelectAddress mSelectAddress;

	private View footView;

	public SelectAddressDialogFragment() {
	}

	/**
	 * The list is kept by reference, and a null list would fail later at toArray.
	 */
	public SelectAddressDialogFragment(List<DeliveryAddress> list, SelectAddress select) {
		addressList = list;
		mSelectAddress = select;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A copy rebuilt by the framework has neither the list nor the callback, so it is closed.
		if (mSelectAddress == null) {
			dismiss();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The window feature has to be requested before the dialog's content is set, so it is done
		// before the layout is inflated.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_select_address, container);
		// The footer is created here so that it exists when onViewCreated adds it to the list and
		// gives it its click listener.
		footView = inflater.inflate(R.layout.f_main_select_address_foot, container);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mButton = view.findViewById(R.id.change_cancel);
		mListview = (ListView) view.findViewById(R.id.select_address_list);

		DeliveryAddress[] datas = addressList.toArray(new DeliveryAddress[addressList.size()]);
		final SelectAddressDialogAdapter adapter = new SelectAddressDialogAdapter(getActivity().getLayoutInflater(), datas);
		// On older ListView versions a footer can only be added before setAdapter, so this call
		// has to come first.
		mListview.addFooterView(footView);
		mListview.setAdapter(adapter);

		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header view is added, so a row's position equals its index in the adapter's
				// array; for example, the third row is position 2, which is datas[2].
				mSelectAddress.SelectAddressCallback(adapter.getItem(position));
				dismiss();
			}
		});

		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), CreateDeliveryAddressActivity.class);
				// Request code 108 is sent from the fragment, and the dialog closes straight after
				// the activity is launched.
				startActivityForResult(intent, 108);
				dismiss();
			}
		});

		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSelectAddress.noChooseCallBack();
				dismiss();

			}
		});

	}

	/**
	 * Row taps and the cancel button each call exactly one of these before dismissing; the footer
	 * calls neither.
	 */
	public interface SelectAddress{
		void SelectAddressCallback(DeliveryAddress deliveryAddress);
		void noChooseCallBack();
	}
}
