/*
 * Runs the first-launch walkthrough as three swipeable pages in a ViewPager. Page changes come
 * back through onPageSelected, which wires the entry button only once the last page is shown.
 * Tapping it clears the first-start flag and closes the walkthrough. Back does not close it.
 */
package com.garneno.kingpharmacist.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.GuidePageAdapter;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager vp;
	private List<View> views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_guide);
		initUI();
	}
	
	@SuppressLint("InflateParams")
	private void initUI(){
		vp = (ViewPager) findViewById(R.id.vp);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		// A null parent is passed because the pager adapter attaches each page itself.
		View toNew = inflater.inflate(R.layout.ac_guide_to_new, null);
		View toKnow = inflater.inflate(R.layout.ac_guide_to_know, null);
		View toEntry = inflater.inflate(R.layout.ac_guide_to_entry, null);
		views.add(toNew);
		views.add(toKnow);
		views.add(toEntry);

		GuidePageAdapter adapter = new GuidePageAdapter(views);
		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Only the last page holds the entry button; with three pages that is index 2.
		if (position == views.size() - 1) {
			ImageView iv_button = (ImageView) views.get(position)
					.findViewById(R.id.ac_guide_to_entry);
			// Selecting the last page again replaces this listener with an identical one.
			iv_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppManager.getInstance().setFirstStart(false);
					finish();
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Sends the whole task to the background, so the guide stays open until the entry
			// button is used. Returning true consumes the key.
			moveTaskToBack(true);
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
