/*
 * Renders delivery addresses for a selection dialog. Each row shows the name and mobile together,
 * the address followed by its detail, and a sure_address image only when both coordinates are
 * zero. The array given to the constructor is kept and returned by getAddressDatas.
 */
package com.garneno.kingpharmacist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryAddress;

public class SelectAddressDialogAdapter extends SingleTypeAdapter<DeliveryAddress> {
    /**
     * The same array handed to setItems, kept so callers can read the addresses back.
     */
    private DeliveryAddress[] addressDatas;

    public SelectAddressDialogAdapter(LayoutInflater inflater, DeliveryAddress[] addressDatas) {
        super(inflater, R.layout.f_main_select_address);
        this.addressDatas = addressDatas;
        setItems(addressDatas);
    }

    @Override
    protected int[] getChildViewIds() {
        // update uses index 0 for name and mobile, 1 for the address, 2 for the sure_address
        // image.
        return new int[]{R.id.qmy_deliver_np, R.id.qmy_deliver_address, R.id.sure_address};
    }

    public DeliveryAddress[] getAddressDatas() {
        return addressDatas;
    }

    @Override
    protected void update(int position, DeliveryAddress item) {
        // An empty part is dropped; the mobile is prefixed with a space, so an empty name with a
        // mobile present gives text starting with a space.
        String name_moble = (TextUtils.isEmpty(item.getName()) ? "" : item.getName()) +
                (TextUtils.isEmpty(item.getMobile()) ? "" : " " + item.getMobile());
        textView(0).setText(name_moble);
        // Address text is cleared when getAddr() is empty; the detailed address is appended
        // with no separator.
        if (item.getAddr() != null && item.getAddr().length() > 0) {
            if(item.getDetailedAddress()!=null && !TextUtils.isEmpty(item.getDetailedAddress())){
                textView(1).setText(item.getAddr()+item.getDetailedAddress());
            }else{
                textView(1).setText(item.getAddr());
            }
        } else {
            textView(1).setText("");
        }

        // The image is shown only when both coordinates are exactly 0; any non-zero coordinate
        // hides it, and setting it on every bind keeps recycled rows correct.
        if (item.getGdXcoord() == 0 && item.getGdYcoord() == 0) {
            ViewUtils.setGone(imageView(2), false);
        } else {
            ViewUtils.setGone(imageView(2), true);
        }
    }
}
