/*
 * Renders a brand-shop home module as a list item: an optional header image, an optional clickable
 * subtitle and a horizontal RecyclerView fed by BrandShopsAdapter. The constructor inflates the
 * layout and looks up its views once, and initItemView must then be called with each module to
 * fill them. The module's first two sub-modules supply the link lists for the top and bottom rows
 * of shop cells.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;

/**
 * 品牌专卖店
 */
public class BrandShopsView extends RecyclerView.ViewHolder {
	private ViewGroup viewGroup;
	private ImageView iv_title;
	private RecyclerView rv_brand_shops;
	private FrameLayout fl_brand_shops;
	private View ll_title;
	private TextView tv_sub_title;
	private int fullWidth;

	public BrandShopsView(ViewGroup parent, MainContract.Presenter mainContractSourece) {
		// The layout is inflated in a static helper because super() must receive the item view
		// before any instance member can be used.
		super(creadOriView(parent));
		this.viewGroup = parent;

		iv_title = (ImageView) itemView.findViewById(R.id.iv_title);
		rv_brand_shops = (RecyclerView) itemView.findViewById(R.id.rv_brand_shops);
		// The horizontal orientation makes the brand cells scroll sideways inside the module.
		rv_brand_shops.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));

		fl_brand_shops = (FrameLayout) itemView.findViewById(R.id.fl_brand_shops);
		ll_title = itemView.findViewById(R.id.ll_title);
		tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
		fullWidth = QmyApplication.getWidth();
	}

	protected static View creadOriView(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.brands_shops_view, parent, false);
	}

	public void initItemView(final MainHomeModules mainHomeModules, int position) {
		// The header image is shown only when the URL is non-empty and contains "http"; otherwise
		// it is GONE and takes no space.
		if (!TextUtils.isEmpty(mainHomeModules.getModuleImgUrl())&&mainHomeModules.getModuleImgUrl().contains("http")) {
			Glide.with(iv_title.getContext()).load(mainHomeModules.getModuleImgUrl()).into(iv_title);
			iv_title.setVisibility(View.VISIBLE);
		} else {
			iv_title.setVisibility(View.GONE);
		}

		// The title row becomes a tap target only when there is a subtitle. The else branch clears
		// the listener so that a reused holder does not keep an earlier module's link.
		if (!TextUtils.isEmpty(mainHomeModules.getModuleSubTitle())) {
			tv_sub_title.setText(mainHomeModules.getModuleSubTitle());
			tv_sub_title.setVisibility(View.VISIBLE);
			ll_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinkManager.linkProcess(viewGroup.getContext(), mainHomeModules, "-1", "", false);
				}
			});
		} else {
			tv_sub_title.setVisibility(View.GONE);
			ll_title.setOnClickListener(null);
		}

		//内容
		if (mainHomeModules.getModules() != null) {
			// When getModules() is non-null, it must hold at least two entries: index 0 feeds the
			// top row and index 1 the bottom row. A new adapter is set on every bind.
			rv_brand_shops.setAdapter(new BrandShopsAdapter(mainHomeModules.getModules().get(0).getLinkList(), mainHomeModules.getModules().get(1).getLinkList(), viewGroup.getContext()));
		}


	}



}
