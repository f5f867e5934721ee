/*
 * Collects a name and mobile for self pickup and records them locally, with no server call. The
 * form is prefilled from the delivery location held by AddressLocationManager, or from the account
 * mobile when none is stored. addBySelf validates both fields, stores them as the new delivery
 * location, and finishes the host activity with that address as the result.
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

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.ui.BaseFragment;

public class CreateDeliveryBySelfFragment extends BaseFragment {
    private EditText mName;
    private EditText mMobile;
    private Button btnSave;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_create_delivery_byself,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mName = (EditText) view.findViewById(R.id.name);
        mMobile = (EditText) view.findViewById(R.id.mobile);

        // Reuses the name and mobile of whatever delivery location was last stored, whether it
        // came from this form or from CreateDeliveryAddressFragment.
        LocationInfo del= AddressLocationManager.getInstance().getDeliveryLocation();
        if(del!=null){
            mName.setText(del.getDeliveryAddress().getName());
            mMobile.setText(del.getDeliveryAddress().getMobile());
        }else{
            // With nothing stored, only mobile is prefilled, from the signed-in account.
            mMobile.setText(AccountManager.getInstance().getMobile());
        }



        btnSave = (Button) view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                addBySelf();
            }
        });
    }

    public void addBySelf() {
        // Fields are not trimmed, so whitespace-only values pass; the first empty field shows a
        // toast and stops.
        if (TextUtils.isEmpty(mName.getText().toString())) {
            Toaster.showLong(getActivity(), "请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(mMobile.getText().toString())) {
            Toaster.showLong(getActivity(), "请填写电话号码");
            return;
        }

        // Only name and mobile are set; address, coordinates and id keep the defaults of a new
        // DeliveryAddress.
        final DeliveryAddress addressVo = new DeliveryAddress();
        addressVo.setName(mName.getText().toString());
        addressVo.setMobile(mMobile.getText().toString());

        // Built with true, unlike the LocationInfo(DeliveryAddress) used in
        // CreateDeliveryAddressFragment, and then given the name-and-mobile address.
        LocationInfo byself=new LocationInfo(true);
        byself.setDeliveryAddress(addressVo);
        AddressLocationManager.getInstance().setDeliveryLocation(byself);
        Intent intent = new Intent();
        intent.putExtra("PARAM_DELIVERY_ADDRESS", addressVo);
        // The caller gets the same object under PARAM_DELIVERY_ADDRESS with RESULT_OK, the key the
        // other create screens also use.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
