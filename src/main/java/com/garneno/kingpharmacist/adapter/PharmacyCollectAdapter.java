/*
 * Lists favourite pharmacies with name, address, phone and picture, plus a checkbox shown only in
 * edit mode. Ticking a box flips the item's own checked flag, so the selection lives on the items
 * and survives redraws. setEditStatus shows or hides the boxes for every row at once.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.PharmacyCollectVO;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;

public class PharmacyCollectAdapter extends SingleTypeAdapter<PharmacyCollectVO>{

	/**
	 * Read at each bind, so a change only appears after a redraw, which setEditStatus triggers.
	 */
	private boolean editStatus;
	
	public PharmacyCollectAdapter(LayoutInflater inflater,
			PharmacyCollectVO[] elements, boolean editStatus) {
		super(inflater, R.layout.f_pharmacy_collect_item);
		this.setItems(elements);
		this.editStatus = editStatus;
	}

	
	@Override
	protected int[] getChildViewIds() {
		return new int[]{
				R.id.name,
				R.id.address,
				R.id.tel,
				R.id.pharmacy_img,
				R.id.check_status};
	}
	
	
	@Override
	protected void update(int position, final PharmacyCollectVO item) {
		String name = item.getPharm_name();
		String shortName = item.getPharm_short_name();
		// The short name wins whenever it is not null, even when it is empty.
		textView(0).setText((shortName==null)?name:shortName);
		textView(1).setText(item.getPharm_address());
		textView(2).setText(item.getPharm_tel());
		ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + item.getPharmacy_img(), imageView(3));
		CheckBox cb = (CheckBox) view(4);
		cb.setVisibility(editStatus?View.VISIBLE:View.GONE);
		cb.setChecked(item.isChecked());
		// Toggles the flag on the item itself and redraws, so the box state always comes from
		// item.isChecked at the next bind.
		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setChecked(!item.isChecked());
				notifyDataSetChanged();
			}
		});
	}


	public boolean isEditStatus() {
		return editStatus;
	}


	public void setEditStatus(boolean editStatus) {
		this.editStatus = editStatus;
		notifyDataSetChanged();
	}
	
	

}
