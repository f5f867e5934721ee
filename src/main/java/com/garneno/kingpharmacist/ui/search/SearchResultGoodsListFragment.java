/*
 * Loads and shows one list of goods for a search, using the base class's pager. The query
 * (location, category, keywords, sort and filter map) starts from the arguments given by
 * newInstance and is replaced later through onParamsChanged. Each request built by the pager reads
 * these fields, so a reload after onParamsChanged uses the new values. After each load the hosting
 * activity, if it implements OnSearchFinished, gets the total and, when given, a category title.
 */
package com.garneno.kingpharmacist.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.ResourcePagerForNoPagination;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.GoodsListAdapter;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.GoodOutPharmacyManager;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchResultGoodsListFragment extends PagedItemFragment<Goods> {
    public static final String ARG_LAT = "ARG_LAT";
    public static final String ARG_LON = "ARG_LON";
    public static final String ARG_CID = "ARG_CID";
    public static final String ARG_KEYWORDS = "ARG_KEYWORDS";
    public static final String ARG_SORTED_FIELD = "ARG_SORTED_FIELD";
    /**
     * Holds the sort direction string, stored in the descs field.
     */
    public static final String ARG_DECS = "ARG_DECS";
    public static final String ARG_FILTER_PARAM = "ARG_FILTER_PARAM";

    private double lat;
    private double lon;
    private long cid;
    private String keywords;
    private int sortedField;
    private String descs;

    private Map<String, Object> filterParams;

    /**
     * Packs the whole query into the arguments so it can be read back in onCreate. filterParams
     * must be null or a Serializable map, or the cast throws a ClassCastException.
     */
    public static SearchResultGoodsListFragment newInstance(double lat, double lon, long cid, String keywords, int sortedField, String descs, Map<String, Object> filterParams) {
        SearchResultGoodsListFragment fragment = new SearchResultGoodsListFragment();
        Bundle args = new Bundle();
        args.putDouble(ARG_LAT, lat);
        args.putDouble(ARG_LON, lon);
        args.putLong(ARG_CID, cid);
        args.putString(ARG_KEYWORDS, keywords);
        args.putInt(ARG_SORTED_FIELD, sortedField);
        args.putString(ARG_DECS, descs);
        args.putSerializable(ARG_FILTER_PARAM, (Serializable) filterParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are read from the arguments before the base onCreate runs; without arguments they
        // keep their defaults of 0 and null.
        Bundle args = getArguments();
        if (args != null) {
            lat = args.getDouble(ARG_LAT);
            lon = args.getDouble(ARG_LON);
            cid = args.getLong(ARG_CID);
            keywords = args.getString(ARG_KEYWORDS);
            sortedField = args.getInt(ARG_SORTED_FIELD);
            descs = args.getString(ARG_DECS);
            filterParams = (Map<String, Object>) args.getSerializable(ARG_FILTER_PARAM);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ResourcePagerForNoPagination<Goods> createPager() {
        return new ResourcePagerForNoPagination<Goods>() {
            @Override
            protected PagedRequest<Goods> createPagedRequest() {
                PagedRequest<Goods> req = new PagedRequest<>(Urls.GOODS_LIST);
                // Both coordinates must be above 0, so the default 0 (no location) sends no
                // position.
                if (lat > 0 && lon > 0) {
                    req.addParam("lat", lat);
                    req.addParam("lon", lon);
                }
                if (cid > 0) {
                    req.addParam("cid", cid);
                }
                // Sort field and direction are always sent, even when no keywords or category are
                // set.
                req.addParam("type", sortedField);
                req.addParam("descs", descs);
                if (!TextUtils.isEmpty(keywords)) {
                    req.addParam("searchGoodsBrief", keywords);
                }
                // Filter entries are added last, each key and value passed through unchanged.
                if (filterParams != null) {
                    for (Map.Entry<String, Object> ex : filterParams.entrySet()) {
                        req.addParam(ex.getKey(), ex.getValue());
                    }
                }
                return req;
            }

            @Override
            protected ListPagerManager<Goods> getPagedItemManager() {
                // The shared GoodOutPharmacyManager instance handles the loaded goods.
                return GoodOutPharmacyManager.getInstance();
            }
        };
    }

    @Override
    protected SingleTypeAdapter<Goods> createAdapter(List<Goods> items) {
        // GoodsListAdapter takes an array, so the loaded list is copied into one.
        Goods[] collections = items.toArray(new Goods[items.size()]);
        return new GoodsListAdapter(getActivity(), getActivity().getLayoutInflater(), collections);
    }

    @Override
    protected void configureList(Activity activity, AbsListView adView) {
        // Gives a plain ListView a light gray divider 20 pixels high.
        if (adView instanceof ListView) {
            ((ListView) adView).setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
            ((ListView) adView).setDividerHeight(20);
        }
        super.configureList(activity, listView);
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        Intent i = new Intent(getActivity(), GoodsDetailActivity.class);
        // The row's Goods opens its detail page with pharmacy and goods ids; a null item does
        // nothing.
        Goods g = (Goods) l.getItemAtPosition(position);
        if (g != null) {
            i.putExtra("PARAM_PHARMACY_ID", g.getPharmacyId());
            i.putExtra("PARAM_GOODS_ID", g.getGoodsId());
            startActivity(i);
        }
    }

    @Override
    public void onLoadFinished(Loader<List<Goods>> loader, List<Goods> items) {
        super.onLoadFinished(loader, items);
        if (getActivity() instanceof OnSearchFinished) {
            OnSearchFinished ac = (OnSearchFinished) getActivity();
            ac.onSearchFinish(getTotal());
            // The title is sent only when the pager's extra properties hold a "categoryName"
            // entry.
            if (pager.getOtherProperty()!=null&&pager.getOtherProperty().containsKey("categoryName")){
                ac.onSearchFinishAddTitle((String)pager.getOtherProperty().get("categoryName"));
            }
        }
    }

    /**
     * Replaces every query field, including a null filter map, then reloads with a progress
     * indicator.
     */
    public void onParamsChanged(double lat, double lon, long cid, String keywords, int sortedField, String descs, Map<String, Object> filterParams) {
        this.lat = lat;
        this.lon = lon;
        this.cid = cid;
        this.keywords = keywords;
        this.sortedField = sortedField;
        this.descs = descs;
        this.filterParams = filterParams;
        refreshWithProgress();
    }
}
