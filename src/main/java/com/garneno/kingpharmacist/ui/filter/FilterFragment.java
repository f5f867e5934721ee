/*
 * Builds the filter panel for a goods search. A loader fetches price intervals, identifications
 * and shipping options for the pharmacy id and keywords from the arguments, and each row opens a
 * sub-fragment for its list. Selection state lives in two places that are kept in step: the
 * checked flag on each option, and the labels in map, which setMap writes to the row texts and
 * turns back into flags by label match. OK turns the checked options into request parameters for
 * the host's OnFilterChangeCallback, and changeKeywords wipes everything and reloads.
 */
package com.garneno.kingpharmacist.ui.filter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.data.GoodsPriceInterval;
import com.garneno.kingpharmacist.data.IdentificationVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.SearchResult;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.find.FindGoodActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Drawer filter panel. Options load once per keywords. Each non-empty list gets a "全部" entry at index 0. The
 * map holds the shown labels under "price", "type" and "shipping".
 */
public class FilterFragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<ObjectResult<SearchResult>> {
    /**
     * Argument keys read once in onCreate; with no arguments the fields keep their defaults
     * (OUTSIDE, null keywords, pharmacy id 0).
     */
    public static final String ARG_PHARMACY_ID = "ARG_PHARMACY_ID";
    public static final String ARG_KEYWORDS = "ARG_KEYWORDS";
    public static final String ARG_FILTER_TYPE = "ARG_FILTER_TYPE";

    /**
     * Values for filterType: INSIDE hides the shipping row, and OUTSIDE shows all three rows.
     */
    public static final int INSIDE = 0;
    public static final int OUTSIDE = 1;

    private List<GoodsPriceInterval> priceInterVal;
    private List<IdentificationVO> type;
    private List<Shipping> shipping;

    private View mPrice;
    private View mType;
    private View mShipping;
    private View qmy_content_view;
    private TextView mPriceContent;
    private TextView mTypeContent;
    private TextView mShippingContent;
    private int filterType = OUTSIDE;
    /**
     * The same map instance is handed to each sub-filter fragment through newInstance, and the
     * refresh methods, setMap and unCheckAll all write into it.
     */
    public HashMap<String,String> map = new HashMap<>();

    private SearchResultGoodsListActivity searchResultGoodsListActivity;
    private OnFilterChangeCallback mCallbacks;
    private String keywords;
    private long pharmacyId;
    private FindGoodActivity findGoodActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0, which is INSIDE, when the key is missing from non-null arguments,
            // so the shipping row is then hidden.
            filterType = args.getInt(ARG_FILTER_TYPE);
            keywords = args.getString(ARG_KEYWORDS);
            pharmacyId = args.getLong(ARG_PHARMACY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Loader id 0 is the only loader here, and on view recreation initLoader reuses the
        // existing loader instead of fetching again.
        getLoaderManager().initLoader(0, null, this);
        View view = inflater.inflate(R.layout.f_filter, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Remembers which host type owns the drawer; any other host leaves both null, and
        // closeDrawerFilter then does nothing.
        if (getActivity() instanceof SearchResultGoodsListActivity) {
            searchResultGoodsListActivity = (SearchResultGoodsListActivity) getActivity();
        } else if (getActivity() instanceof FindGoodActivity) {
            findGoodActivity = (FindGoodActivity) getActivity();
        } else {
            searchResultGoodsListActivity = null;
            findGoodActivity = null;
        }
        mPrice = view.findViewById(R.id.price) ;
        mType = view.findViewById(R.id.type) ;
        mShipping = view.findViewById(R.id.shipping) ;
        qmy_content_view = view.findViewById(R.id.qmy_content_view);
        mPriceContent = (TextView) view.findViewById(R.id.price_content) ;
        mTypeContent = (TextView) view.findViewById(R.id.type_content) ;
        mShippingContent = (TextView) view.findViewById(R.id.shipping_content) ;
        qmy_content_view = view.findViewById(R.id.qmy_content_view) ;
        Button btn_filter_ok = (Button) view.findViewById(R.id.btn_filter_ok) ;
        Button btn_filter_cancel = (Button) view.findViewById(R.id.btn_filter_cancel) ;
        Button mClear = (Button) view.findViewById(R.id.btn_filter_clear) ;

        mPrice.setOnClickListener(this);
        mType.setOnClickListener(this);
        mShipping.setOnClickListener(this);
        qmy_content_view.setOnClickListener(this);
        btn_filter_ok.setOnClickListener(this);
        btn_filter_cancel.setOnClickListener(this);
        mClear.setOnClickListener(this);

        switch (filterType) {
            case INSIDE:
                mShipping.setVisibility(View.GONE);
                break;
        }
    }

    public void closeDrawerFilter() {
        if (searchResultGoodsListActivity != null) {
            searchResultGoodsListActivity.closeDrawerFilter();
        } else if (findGoodActivity != null) {
            findGoodActivity.closeDrawerFilter();
        }
    }

    /**
     * Replaces whatever is in the container id with fragment and puts the step on the back stack,
     * so Back returns to this panel. commitAllowingStateLoss lets the commit run even after the
     * activity's state is saved, in which case the transaction may be lost if the activity is
     * recreated.
     */
    public  void showNext(Fragment fragment,int id) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager() ;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction() ;
        fragmentTransaction.setCustomAnimations(
                R.anim.open_enter,
                R.anim.open_exit,
                R.anim.close_enter,
                R.anim.close_exit
        );
        fragmentTransaction.replace(id, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.price://点击左侧选项
                // The row does nothing until a load has filled a non-empty list; the type and
                // shipping rows follow the same rule.
                if(priceInterVal!=null&&priceInterVal.size()>0){//存在左侧选项
                    showNext(PriceFilterFragment.newInstance(priceInterVal,map), R.id.filter);//跳转到右边
                }
                break;

            case R.id.btn_filter_cancel://取消筛选
                closeDrawerFilter();
                break;

            case R.id.btn_filter_ok://确定筛选
                // Parameters go to the host only while attached, and this branch does not close
                // the drawer.
                if (mCallbacks != null) {
                    Map<String,Object> param = getFilterParam();
                    Log.e("FilterFragment", param.toString());
                    mCallbacks.onChange(param);
                }
                break;
            case R.id.btn_filter_clear:
                unCheckAll();
                break;
            case R.id.type://点击左侧选项
                if(type!=null&&type.size()>0){
                    showNext(TypeFilterFragment.newInstance(type,map), R.id.filter);
                }
                break;

            case R.id.shipping://点击左侧选项
                if(shipping!=null&&shipping.size()>0){
                    showNext(ShippingFilterFragment.newInstance(shipping,map), R.id.filter);
                }
                break;
        }
    }

    /**
     * Takes the first checked entry of each list and skips any entry that is missing or is the
     * "全部" entry. Example: a checked price interval with min 10 and max 50 plus a checked shipping
     * with id 3 give {minPrice=10, maxPrice=50, shippingId=3}; with nothing or only "全部" checked,
     * the map is empty.
     */
    public Map<String,Object> getFilterParam() {
        Map<String, Object> param = new HashMap<>();
        IdentificationVO iden = getCheckIdentification();
        GoodsPriceInterval pri = getCheckPrice();
        Shipping s = getCheckShipping();
        if (iden != null && !"全部".equals(iden.getIdentification())) {
            param.put("identification", iden.getIdentification());
        }
        if (pri != null && !"全部".equals(pri.getMemo())) {
            param.put("minPrice", pri.getMinPrice());
            param.put("maxPrice", pri.getMaxPrice());
        }
        if (s != null && !"全部".equals(s.getShippingName())) {
            param.put("shippingId", s.getShippingId());
        }
        return param;
    }

    @Override
    public Loader<ObjectResult<SearchResult>> onCreateLoader(int id, Bundle args) {
        // No initial data is given. loadData reads pharmacyId and keywords when it runs, so a
        // restart after changeKeywords fetches with the new keywords.
        return new ThrowableLoader<ObjectResult<SearchResult>>(getActivity(), null) {
            @Override
            public ObjectResult<SearchResult> loadData() throws Exception {
                return FilterManager.getInstance().filterNew(FilterFragment.this.pharmacyId, FilterFragment.this.keywords);
            }
        };
    }
    /**
     * Only the first successful result of each load fills the lists. Later deliveries are ignored,
     * and "全部" is not prepended to a list that already starts with it.
     */
    private boolean isFirst = true;
    @Override
    public void onLoadFinished(Loader<ObjectResult<SearchResult>> loader, ObjectResult<SearchResult> result) {
        // A null or failed result leaves the lists and row visibility as they were.
        if (result != null && result.ok()&&isFirst) {
            isFirst=false;
            SearchResult data = result.getData();
            if (data != null) {
                // The returned lists are kept and changed in place by add(0, ...), so they must be
                // mutable.
                priceInterVal = data.getListGoodsPriceInterval();
                type = data.getListIdentificationVO();
                shipping = data.getListShipping();
                // Example: types [A, B] become ["全部", A, B]; an empty or null list hides the row
                // instead.
                if (type != null && type.size() > 0) {
                    IdentificationVO i = new IdentificationVO();
                    i.setIdentification("全部");
                    if (!"全部".equals(type.get(0).getIdentification())) type.add(0, i);
                } else {
                    mType.setVisibility(View.GONE);
                }



                if (priceInterVal != null && priceInterVal.size() > 0) {

                    GoodsPriceInterval i = new GoodsPriceInterval();
                    i.setMemo("全部");
                    if (!"全部".equals(priceInterVal.get(0).getMemo())) priceInterVal.add(0, i);
                } else {
                    mPrice.setVisibility(View.GONE);
                }


                if (shipping != null && shipping.size() > 0) {

                    Shipping i = new Shipping();
                    i.setShippingName("全部");
                    if (!"全部".equals(shipping.get(0).getShippingName())) shipping.add(0, i);
                } else {
                    mShipping.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ObjectResult<SearchResult>> loader) {

    }

    /**
     * Returns the first checked entry, or null when the list is null or nothing is checked;
     * getCheckPrice and getCheckIdentification work the same way.
     */
    private Shipping getCheckShipping() {
        if (shipping != null) {
            for (Shipping s : shipping) {
                if (s.isChecked()) {
                    return s;
                }
            }
        }
        return null;
    }

    private GoodsPriceInterval getCheckPrice() {
        if (priceInterVal != null) {
            for (GoodsPriceInterval p : priceInterVal) {
                if (p.isChecked()) {
                    return p;
                }
            }
        }
        return null;
    }

    private IdentificationVO getCheckIdentification() {
        if(type != null){
            for (IdentificationVO i : type) {
                if (i.isChecked()) {
                    return i;
                }
            }
        }
        return null;
    }

    /**
     * Turns the current checked price into its label ("" if none), then re-applies all three
     * labels through setMap, which re-derives every checked flag from map.
     */
    public  void refreshPrice(){
        GoodsPriceInterval price = getCheckPrice();
        if (price != null) {
            map.put("price", price.getMemo());
        }else{
            map.put("price", "");
        }
        setMap(map);
    }

    public  void refreshType(){
        IdentificationVO ide = getCheckIdentification();
        if (ide != null) {
            map.put("type", ide.getIdentification());
        }else{
            map.put("type", "");
        }
        setMap(map);
    }

    public  void refreshShipping(){
        Shipping d = getCheckShipping();
        if (d != null) {
            map.put("shipping", d.getShippingName());
        }else{
            map.put("shipping", "");
        }
        setMap(map);
    }

    public void setMap(HashMap<String,String> hashMap) {
        // putAll adds nothing when hashMap is map itself, as in every call from this class. A key
        // not yet in map yields null, which blanks that row's text and unchecks its whole list.
        map.putAll(hashMap);
        setPrice(map.get("price"));
        setShipping(map.get("shipping"));
        setType(map.get("type"));
    }

    /**
     * Checks each identification whose label equals t and unchecks the rest. Two entries sharing a
     * label would both be checked, and getCheckIdentification then returns the first. A null
     * label, or "" when no entry has an empty label, unchecks all. setShipping and setPrice follow
     * the same rule.
     */
    public void setType(String t){
        mTypeContent.setText(t);
        if (type == null) {
            return;
        }
        for (IdentificationVO ide : type) {
            if(t!=null&&t.equals(ide.getIdentification())){
                ide.setChecked(true);
            }else {
                ide.setChecked(false);
            }
        }
    }

    public void setShipping(String s){
        mShippingContent.setText(s);
        if (shipping == null) {
            return;
        }
        for (Shipping d : shipping) {
            if(s!=null&&s.equals(d.getShippingName())){
                d.setChecked(true);
            }else {
                d.setChecked(false);
            }
        }
    }

    public void setPrice(String p){
        mPriceContent.setText(p);
        if (priceInterVal == null) {
            return;
        }

        for (GoodsPriceInterval g : priceInterVal) {
            if(p!=null&&p.equals(g.getMemo())){
                g.setChecked(true);
            }else {
                g.setChecked(false);
            }
        }
    }

    /**
     * Unchecks the first checked entry of each list, then writes "" labels so setMap unchecks
     * every entry whose label is not empty and blanks the three row texts.
     */
    private void unCheckAll() {
        IdentificationVO iden = getCheckIdentification();
        GoodsPriceInterval pri = getCheckPrice();
        Shipping s = getCheckShipping();
        if (iden != null) {
            iden.setChecked(false);
        }
        if (pri != null) {
            pri.setChecked(false);
        }
        if (s != null) {
            s.setChecked(false);
        }
        map.put("price","");
        map.put("shipping","");
        map.put("type","");
        setMap(map);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFilterChangeCallback; any other host makes this cast
        // throw ClassCastException on attach.
        mCallbacks = (OnFilterChangeCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    /**
     * Order matters here. The lists are emptied in place first, so the refresh calls find nothing
     * checked and write "" for all three labels. isFirst is reset before restartLoader so the next
     * result is accepted. restartLoader then drops the old loader and fetches with the new
     * keywords.
     */
    public void changeKeywords(String keywords) {
        this.keywords = keywords;
        if(priceInterVal!=null){
            priceInterVal.clear();
        }
        if(type != null){
            type.clear();
        }
        if(shipping != null){
            shipping.clear();
        }
        refreshType();
        refreshPrice();
        refreshShipping();
        isFirst = true;
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Implemented by the host activity; this class calls only onChange, from the OK button.
     */
    public interface OnFilterChangeCallback {
        void onChange(Map<String, Object> params);
        void onChangeNoRefresh(Map<String, Object> params);
    }
}
