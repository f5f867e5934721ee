/*
 * Manages a list footer that switches between a loading row and an end-of-list row, either as
 * footers on a HeaderFooterListAdapter or as child views of a ViewGroup. The showing field
 * remembers the last state so a repeated call with the same value does nothing; null means no
 * state is known yet. setList must be called before the adapter-based methods.
 */
package com.garneno.kingpharmacist.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

public class ResourceLoadingIndicator {
	
	private HeaderFooterListAdapter<?> adapter;	
	private final View view;
	private final View endView;
	private final int grid_end = R.id.grid_end;
	private Boolean showing=null;
	private final TextView textView;
		
	@SuppressLint("InflateParams") public ResourceLoadingIndicator(final Context context, final int loadingResId) {
		this.view = LayoutInflater.from(context).inflate(R.layout.loading_item, null);
		this.endView = LayoutInflater.from(context).inflate(R.layout.inlistend, null);
		this.textView = (TextView) view.findViewById(R.id.tv_loading);
		// Both views are inflated once with no parent, so the same instances are added and removed
		// on every toggle.
		this.textView.setText(loadingResId);
		this.endView.setId(R.id.grid_end);
		this.view.setId(R.id.qmy_gridfootview_view);
	}
	
	public ResourceLoadingIndicator setList(HeaderFooterListAdapter<?> adapter) {
		this.adapter = adapter;
		return this;
	}

	public void setListEndView() {
		adapter.removeFooter(view);
		adapter.addFooter(endView);
		showing = false;
	}
	
	
	public void setListNoEnd(boolean isnoEnd) {
		if (isnoEnd) {//没有更多
			if (adapter.getFootersCount() != 0 && endView != null) {
					adapter.removeFooter(endView);
			}
		} else {
			// With isnoEnd false, the end row is added only when the adapter has no footers at
			// all, so a visible loading row blocks it.
			if (adapter.getFootersCount() == 0 && endView != null) {				
				adapter.addFooter(endView);			
			}
		}
	}
	
	public ResourceLoadingIndicator setVisible(final boolean show) {

		if (showing != null) {
			if (showing != show && adapter != null) {
				if (show) {
					adapter.removeFooter(endView);
					adapter.addFooter(view);
				} else {
					adapter.removeFooter(view);
					adapter.addFooter(endView);
				}
			}
		} else {
			// On first use the end row is always removed; showing then adds the loading row, while
			// hiding removes both.
			if (show) {
				adapter.removeFooter(endView);
				adapter.addFooter(view);
			} else {
				adapter.removeFooter(endView);
				adapter.removeFooter(view);
			}
		}
		this.showing = show;
		return this;
	}

	public ResourceLoadingIndicator setVisible(final boolean show, final ViewGroup group) {
		// With no prior state nothing is added or removed, and the call only records the state.
		if (showing != null) {
			if (showing != show && group!=null) {
				View end = null;
				// The end view that setEndVisible stored under the grid_end tag is hidden on any
				// state change.
				if(group.getTag(grid_end)!=null){
					end = (View)group.getTag(grid_end);
					end.setVisibility(View.GONE);
				}
				if (show) {
					group.removeView(view);
					group.addView(view);
					// The loading view is kept as the group's plain tag so the hide branch can
					// find it and remove it.
					group.setTag(view);
				} else {
					View v = (View) group.getTag();
					if (v != null)
						group.removeView(v);
				}
			}
		}
		this.showing = show;
		return this;
	}

	
	public ResourceLoadingIndicator setEndVisible(final boolean show, final ViewGroup group) {
		View end = (View)group.getTag(grid_end);
		if (show) {
			if(end!=null){
				if(end.getVisibility() !=View.VISIBLE )
					end.setVisibility(View.VISIBLE);
			}else{
				group.addView(endView);
				group.setTag(grid_end, endView);
			}
		} else {
			if (end!=null && end.getVisibility() == View.VISIBLE)
				end.setVisibility(View.GONE);
		}
		return this;
	}

	public void setShowing(Boolean showing) {
		this.showing = showing;
	}
}
