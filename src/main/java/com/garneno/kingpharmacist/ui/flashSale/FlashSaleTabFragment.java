/*
 * Top-level flash-sale screen. A loader fetches the list of sale sessions from FlashSaleManager,
 * then onLoadFinished builds one FlashSaleFragment page per session in a ViewPager, with a
 * SmartTabLayout strip of custom tab views. Depending on the result it shows content, the empty
 * text or the error view from ProgressFragment. refreshWithProgress and the error view restart
 * loader 0, so a new result rebuilds the adapter and every page.
 */
package com.garneno.kingpharmacist.ui.flashSale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.data.Category;
import com.garneno.kingpharmacist.data.FlashSaleNo;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.FlashSaleManager;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlashSaleTabFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks<ListResult<FlashSaleNo>> {

    private FragmentStatePagerItemAdapter adapter;
    private SmartTabLayout viewPagerTab;
    private List<Category> category;
    private FlashSaleActivity activity;
    private ViewPager viewPager;
    private ViewGroup tab;

    public static FlashSaleTabFragment newInstance() {
        return new FlashSaleTabFragment();
    }

    /**
     * Shows the progress view, then restarts loader 0 so onLoadFinished rebuilds the tabs from
     * fresh data.
     */
    public void refreshWithProgress() {
        showProgress();
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment is hosted by any other activity; it is used as the context for
        // inflating tabs and pages.
        activity = getActivity() instanceof FlashSaleActivity ? (FlashSaleActivity) getActivity() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.f_flash_sale_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText("您来迟了，活动已结束！");
        tab = (ViewGroup) view.findViewById(R.id.tab);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // The tab strip layout is added into the tab container first, so the lookup of R.id.tabs
        // below can find it.
        tab.addView(LayoutInflater.from(activity).inflate(R.layout.stl_flash_sale, tab, false));
        viewPagerTab = (SmartTabLayout) view.findViewById(R.id.tabs);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses an existing loader with id 0 if one is kept, so a recreated fragment
        // does not refetch.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<ListResult<FlashSaleNo>> onCreateLoader(int id, Bundle args) {
        // loadData runs through ThrowableLoader; its result, or null, reaches onLoadFinished.
        return new ThrowableLoader<ListResult<FlashSaleNo>>(getActivity(), null) {
            @Override
            public ListResult<FlashSaleNo> loadData() throws Exception {
                return FlashSaleManager.getInstance().getFlashSaleNo();
            }
        };
    }

    /**
     * Chooses the tab status label: if the end is still ahead, a future begin gives the upcoming
     * label and a past begin gives the running label; otherwise it gives the ended label.
     * Unparseable times give 0 and so the ended label.
     */
    private String getDesc(FlashSaleNo flashSaleNo) {
        return FlashSaleFragment.getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseEndTime()) > 0 ?
                FlashSaleFragment.getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseBeginTime()) > 0 ?
                        "即将开抢" : "正在疯抢" : "抢购结束";
    }

    @Override
    public void onLoadFinished(Loader<ListResult<FlashSaleNo>> loader, ListResult<FlashSaleNo> result) {
        if (result != null && result.ok()) {
            final List<FlashSaleNo> data = result.getData();
            if (data != null && data.size() > 0) {
                // A single session hides the tab strip and shows only its page.
                tab.setVisibility(data.size() <= 1 ? View.GONE : View.VISIBLE);
                // The offscreen limit equals the page count, so every session page stays alive
                // while swiping.
                viewPager.setOffscreenPageLimit(data.size());
                viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
                    @Override
                    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                        View v = LayoutInflater.from(activity).inflate(R.layout.custom_tab_flash_sale, container, false);
                        TextView tv_flash_sale_time = (TextView) v.findViewById(R.id.tv_flash_sale_time);
                        TextView tv_flash_sale_status = (TextView) v.findViewById(R.id.tv_flash_sale_status);
                        tv_flash_sale_time.setText(getTabTime(data.get(position).getPurchaseBeginTime()));
                        tv_flash_sale_time.setText(data.get(position).getSceneName());
                        // The status is recomputed from the session's own times each time a tab
                        // view is created.
                        tv_flash_sale_status.setText(getDesc(data.get(position)));
                        return v;
                    }

                });
                // Each page gets its own session under "FlashSaleNo", the key FlashSaleFragment
                // reads; titles are empty because the tabs use the custom view.
                FragmentPagerItems pages = new FragmentPagerItems(activity);
                for (int i = 0; i < data.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FlashSaleNo", data.get(i));
                    pages.add(FragmentPagerItem.of("", FlashSaleFragment.class, bundle));
                }
                // The adapter uses the child fragment manager, so the page fragments belong to
                // this fragment.
                adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages);
                viewPager.setAdapter(adapter);
                viewPagerTab.setViewPager(viewPager);
                showContent();
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss value into HH:mm, for example 14:30:00 to 14:30, and keeps the
     * dash placeholder on a parse failure.
     */
    private String getTabTime(String time) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String tabTime = "——:——";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            tabTime = df.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tabTime;
    }

    @Override
    public void onLoaderReset(Loader<ListResult<FlashSaleNo>> loader) {

    }


    @Override
    protected void onErrorViewClick(View v) {
        super.onErrorViewClick(v);
        // After the base error handling, the loader is restarted so the sessions are fetched
        // again.
        getLoaderManager().restartLoader(0, null, this);
    }

}
