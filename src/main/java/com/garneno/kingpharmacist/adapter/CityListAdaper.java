/*
 * Binds City items into list rows, showing each city's name plus a section header only on the
 * first row of each group of cities that share a state value. Sections are indexed in setItems, so
 * header placement in update depends on items arriving through that override. Clicks on a row's
 * content view are passed back to the owning CityListActivity.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.view.View;

import com.github.kevinsawicki.wishlist.SectionFinder;
import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.ui.main.CityListActivity;

public class CityListAdaper extends SingleTypeAdapter<City> {

    /**
     * Cast from the constructor argument, so the adapter must be created with a CityListActivity
     * or the cast throws ClassCastException.
     */
    private CityListActivity activity;

    public CityListAdaper(Activity activity, int layoutResourceId) {
        super(activity, layoutResourceId);
        this.activity = (CityListActivity) activity;
    }

    private CitySectionFinder sectionFinder = new CitySectionFinder();

    @Override
    protected int[] getChildViewIds() {
        // The order here fixes the indexes used in update: 0 name, 1 title, 2 section, 3 content.
        return new int[]{R.id.name, R.id.title, R.id.section,R.id.content};
    }

    @Override
    protected void update(int position, final City item) {
        textView(0).setText(item.getCityName());
        String stateText;
        // State 0 gets the first header label; every other value gets the second.
        if(item.getState() == 0){
            stateText = "服务城市";
        }else{
            stateText = "即将开通城市";
        }
        int section =sectionFinder.getSectionForPosition(position);
        // The header shows only on the first position of a section; e.g. if positions 0 and 1 form
        // one section starting at 0, only position 0 shows it.
        if(position == sectionFinder.getPositionForSection(section)){
            view(1).setVisibility(View.VISIBLE);
            textView(2).setText(stateText);
        }else{
            view(1).setVisibility(View.GONE);
        }
        view(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onCityClick(item);
            }
        });
    }

    @Override
    public void setItems(Object[] items) {
        super.setItems(items);
        // Re-indexing after the super call keeps section lookups in update in step with the new
        // array.
        sectionFinder.index(items);
    }

    private static class CitySectionFinder extends SectionFinder {

        @Override
        protected Object getSection(Object item) {
            City c = (City) item;
            // The section key is the city's state value, so grouping follows state rather than
            // name.
            return c.getState();
        }
    }
}
