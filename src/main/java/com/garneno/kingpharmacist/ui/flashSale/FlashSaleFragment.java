/*
 * One page of the flash-sale pager, built from the FlashSaleNo session in its arguments. It
 * compares the session's server "now" time with the purchase begin and end times to decide whether
 * the sale has not begun, is running or has ended. It then builds a list header with the banner
 * and a countdown to the start, or to the end once the sale has begun. Goods are paged through a
 * ResourcePager backed by FlashSaleManager, and the sale status and scene id go to
 * FlashSaleListAdapter. When the countdown reaches zero, or the error view is tapped, the host
 * FlashSaleActivity is asked to refresh its tabs.
 */
package com.garneno.kingpharmacist.ui.flashSale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.FlashSaleListAdapter;
import com.garneno.kingpharmacist.data.FlashSaleGood;
import com.garneno.kingpharmacist.data.FlashSaleNo;
import com.garneno.kingpharmacist.data.manager.FlashSaleManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;

import java.text.SimpleDateFormat;
import java.util.List;

public class FlashSaleFragment extends PagedItemFragment<FlashSaleGood> {

    /**
     * Null when the fragment is hosted by any other activity.
     */
    private FlashSaleActivity activity;
    private View headerView;
    private ImageView iv_head;
    private CountdownView mCvFlashSale;
    private TextView tv_flash_sale_tag;
    private FlashSaleNo flashSaleNo;
    /**
     * One of the three FLASH_SALE_ constants below; it is given to the adapter so items can
     * reflect the sale state.
     */
    private int flashSaleStatus = FLASH_SALE_UN_BEGIN;
    public static final int FLASH_SALE_UN_BEGIN = -1;
    public static final int FLASH_SALE_BEGIN = 0;
    public static final int FLASH_SALE_END = 1;
    /**
     * Milliseconds left until the sale begins, or until it ends once it has begun.
     */
    private long flashSaleTime;

    public static FlashSaleFragment newInstance() {
        FlashSaleFragment fragment = new FlashSaleFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        activity = getActivity() instanceof FlashSaleActivity ? (FlashSaleActivity) getActivity() : null;
        // The session is required; FlashSaleTabFragment puts it under this key for every page.
        flashSaleNo = (FlashSaleNo) getArguments().getSerializable("FlashSaleNo");

        // Example: now 10:00:00 and begin 12:00:00 give a begin diff of 7,200,000, so the sale has
        // not begun. With begin in the past and end earlier than now, the end diff is negative, so
        // it has ended. Times that fail to parse give 0, which falls through to the running state.
        if (getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseBeginTime()) > 0) {
            //未开始
            flashSaleStatus = FLASH_SALE_UN_BEGIN;
        } else if (getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseEndTime()) < 0) {
            //已结束
            flashSaleStatus = FLASH_SALE_END;
        } else {
            //开始未结束
            flashSaleStatus = FLASH_SALE_BEGIN;
        }
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_flash_sale, null);
        iv_head = (ImageView) headerView.findViewById(R.id.iv_head);
        // The banner is sized to the screen width, and its height is capped at that same width.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = iv_head.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_head.setLayoutParams(lp);
        iv_head.setMaxWidth(screenWidth);
        iv_head.setMaxHeight(screenWidth);
        ImageLoadingManager.getInstance().loadFlashSaleBanner(Urls.IMAGE_DOMAIN + flashSaleNo.getImgPath(), iv_head);
        mCvFlashSale = (CountdownView) headerView.findViewById(R.id.cv_flash_sale);
        // Ticks every 1000 ms. When every field reads zero, the host reloads its tabs so the sale
        // status is worked out again. On the first tick the view switches to the second display
        // setup and becomes visible, because it starts INVISIBLE.
        mCvFlashSale.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                if (cv.getDay() == 0 && cv.getHour() == 0 && cv.getMinute() == 0 && cv.getSecond() == 0) {
                    if (getActivity() instanceof FlashSaleActivity) {
                        ((FlashSaleActivity) getActivity()).refreshTabFragment();
                    }
                }
                if (mCvFlashSale.getVisibility() != View.VISIBLE) {
                    mCvFlashSale.customTimeShow(true, true, true, false, false);
                    mCvFlashSale.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_flash_sale_tag = (TextView) headerView.findViewById(R.id.tv_flash_sale_tag);
        // Uses the same test as the status check: a future begin time shows the label for time
        // until start, and anything else shows the label for time until end.
        tv_flash_sale_tag.setText(getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseBeginTime()) > 0 ? "距开始" : "距结束");
        //判定倒计时时间
        flashSaleTime = getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseBeginTime());
        if (flashSaleTime < 0) {
            flashSaleTime = getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseEndTime());
        }
        mCvFlashSale.customTimeShow(true, true, false, false, false);
        mCvFlashSale.setVisibility(View.INVISIBLE);
        // The countdown starts 1500 ms above the computed remaining time.
        mCvFlashSale.start(flashSaleTime + 1500);
        super.onViewCreated(view, savedInstanceState);

        setEmptyText("暂无抢购信息");
    }

    @Override
    protected ResourcePager<FlashSaleGood> createPager() {
        return new ResourcePager<FlashSaleGood>() {
            @Override
            protected PagedRequest<FlashSaleGood> createPagedRequest() {
                // goodId comes from the host activity's intent and is 0 when absent, which picks
                // the request form without a goods id. Both forms ask for page 1 of this session's
                // scene.
                long goodId = 0;
                Intent intent = getActivity().getIntent();
                if (intent.hasExtra("goodId")) {
                    goodId = intent.getLongExtra("goodId", 0);
                }
                if (goodId == 0) {
                    return new PagedRequest<FlashSaleGood>(Urls.FLASH_SALE_GOODS, 1, flashSaleNo.getSceneId());
                } else {
                    return new PagedRequest<FlashSaleGood>(Urls.FLASH_SALE_GOODS, 1, flashSaleNo.getSceneId(), goodId);
                }

            }

            @Override
            protected ListPagerManager<FlashSaleGood> getPagedItemManager() {
                return FlashSaleManager.getInstance();
            }
        };
    }

    @Override
    protected SingleTypeAdapter<FlashSaleGood> createAdapter(List<FlashSaleGood> items) {
        // The adapter takes an array, so the list is copied into one sized to match.
        FlashSaleGood[] collections = new FlashSaleGood[items.size()];
        collections = items.toArray(collections);
        return new FlashSaleListAdapter(getActivity(), getActivity()
                .getLayoutInflater(), collections, flashSaleStatus, flashSaleNo.getSceneId());
    }

    /**
     * Returns endTime minus beginTime in milliseconds, so the result is positive when endTime is
     * later; for example, two values one hour apart give 3,600,000. Both strings must match
     * yyyy-MM-dd HH:mm:ss. Any exception, including a parse failure or a null input, makes the
     * result 0.
     */
    public static long getDateTimeDiff(String beginTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 两个时间相差的毫秒数，解析失败时为 0
        long diff = 0;
        try {
            long timeBegin = df.parse(beginTime).getTime();
            long timeEnd = df.parse(endTime).getTime();
            diff = timeEnd - timeBegin;
        } catch (Exception e) {
        }
        return diff;
    }


    @Override
    protected void configureList(Activity activity, AbsListView listView) {
        // Divider settings apply only when the view is a ListView; other AbsListView types skip
        // them.
        if (listView instanceof ListView) {
            ((ListView) listView).setDivider(null);
            ((ListView) listView).setHeaderDividersEnabled(false);
        }
        super.configureList(activity, this.listView);
        // The banner and countdown header is added ahead of the goods rows.
        getListAdapter().addHeader(headerView, null, true);
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
    }

    @Override
    protected void onErrorViewClick(View v) {
        // Reloading the whole tab set refetches the sessions, rather than retrying only this page.
        activity.refreshTabFragment();
    }
}
