/*
 * Binds a server-supplied list of button models to RecyclerView rows, each showing the model's
 * name and image. A tap hands the whole model and its name to LinkManager.linkProcess. The
 * constructor keeps the caller's list by reference, so later changes to it appear only after the
 * caller notifies the adapter.
 */
package com.garneno.kingpharmacist.myprofile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.profile_api.MyBtnsModel;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

/**
 * The tool buttons of the mine tab as the server lists them: icon and name; a tap follows the
 * button's link.
 */
public class MyBtnsAdapter extends RecyclerView.Adapter<MyBtnsAdapter.BtnHolder> {

    private final Context context;
    private final List<MyBtnsModel.DataBean> btnList;

    public MyBtnsAdapter(Context context, List<MyBtnsModel.DataBean> btnList) {
        this.context = context;
        this.btnList = btnList;
    }

    @Override
    public BtnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BtnHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(BtnHolder holder, int position) {
        // btn is final so the click listener keeps the model of this bind. A recycled holder gets
        // a new listener on every bind, replacing the old one.
        final MyBtnsModel.DataBean btn = btnList.get(position);
        holder.name.setText(btn.getName());
        GlideHelper.setImageWithoutFirstUrls(holder.icon, btn.getImgUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkManager.linkProcess(context, btn, "", btn.getName(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return btnList == null ? 0 : btnList.size();
    }

    static class BtnHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        BtnHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder in item_my_btn, not on every bind.
            icon = itemView.findViewById(R.id.iv_btn_icon);
            name = itemView.findViewById(R.id.tv_btn_name);
        }
    }
}
