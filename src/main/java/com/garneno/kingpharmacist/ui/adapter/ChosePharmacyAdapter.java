/*
 * Lists matched pharmacies with logo, name, item count and total price, and lets the user tick one
 * with a checkbox. checkPosition holds the single chosen adapter position, with -1 meaning none.
 * convert ticks a row's box only when its position matches. A tap stores the new position, reports
 * it to the OnCheckCallBack and asks every row to rebind, so the earlier choice is unticked.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.model.MatchStoresRes;
import com.jk.libbase.listener.OnCheckCallBack;
import com.jk.libbase.utils.ExtKt;
import com.garneno.kingpharmacist.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ChosePharmacyAdapter extends BaseQuickAdapter<MatchStoresRes, BaseViewHolder> {


    /**
     * Returns the chosen position, or -1 before any tick.
     */
    public Integer getChoseBox(){
        return checkPosition;
    }

    private OnCheckCallBack onCheckCallBack;

    public Integer checkPosition = -1;

    public ChosePharmacyAdapter(List<MatchStoresRes> data, OnCheckCallBack onCheckCallBack) {
        super(R.layout.item_chose_pharmacy, data);
        // Registers these views for BaseQuickAdapter's child-click handling. The checkbox also
        // gets its own listener in convert.
        addChildClickViewIds(R.id.ll_message);
        addChildClickViewIds(R.id.check_box);
        this.onCheckCallBack = onCheckCallBack;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchStoresRes matchStoresRes) {
        ImageView img = baseViewHolder.getView(R.id.img);
        Glide.with(getContext())
                .load(ExtKt.imageFormat(matchStoresRes.getDrugStoreLogo()))
                .into(img);
        baseViewHolder.setText(com.jk.personal.R.id.name, matchStoresRes.getPharmacyShortName());
        baseViewHolder.setText(R.id.message, matchStoresRes.getTotalDrugsQuantity() + "件商品共 ");
        baseViewHolder.setText(R.id.price, matchStoresRes.getTotalDrugsPrice() + "");
        CheckBox choseBox = baseViewHolder.getView(R.id.check_box);

        // The box is set in both directions because holders are reused. Without the else, a
        // recycled row could keep an old tick.
        if (checkPosition == baseViewHolder.getAbsoluteAdapterPosition()) {
            choseBox.setChecked(true);
        } else {
            choseBox.setChecked(false);
        }
        choseBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The position is read from the holder at tap time, not captured when the row was
                // bound.
                checkPosition = baseViewHolder.getAbsoluteAdapterPosition();
                onCheckCallBack.checkBoxPosition(checkPosition);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
}
