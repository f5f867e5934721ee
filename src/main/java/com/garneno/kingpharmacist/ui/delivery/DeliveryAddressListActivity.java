/*
 * Hosts the delivery address list. It adds a DeliveryAddressListFragment tagged
 * FRAGMENT_ADDRESS_LIST and passes it the selection flag, delivery type, pharmacy and order
 * address id from the intent. Each onResume makes that fragment reload with progress, which is how
 * an address added through CreateDeliveryAddressActivity appears, since that screen is started
 * without a result. Back returns the fragment class's static list with result code 105, and
 * activity results are forwarded to the fragment.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryType;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.io.Serializable;

public class DeliveryAddressListActivity extends BaseActivity implements View.OnClickListener,AddressCallback {


    public static final String FRAGMENT_ADDRESS_LIST = "FRAGMENT_ADDRESS_LIST";
    private View content;
    private Button add_address_button;
    private View back;
    private View emptyContent;
    private TextView edit_textView;
    /**
     * Read from ORDER_ADDRESS_ID, defaulting to 0 when absent; it reaches the fragment only at
     * creation.
     */
    private long addressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_address);
        content=findViewById(R.id.content);
        emptyContent=findViewById(R.id.empty_content);
        add_address_button=(Button)findViewById(R.id.add_address);
        edit_textView=(TextView)findViewById(R.id.edit_text_view);
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        add_address_button.setOnClickListener(this);

        Intent intent=getIntent();
        // PARAM_TYPE defaults to false when the caller sends nothing.
        boolean selectAddress=intent.getBooleanExtra("PARAM_TYPE",false);
        addressId=intent.getLongExtra("ORDER_ADDRESS_ID",0);
        DeliveryType deliveryType = (DeliveryType) intent.getSerializableExtra("PARAM_DELIVERY_TYPE");
        Pharmacy pharmacy = (Pharmacy) intent.getSerializableExtra("PARAM_PHARMACY");


        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the tagged fragment, and adding it again would stack a second list.
        if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content,
							DeliveryAddressListFragment.newInstance(selectAddress,deliveryType,pharmacy,addressId), FRAGMENT_ADDRESS_LIST)
					.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and each return from the add screen.
        refresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                // The list is read from a static field of DeliveryAddressListFragment, so the
                // caller gets whatever that field holds at this moment.
                intent.putExtra("PARAM_DELIVERY_ADDRESS_LIST",(Serializable)DeliveryAddressListFragment.list);
                setResult(105, intent);
                finish();
                break;
            case R.id.add_address:
                // Started without a result; onResume's refresh picks up the new entry.
                startActivity(new Intent(DeliveryAddressListActivity.this, CreateDeliveryAddressActivity.class));
                break;
        }
    }

    /**
     * A deletion reloads the list the same way a resume does.
     */
    public void onAddressDelete() {
        refresh();
    }

    public void refresh() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_ADDRESS_LIST);
		// Does nothing if the tagged fragment is absent or of another type.
		if (fragment != null && fragment instanceof DeliveryAddressListFragment) {
			DeliveryAddressListFragment listFragment = (DeliveryAddressListFragment) fragment;
			listFragment.refreshWithProgress();
		}
    }


    /**
     * Shows the list and the edit control and hides the empty placeholder.
     */
    public void replaceEmpty(){
        content.setVisibility(View.VISIBLE);
        emptyContent.setVisibility(View.GONE);
        edit_textView.setVisibility(View.VISIBLE);
    }

    /**
     * Satisfies AddressCallback by switching to the non-empty layout.
     */
    @Override
    public void refreshUI() {
        replaceEmpty();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Forwarded by hand so the list fragment also sees results for requests made through this
		// activity.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_ADDRESS_LIST);
		if (fragment instanceof DeliveryAddressListFragment) {
			((DeliveryAddressListFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }
}
