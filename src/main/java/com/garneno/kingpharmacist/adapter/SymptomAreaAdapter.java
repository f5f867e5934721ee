/*
 * Shows a fixed list of fifteen body areas, each with an icon, and highlights one of them. The
 * constructor builds the array, marks the area whose name matches the given one and then hands the
 * array to the adapter. Both changeArrye overloads rewrite the isCheak flags on those same item
 * objects and store the chosen index in selectID. They do not redraw the list themselves.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.selfdiagnosis.modle.SymptomAreaItem;

import java.util.LinkedList;

public class SymptomAreaAdapter extends SingleTypeAdapter<SymptomAreaItem> {

	private Context context;
	/**
	 * Index of the highlighted area; it stays 0 if no name ever matched.
	 */
	private int selectID;
	private SymptomAreaItem[] sympAreas;
	
	public int getSelectID() {
		return selectID;
	}

	public SymptomAreaAdapter(Context context, LayoutInflater inflater,
			String selectArea) {
		super(inflater, R.layout.f_symptom_area_item);
		this.context = context;
		initData();
		// Has to run after initData, because it scans the array that initData fills.
		changeArrye(selectArea);
		setItems(sympAreas);
	}
	
	private void initData() {
		sympAreas = null;
		LinkedList<SymptomAreaItem> data = new LinkedList<SymptomAreaItem>();
		data.add( new SymptomAreaItem("头部", R.drawable.icon_head));
		data.add( new SymptomAreaItem("面部", R.drawable.icon_face));
		data.add( new SymptomAreaItem("眼部", R.drawable.icon_eye));
		data.add( new SymptomAreaItem("耳部", R.drawable.icon_ear));
		data.add( new SymptomAreaItem("口部", R.drawable.icon_mouth));
		data.add( new SymptomAreaItem("鼻部", R.drawable.icon_nose));
		data.add( new SymptomAreaItem("颈部", R.drawable.icon_neck));
		data.add( new SymptomAreaItem("胸部", R.drawable.icon_chest));
		data.add( new SymptomAreaItem("腹部", R.drawable.icon_abdomen));
		data.add( new SymptomAreaItem("生殖", R.drawable.icon_reproductive));
		data.add( new SymptomAreaItem("腰背", R.drawable.icon_waist));
		data.add( new SymptomAreaItem("臀部", R.drawable.icon_buttock));
		data.add( new SymptomAreaItem("四肢", R.drawable.icon_fourlimbs));
		data.add( new SymptomAreaItem("皮肤", R.drawable.icon_skin));
		data.add( new SymptomAreaItem("全身", R.drawable.icon_allbody));
		// The order of the adds fixes each area's index, which changeArrye(int) and selectID rely
		// on.
		sympAreas = data.toArray(new SymptomAreaItem[data.size()]);
	}
	
	/**
	 * 位置高亮显示
	 * @param selectedArea
	 */
	public void changeArrye(String selectedArea){
		int index=0;
		if (sympAreas != null && sympAreas.length>0) {
			for (SymptomAreaItem symptomAreaItem : sympAreas) {
				// The selected name is trimmed before comparing, so a padded name matching the
				// third entry sets selectID to 2. A null name throws NullPointerException. If no
				// name matches, every item is unchecked and selectID keeps its earlier value.
				if (selectedArea.trim().equals(symptomAreaItem.getAreaName())) {
					selectID = index;
					symptomAreaItem.setIsCheak(true);
				} else {
					symptomAreaItem.setIsCheak(false);
				}
				index++;
			}
		}
	}
	/**
	 * 位置高亮显示
	 * @param selectedId
	 */
	public void changeArrye(int selectedId){
		// The index is not range-checked, so a value outside 0 to 14 throws
		// ArrayIndexOutOfBoundsException after every flag has already been cleared.
		if (sympAreas != null && sympAreas.length>0) {
			for (SymptomAreaItem symptomAreaItem : sympAreas) {
				symptomAreaItem.setIsCheak(false);
			}
			selectID = selectedId;
			sympAreas[selectedId].setIsCheak(true);
		}
	}
	
	public SymptomAreaItem[] getSympAreas() {
		return sympAreas;
	}
	
	@Override
	protected int[] getChildViewIds() {
		return new int[] {R.id.iv_area, R.id.tv_area_name,R.id.layout };
	}
	@Override
	protected void update(int position, SymptomAreaItem item) {
		// A selected area gets a white background and blue text, while the others get a grey
		// background and dark text.
		if (item.isCheak()) {
			view(2).setBackgroundColor(Color.WHITE);
			textView(1).setTextColor(Color.parseColor("#00a0e9"));
		} else {
			view(2).setBackgroundColor(Color.parseColor("#f3f4f6"));
			textView(1).setTextColor(Color.parseColor("#4d4d4d"));
		}
		textView(1).setText(item.getAreaName());
		imageView(0).setImageResource(item.getAreaIconID());
	}

}
