/*
 * Shows saved delivery addresses, one item_address row each, and opens the edit screen for a
 * tapped row. getVH inflates the row and builds a VH, which looks up its text views once.
 * setDataToView then fills them from the AddAddressEntity in the inherited data field.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.ui.adapter.HealthBaseVH;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.AddAddressEntity;
import com.garneno.kingpharmacist.ui.activity.mine.AddAddressActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class AddressAdapter extends HealthBaseAdapter<AddAddressEntity> {
    public AddressAdapter(Context context, List<AddAddressEntity> datas) {
        super(context, datas);
    }

    @Override
    public HealthBaseVH<AddAddressEntity> getVH(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_address, parent, false),ctx);
    }

    public class VH extends HealthBaseVH<AddAddressEntity> {

        private final TextView name;
        private final TextView defunct;
        private final TextView phone;
        private final TextView city;
        private final TextView address;
        private final TextView edit;

        public VH(View itemView, Context context) {
            super(itemView,context);
            name = (TextView) itemView.findViewById(R.id.tv_address_name);
            defunct = (TextView) itemView.findViewById(R.id.tv_address_defunct);
            phone = (TextView) itemView.findViewById(R.id.tv_address_phone);
            city = (TextView) itemView.findViewById(R.id.tv_address_city);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            edit = (TextView) itemView.findViewById(R.id.tv_address_edit);

            // The listener reads data when the tap happens, not when it is set, so a recycled
            // holder opens the address it currently shows. The id is sent under the "addressId"
            // extra.
            edit.setOnClickListener(v -> {
                Intent intent = new Intent(ctx, AddAddressActivity.class);
                intent.putExtra("addressId", data.id);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        @Override
        protected void setDataToView() {
            name.setText(data.receiver);
            // Only the value 1 marks the default address. Any other value, including 0, hides the
            // badge and frees its space.
            defunct.setVisibility(data.isDefaultAddress == 1 ? View.VISIBLE : View.GONE);
            phone.setText(data.phone);
            // Province, city and district share one line and street plus detail share another,
            // each part joined with a single space.
            city.setText(data.provinceName + " " + data.cityName + " " + data.districtName );
            address.setText(data.streetName + " " + data.detail);
        }
    }
}
