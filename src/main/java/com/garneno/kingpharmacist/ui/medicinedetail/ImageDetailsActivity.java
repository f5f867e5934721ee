/*
 * Shows the product's images full screen, one page each, in a ViewPager that reads the static URL
 * array MedicineDetailActivity fills. The starting page comes from the "imagePosition" extra, or
 * from saved state after recreation, and the current page is saved again on the way out. Each page
 * loads its image with ImageLoader from ConstantUrls.app_url plus the stored path, with a progress
 * bar visible while it loads. A "current/total" label follows the selected page, and tapping the
 * page area outside the image closes the screen.
 */
package com.garneno.kingpharmacist.ui.medicinedetail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageDetailsActivity extends Activity implements
		ViewPager.OnPageChangeListener {

	/**
	 * Zero-based index of the page shown first.
	 */
	private int imagePosition;
	private ViewPager viewPager;
	private TextView pageText;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The array is static and MedicineDetailActivity.onDestroy sets it to null, so without
		// this exit getCount() and the page label would throw on .length.
		if (MedicineDetailActivity.imageUrls == null) {
			finish();
			return;
		}
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.vp_image_detail);

		imageLoader = ImageLoader.getInstance();
		// Empty or failed loads show the placeholder; RGB_565 uses two bytes per pixel instead of
		// ARGB_8888's four, and images fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).resetViewBeforeLoading(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		imagePosition = getIntent().getExtras().getInt("imagePosition");
		if (savedInstanceState != null) {
			// The saved index wins over the extra, so recreation returns to the page the user had
			// reached.
			imagePosition = savedInstanceState.getInt("imagePosition");
		}

		pageText = (TextView) findViewById(R.id.page_text);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		ViewPagerAdapter adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		// Set before the listener is attached, so onPageSelected does not fire for the first page
		// and the label is filled by hand below.
		viewPager.setCurrentItem(imagePosition);

		viewPager.setOnPageChangeListener(this);

		// One-based for display: position 0 of 3 images reads "1/3".
		pageText.setText((imagePosition + 1) + "/"
				+ MedicineDetailActivity.imageUrls.length);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("imagePosition", viewPager.getCurrentItem());
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		pageText.setText((arg0 + 1) + "/"
				+ MedicineDetailActivity.imageUrls.length);
	}

	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			final String imagePath =  MedicineDetailActivity.imageUrls[position];

			View layout = LayoutInflater.from(ImageDetailsActivity.this)
					.inflate(R.layout.item_image_detail, null);
			// A click on the page layout closes the viewer.
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			ImageView zoomImageView = (ImageView) layout
					.findViewById(R.id.zoom_image_view);
			// The image view's own empty click listener consumes taps on the image, so only taps
			// beside it reach the layout's listener and close the screen.
			zoomImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});

			final ProgressBar pb_loading  = (ProgressBar)layout.findViewById(R.id.loading);
			// Stored paths are relative and are appended to the app's base URL.
			imageLoader.displayImage(ConstantUrls.app_url+imagePath, zoomImageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							pb_loading.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view,
								FailReason failReason) {
							switch (failReason.getType()) {
							default:
								break;
							}

							pb_loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {							
							pb_loading.setVisibility(View.GONE);
						}
					});

			// The inflated layout itself is the page key, so isViewFromObject compares by identity
			// and destroyItem removes that same view.
			view.addView(layout, 0);
			return layout;
		}
		@Override
		public int getCount() {
			return MedicineDetailActivity.imageUrls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

}
