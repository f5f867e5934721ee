/*
 * Fragment form for creating or editing a delivery address; it reuses the activity's layout with
 * the action view hidden. onViewCreated prefills the form and wires up the map picker and the save
 * button, and the picker's reply sets the place label and coordinates in onActivityResult.
 * addNewAddress validates the form, builds a DeliveryAddress whose city comes from CityManager,
 * and submits it with CreateDeliveryAddressTask. On success it also records the address as the
 * delivery location in AddressLocationManager, then finishes the host activity with RESULT_OK.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BDAddressVO;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.Division;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseFragment;

public class CreateDeliveryAddressFragment extends BaseFragment {
    private EditText mName;
    private EditText mMobile;
    private EditText mAddress;
    private View mSelectAddress;
    private View mCityLayout;
    private View mDivisionLayout;
    private TextView mSelectAddressName;

    private View action;
    private View finish;
    private Switch def_addr;

    private static final int SELECT_ADDRESS = 1;
    private DeliveryAddress address;
    /**
     * Stays -1 unless an existing address prefills the form; it is sent unchanged as the saved
     * object's id.
     */
    private long addrId = -1;
    /**
     * Saving is blocked while this is null.
     */
    private LatLon latlon;
    private BDAddressVO bdAddressVO;

    private Button btnSave;
    private Division division;
    private Integer is_def_addr = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as CreateDeliveryAddressActivity, so ids such as btn_save and
        // select_address_name resolve the same way in both.
        return inflater.inflate(R.layout.activity_create_delivery_address,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        action=view.findViewById(R.id.action);
        action.setVisibility(View.GONE);
        mName = (EditText) view.findViewById(R.id.name);
        mMobile = (EditText) view.findViewById(R.id.mobile);
        mAddress = (EditText) view.findViewById(R.id.address);

        mSelectAddressName = (TextView) view.findViewById(R.id.select_address_name);
        mSelectAddress = view.findViewById(R.id.select_address_layout);

        btnSave = (Button) view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                addNewAddress();
            }
        });

        // Prefills the form from address when one is held. As in the activity, coordinates are
        // kept only when both are positive, with Y as latitude and X as longitude.
        if (address != null) {
            addrId = address.getAddrId();
            mName.setText(address.getName());
            mMobile.setText(address.getMobile());

            mAddress.setText(address.getDetailedAddress());
            mSelectAddressName.setText(address.getAddr());
            if (address.getGdXcoord() > 0 && address.getGdYcoord() > 0) {
                latlon = new LatLon(address.getGdYcoord(), address.getGdXcoord());
            }
        } else {
            if(SettingsManager.isHaveLocation()){
            }
        }


        mSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Unlike the activity, this opens the picker without the current address or
                    // coordinates. Because the fragment starts it, the reply reaches
                    // onActivityResult below with SELECT_ADDRESS.
                    Intent intent = new Intent(getActivity(), MapLocationActivity.class);
                    startActivityForResult(intent, SELECT_ADDRESS);

            }
        });

        // Falls back to the account's mobile whenever the field is still empty after prefilling.
        if (TextUtils.isEmpty(mMobile.getText())) {
            mMobile.setText(AccountManager.getInstance().getMobile());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void addNewAddress() {
        // Unlike the activity, these checks do not trim, so a name or mobile made only of spaces
        // passes. The order is name, mobile, place label, coordinates.
        if (TextUtils.isEmpty(mName.getText().toString())) {
            Toaster.showLong(getActivity(), "请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(mMobile.getText().toString())) {
            Toaster.showLong(getActivity(), "请填写电话号码");
            return;
        }
        if (TextUtils.isEmpty(mSelectAddressName.getText().toString())) {
            Toaster.showLong(getActivity(), "请选择地址");
            return;
        }

        if (latlon == null) {
            Toaster.showLong(getActivity(), "请重新选择所在地址");
            return;
        }

        final DeliveryAddress addressVo = new DeliveryAddress();
        addressVo.setAddr(mSelectAddressName.getText().toString());
        addressVo.setDetailedAddress(mAddress.getText().toString());
		addressVo.setAddrId(addrId);
		addressVo.setName(mName.getText().toString());
		addressVo.setMobile(mMobile.getText().toString());
		// City name and id come from CityManager's current city, not from the map pick or the
		// edited address.
		addressVo.setCity(CityManager.getInstance().getCityName());
		addressVo.setCityId(CityManager.getInstance().getCityId());
        addressVo.setGdXcoord(latlon.lon);
        addressVo.setGdYcoord(latlon.lat);
        // Only district and province come from the map pick or, failing that, the edited address;
        // with neither present they stay unset.
        if (bdAddressVO != null) {
            addressVo.setDistrict(bdAddressVO.getDistrict());
            addressVo.setProvince(bdAddressVO.getProvince());
        } else if(address != null) {
            addressVo.setDistrict(address.getDistrict());
            addressVo.setProvince(address.getProvince());
        }


		new CreateDeliveryAddressTask(getActivity(), addressVo) {
			@Override
			protected void onSuccess(ObjectResult<DeliveryAddress> result) throws Exception {
				super.onSuccess(result);
				if (result.ok()) {
					Intent intent = new Intent();
                    DeliveryAddress deliveryAddress = result.getData();
                    intent.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                    // Stores the saved address as the delivery location in AddressLocationManager,
                    // where CreateDeliveryBySelfFragment reads its prefill, before the screen
                    // closes.
                    AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(deliveryAddress));

					// The result and finish go to the host activity, whose caller receives
					// PARAM_DELIVERY_ADDRESS with RESULT_OK.
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				} else {
					// A failed save leaves the form open and shows the server's message.
					Toaster.showLong(getActivity(), result.getMsg());
				}
			}
		}.start();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick keeps the earlier label, coordinates and bdAddressVO.
        if (requestCode == SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            bdAddressVO = (BDAddressVO) data.getSerializableExtra("BDADDRESSVO");
            mSelectAddressName.setText(bdAddressVO.getName());
            latlon = bdAddressVO.getLatLon();
        }
    }
}
