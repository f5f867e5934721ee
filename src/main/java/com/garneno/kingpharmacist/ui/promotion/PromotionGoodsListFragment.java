/*
 * Shows a paged list of the goods in one promotion, sorted as the host asks. Its parameters come
 * from the arguments built by newInstance, read in onCreate, and are replaced by onParamsChanged,
 * which reloads with a progress indicator. The pager builds each request to GOODS_ACTIVITY_LIST
 * from the current fields and uses GoodPromotionManager for paging. Rows use GoodsListAdapter, and
 * tapping a row opens GoodsDetailActivity with that item's pharmacy and goods ids. After each load
 * a host that implements OnSearchFinished is told the total.
 */
package com.garneno.kingpharmacist.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.GoodsListAdapter;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.GoodPromotionManager;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.search.OnSearchFinished;

import java.util.List;

public class PromotionGoodsListFragment extends PagedItemFragment<Goods> {
    public static final String ARG_LAT = "ARG_LAT";
    public static final String ARG_LON = "ARG_LON";
    public static final String ARG_AID = "ARG_AID";
    public static final String ARG_SORTED_FIELD = "ARG_SORTED_FIELD";
    /**
     * Holds the sort direction string, "desc" or "asc" as the host passes it.
     */
    public static final String ARG_DECS = "ARG_DECS";
    public static final String ARG_PID = "ARG_PID";

    private double lat;

    private double lon;

    private int sortedField;

    private String descs;

    private long activityId;

    private long pharmacyId;


    public static PromotionGoodsListFragment newInstance(double lat, double lon, long activityId, long pharmacyId, int sortedField, String descs) {
        PromotionGoodsListFragment fragment = new PromotionGoodsListFragment();
        Bundle args = new Bundle();
        args.putDouble(ARG_LAT, lat);
        args.putDouble(ARG_LON, lon);
        args.putLong(ARG_AID, activityId);
        args.putLong(ARG_PID, pharmacyId);
        args.putInt(ARG_SORTED_FIELD, sortedField);
        args.putString(ARG_DECS, descs);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no arguments every field keeps its default: 0 for numbers and null for descs.
        Bundle args = getArguments();
        if (args != null) {
            lat = args.getDouble(ARG_LAT);
            lon = args.getDouble(ARG_LON);
            activityId = args.getLong(ARG_AID);
            sortedField = args.getInt(ARG_SORTED_FIELD);
            descs = args.getString(ARG_DECS);
            pharmacyId = args.getLong(ARG_PID);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ResourcePager<Goods> createPager() {
        return new ResourcePager<Goods>() {
            @Override
            protected PagedRequest<Goods> createPagedRequest() {
                // Reads the fields when called, so values set by onParamsChanged are used by
                // requests built afterwards.
                PagedRequest<Goods> req = new PagedRequest<Goods>(Urls.GOODS_ACTIVITY_LIST);
                // Both coordinates must be above zero to be sent; the host's 0,0 for "no location"
                // is therefore omitted.
                if (lat > 0d && lon > 0d) {
                    req.addParam("lat", lat);
                    req.addParam("lon", lon);
                }
                // The ids, type and descs are always added, so a missing id goes out as -1.
                req.addParam("activityId", activityId);
                req.addParam("pharmacyId", pharmacyId);
                req.addParam("type", sortedField);
                req.addParam("descs", descs);
                return req;
            }

            @Override
            protected ListPagerManager<Goods> getPagedItemManager() {
                return GoodPromotionManager.getInstance();
            }
        };
    }

    @Override
    protected SingleTypeAdapter<Goods> createAdapter(List<Goods> items) {
        // The adapter takes an array, so the list is copied into one of the same size.
        Goods[] collections = items.toArray(new Goods[items.size()]);
        return new GoodsListAdapter(getActivity(), getActivity().getLayoutInflater(), collections);
    }

    @Override
    protected void configureList(Activity activity, AbsListView adView) {
        // The light grey divider, 20 pixels high, is set only when the view is a ListView.
        if (adView instanceof ListView) {
            ((ListView) adView).setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
            ((ListView) adView).setDividerHeight(20);
        }
        super.configureList(activity, listView);
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        Intent i = new Intent(getActivity(), GoodsDetailActivity.class);
        // The clicked Goods comes from the list itself at the given position.
        Goods g = (Goods) l.getItemAtPosition(position);
        i.putExtra("PARAM_PHARMACY_ID", g.getPharmacyId());
        i.putExtra("PARAM_GOODS_ID", g.getGoodsId());

        startActivity(i);
    }


    @Override
    public void onLoadFinished(Loader<List<Goods>> loader, List<Goods> items) {
        super.onLoadFinished(loader, items);

        // Only hosts that implement OnSearchFinished receive the total.
        if (getActivity() instanceof OnSearchFinished) {
            OnSearchFinished ac = (OnSearchFinished) getActivity();
            ac.onSearchFinish(getTotal());
        }

    }

    public void onParamsChanged(double lat, double lon, long activityId, long pharmacyId, int sortedField, String descs) {
        this.lat = lat;
        this.lon = lon;
        this.activityId = activityId;
        this.sortedField = sortedField;
        this.descs = descs;
        this.pharmacyId = pharmacyId;
        // Reloads the list with a progress indicator so the new parameters take effect.
        refreshWithProgress();
    }
}
