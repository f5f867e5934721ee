/*
 * Lists cities in a RecyclerView grouped under index letters. Each row shows a city name, and the
 * first row of a group also shows the letter heading and a divider. The constructor builds its own
 * SelectCityModelImpl from the given CityBean, and row texts, heading visibility and the row count
 * all come from that model's flattened list. Tapping a city name passes the City to whichever of
 * the two address activities hosts the adapter.
 */
package com.garneno.addressmodule.selectcity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.addressmodule.CityBean;
import com.garneno.addressmodule.R;
import com.garneno.addressmodule.roughaddress.RoughAddressActivity;
import com.garneno.addressmodule.selectaddress.SelectAddressActivity;
import com.garneno.utilsmodule.utilModel.City;

import java.util.ArrayList;

public class SelectCityAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private SelectCityModelImpl mImp;
    private ArrayList<City> mData;

    /**
     * Appends to mData, which the click handler reads, without clearing it first; row count and
     * texts come from mImp, not mData.
     */
    public void setData(ArrayList<City> pData) {
        this.mData.addAll(pData);
    }

    public SelectCityAdapter(Context pContext, CityBean pImp) {
        this.mContext = pContext;
        this.mImp = new SelectCityModelImpl();
        mImp.setModel(pImp);
        // mData holds the cities flattened in group order, so index i matches row i as bound from
        // the model.
        mData = mImp.getAllCityList();
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_item_city_letter.setText(mImp.getCityLetter(position));
        mHolder.tv_item_city.setText(mImp.getCityName(position));
        // Heading and divider share one visibility: VISIBLE for the first city of a group and GONE
        // for the rest.
        mHolder.tv_item_city_letter.setVisibility(mImp.getCityLetterVisibility(position));
        mHolder.divider_line.setVisibility(mImp.getCityLetterVisibility(position));
        mHolder.tv_item_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting Context is checked against both activity types; if it is neither,
                // the tap does nothing.
                if (mContext instanceof SelectAddressActivity) {
                    ((SelectAddressActivity) mContext).clickCityItem(mData.get(position));
                }
                if (mContext instanceof RoughAddressActivity) {
                    ((RoughAddressActivity) mContext).clickCityItem(mData.get(position));
                }
            }
        });
    }

    /**
     * Returns the flat row index of the first city under the letter, or -1 when no group has that
     * letter.
     */
    public int getLetterPosition(String character) {
        return mImp.getLetterIndex(character);
    }

    @Override
    public int getItemCount() {
        // Each call rebuilds the model's flattened list and then counts it.
        return mImp == null ? 0 : mImp.getAllCityList().size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_city_letter;
        public TextView tv_item_city;
        private View divider_line;

        public mViewHolder(View itemView) {
            super(itemView);
            this.tv_item_city_letter = (TextView) itemView.findViewById(R.id.tv_item_city_letter);
            this.tv_item_city = (TextView) itemView.findViewById(R.id.tv_item_city);
            this.divider_line = (View) itemView.findViewById(R.id.divider_line);
        }
    }
}
