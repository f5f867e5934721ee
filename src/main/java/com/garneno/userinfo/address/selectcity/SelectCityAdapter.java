/*
 * Shows the city list in a RecyclerView: each row holds a city name, plus a letter header and a
 * divider line that appear only on the first city of its letter group. The constructor wraps the
 * given CityBean in its own SelectCityModelImpl, which flattens the letter groups into one list.
 * Binding reads the name, letter and visibility from that model by position, and a tap hands the
 * City at that position to the hosting activity. getLetterPosition lets the presenter turn a
 * side-bar letter into a row index.
 */
package com.garneno.userinfo.address.selectcity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.support.http.api.address_api.City;
import com.garneno.support.http.api.address_api.CityBean;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.roughaddress.RoughAddressActivity;
import com.garneno.userinfo.address.selectaddress.SelectAddressActivity;

import java.util.ArrayList;

/**
 * class：选择城市列表的适配器
 */
public class SelectCityAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private SelectCityModelImpl mImp;
    /**
     * Holds the City objects from the flattened list built in the constructor, so index n here
     * matches row n in the model.
     */
    private ArrayList<City> mData;//带城市名的列表

    public void setData(ArrayList<City> pData) {
        mData.addAll(pData);
    }

    public SelectCityAdapter(Context pContext, CityBean pImp) {
        mContext = pContext;
        this.mImp = new SelectCityModelImpl();
        this.mImp.setModel(pImp);
        mData = mImp.getAllCityList();
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_select_city, parent, false));
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        // These getters read the model's most recently flattened list, which getItemCount rebuilds
        // through getAllCityList in the same order, so positions stay in line with mData.
        mHolder.tv_item_city_letter.setText(mImp.getCityLetter(position));
        mHolder.tv_item_city.setText(mImp.getCityName(position));
        mHolder.tv_item_city_letter.setVisibility(mImp.getCityLetterVisibility(position));
        mHolder.divider_line.setVisibility(mImp.getCityLetterVisibility(position));
        // The context is checked against both host activities; a context that is neither leaves
        // the tap without effect.
        mHolder.tv_item_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof SelectAddressActivity) {
                    ((SelectAddressActivity) mContext).clickCityItem(mData.get(position));
                }
                if (mContext instanceof RoughAddressActivity) {
                    ((RoughAddressActivity) mContext).clickCityItem(mData.get(position));
                }
            }
        });
    }

    public int getLetterPosition(String letter) {
        return mImp.getLetterIndex(letter);
    }

    @Override
    public int getItemCount() {
        return mImp == null ?
                0 :
                mImp.getAllCityList().size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_city_letter, tv_item_city;
        private View divider_line;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_item_city_letter = itemView.findViewById(R.id.tv_item_city_letter);
            tv_item_city = itemView.findViewById(R.id.tv_item_city);
            divider_line = itemView.findViewById(R.id.divider_line);

        }
    }

}
