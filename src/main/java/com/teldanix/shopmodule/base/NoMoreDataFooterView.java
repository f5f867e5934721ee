/*
 * Serves as the load-more footer of an XRefreshView list. It inflates list_footerview into itself
 * and toggles a progress bar, a hint text and a click text as the refresh view reports each state.
 * show collapses or restores the content by setting its height, and remembers the result in
 * showing. Both constructors call initView first, because every callback uses the views it looks
 * up.
 */
package com.teldanix.shopmodule.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.R;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class NoMoreDataFooterView extends LinearLayout implements IFooterCallBack {
    private View mContentView;
    private View mProgressBar;
    private TextView mHintView;
    private TextView mClickView;
    /**
     * Starts true to match the content's initial wrap_content height. show compares against it, so
     * it must stay in step with the real layout params.
     */
    private boolean showing = true;
    private Context mContext;

    public NoMoreDataFooterView(Context context) {
        super(context);
        initView(context);
    }

    public NoMoreDataFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // Child 1 is taken as the list. If it is not a RecyclerView, the footer's visibility and
        // release-to-load setting are left unchanged.
        View child = xRefreshView.getChildAt(1);
        if (child != null && child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            // A list that does not fill the screen collapses the footer and turns off
            // release-to-load, so short lists show no footer.
            show(Utils.isRecyclerViewFullscreen(recyclerView));
            xRefreshView.enableReleaseToLoadMore(Utils.isRecyclerViewFullscreen(recyclerView));
        }
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        // Each call installs a new listener that replaces the previous one. A tap only asks the
        // refresh view to load more, with tracking calls around it.
        mClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                xRefreshView.notifyLoadMore();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onStateReady() {
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mClickView.setVisibility(GONE);
        // Forces the footer open even if an earlier show(false) collapsed it.
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_release);
        mClickView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateFinish(boolean hasMoreData) {
        if (hasMoreData) {
            mHintView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            // With no more data, a fixed literal replaces the resource hint.
            mHintView.setText("————  没有更多了  ————");
        }
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(GONE);
        mClickView.setVisibility(GONE);
    }

    @Override
    public void onStateComplete() {
        mHintView.setText(R.string.xrefreshview_footer_hint_complete);
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(GONE);
        mClickView.setVisibility(GONE);
    }

    @Override
    public void show(boolean show) {
        // Returning early skips redundant layout passes: calling show(false) twice sets the height
        // to 0 only once.
        if (show == showing) return;
        showing = show;
        LayoutParams params = (LayoutParams) mContentView.getLayoutParams();
        params.height = show ? LayoutParams.WRAP_CONTENT : 0;
        mContentView.setLayoutParams(params);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    private void initView(Context context) {
        mContext = context;
        // With this as root the layout is attached and inflate returns the root, so moreView is
        // this footer itself.
        ViewGroup moreView = (ViewGroup) LayoutInflater.from(context)
                .inflate(com.teldanix.shopmodule.R.layout.list_footerview, this);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        moreView.setLayoutParams(lp);
        // The IDs come from the refresh library's R, so list_footerview must declare views with
        // those IDs. Otherwise findViewById returns null and later callbacks throw.
        mContentView = moreView.findViewById(R.id.xrefreshview_footer_content);
        mProgressBar = moreView.findViewById(R.id.xrefreshview_footer_progressbar);
        mHintView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_hint_textview);
        mClickView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_click_textview);
    }

    @Override
    public int getFooterHeight() {
        // Returns 0 until the view has been measured.
        return getMeasuredHeight();
    }
}
