/*
 * Shows a product detail screen filled with fixed text values and an image carousel built from
 * four fixed URLs. initViews sets the header, creates the image downloader, writes the field texts
 * and calls loadDetaiImages, which attaches an ImagePagerAdapter and the page listener to the
 * ViewPager. The listener moves the highlighted dot among the children of container as pages
 * change, keeping oldPosition as shared state. clicks passes the text of tv_goodsid as "goodsId"
 * to the comment and specification screens, which read that extra from their Intent.
 */
package com.garneno.kingpharmacist.ui.medicinedetail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ImagePagerAdapter;
import com.garneno.kingpharmacist.ui.BaseActivity;

@InjectLayer(parent = R.id.body, value = R.layout.ac_medicinedetail_prescription)
public class PrescriptionMedicineActivity extends BaseActivity {
	
	
	
	
	/**
	 * Replaced each time initViews runs.
	 */
	public ImageDownloader mImageFetcher = null;
	// 大图展示
	private ImagePagerAdapter pagerAdapter;
	/**
	 * Four slots, one per carousel image, filled in initViews before loadDetaiImages reads the
	 * array.
	 */
	private String[] imageUrls = new String[4];
	/**
	 * Index of the dot currently highlighted; starts at 0 to match the first page shown.
	 */
	private int oldPosition = 0;
	@InjectAll({ @InjectBinder(listeners = OnClick.class, method = "clicks") })
	Views v;

	@InjectInit
	private void initViews() {
		myActivity = this;
		setLogoHide();
		setRightHide();
		setTitle("药品详情");
		// Created before loadDetaiImages, which hands this downloader to the pager adapter.
		mImageFetcher = new ImageDownloader(this, 300);
		mImageFetcher.setLoadingImage(R.drawable.defult400);

		v.tv_medicinedetail_name.setText("咳特灵片");
		v.tv_price_now.setText("￥32.80");
		v.tv_price_old.setText("￥36.80");

		v.tv_function.setText("镇咳祛痰、平喘消炎，用于咳喘及慢性支气咳嗽");
		v.tv_medicine_id.setText("CAM016060G");
		// This text is what clicks sends as "goodsId", so it has to be set before any click can
		// open a detail screen.
		v.tv_goodsid.setText("CAM016060G");
		v.tv_measure_unit.setText("瓶");
		v.tv_identification.setText("非处方药药物(甲类)");
		v.tv_common_name.setText("咳特灵片100s 薄膜衣");
		v.tv_approvalid.setText("国药准字Z44022409");
		v.tv_how_to_store.setText("密封");
		v.tv_validity.setText("24个月");
		v.tv_manufacturer.setText("广州白云山制药股份有限公司");
		v.tv_commonts_num.setText("评价（123条）");

		imageUrls[0] = "http://images.example/images/goods/20140307/b3e272023ca75352.jpg";
		imageUrls[1] = "http://images.example/images/goods/20140307/7f2cf13150cc34be.jpg";
		imageUrls[2] = "http://images.example/images/goods/20140307/9a2046e9f152539a.jpg";
		imageUrls[3] = "http://images.example/images/goods/20140307/8315d057b8f6b5da.jpg";
		loadDetaiImages(imageUrls);

	}

	/**
	 * The parameter v hides the field v, which is why the views are reached through this.v below.
	 */
	private void clicks(View v) {
		Bundle bundle = new Bundle();
		// The bundle is built on every click, but only the comments and specification branches
		// pass it on.
		bundle.putString("goodsId", this.v.tv_goodsid.getText().toString());
		switch (v.getId()) {
		case R.id.ll_collect:
			// 收藏
			showToast("收藏哦~");
			break;
		case R.id.ll_consult_pharmacist:
			// 咨询药师
			showToast("咨询药师");
			break;

		case R.id.rl_comments:
			
			startAc(bundle, MedicineEvaluateActivity.class);
			break;
		case R.id.rl_specification:

			startAc(bundle, MedicineSpecificationActivity.class);
			break;

		}
	}
	
	private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			
			// Highlights the new page's dot and resets the previous one, e.g. moving from page 0
			// to 1 sets child 1 to banner_landian and child 0 to banner_baidian; container needs a
			// child for each page index.
			v.container.getChildAt(position)
			.setBackgroundResource(
					R.drawable.banner_landian);
			v.container.getChildAt(oldPosition)
			.setBackgroundResource(
					R.drawable.banner_baidian);
			// Stored so the next selection knows which dot to reset.
			oldPosition = position;
		}
		
		@Override
		public void onPageScrolled(int position, float arg1, int pixels) {
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	private void loadDetaiImages(String[] imageUrls) {

		// Each call builds a new adapter from the given URLs and the current mImageFetcher.
		pagerAdapter = new ImagePagerAdapter(this, imageUrls, mImageFetcher);
		v.vp_medicinedetail_images.setAdapter(pagerAdapter);
		v.vp_medicinedetail_images.setOnPageChangeListener(listener);
	}

	class Views {
		TextView tv_medicinedetail_name, tv_price_now, tv_price_old,
				tv_function, tv_medicine_id, tv_goodsid, tv_measure_unit,
				tv_identification, tv_common_name, tv_approvalid,
				tv_how_to_store, tv_validity, tv_manufacturer;

		TextView tv_commonts_num;

		RelativeLayout rl_comments, rl_specification;
		ViewPager vp_medicinedetail_images;

		LinearLayout ll_collect, ll_consult_pharmacist;

		/**
		 * Holds one dot view per image, indexed by page position.
		 */
		ViewGroup container;

	}

}
