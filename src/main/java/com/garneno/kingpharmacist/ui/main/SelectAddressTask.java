/*
 * Loads the user's delivery addresses in the background behind a progress dialog. When a Goods is
 * given, the query is narrowed by its pharmacy id and by the id of its first shipping entry. With
 * no goods, it uses the unfiltered list call.
 */
package com.garneno.kingpharmacist.ui.main;

import android.content.Context;

import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.DeliveryAddressManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

public class SelectAddressTask extends ProgressDialogTask<List<DeliveryAddress>> {
    private Goods goods;


    public SelectAddressTask(Context context) {
        super(context);
    }

    public SelectAddressTask(Context context, Goods goods) {
        super(context);
        this.goods = goods;
    }

    @Override
    protected List<DeliveryAddress> run() throws Exception {
        List<DeliveryAddress> list;
        if (goods != null) {
            // Both stay null when the goods has no pharmacy or no shipping entries, and they are
            // passed to the manager as null.
            Long pharmacyid = null;
            Integer shippingId = null;
            if (goods.getPharmacy() != null) {
                pharmacyid = goods.getPharmacy().getPharmacyId();
            }
            if (goods.getListShipping() != null && goods.getListShipping().size() > 0) {
                // Only the first shipping entry counts; for example, with entries whose ids are 2
                // and 1, the query uses 2.
                shippingId = goods.getListShipping().get(0).getShippingId();
            }
          list = DeliveryAddressManager.getInstance().list(pharmacyid, shippingId);
        } else {
            list = DeliveryAddressManager.getInstance().list();
        }
        return list;
    }

    public SelectAddressTask start() {
        // The indeterminate dialog is shown before execute, so it is already on screen while run()
        // works.
        showIndeterminate("请稍后...");
        execute();
        return this;
    }
}
