/*
 * Screen that lists pharmacists for consultation. It acts as the View for ChatChoosePresenter: the
 * presenter loads data and calls back setAdapterData, setDcPromise, toChatting or toLogin. Pulling
 * down the SuperSwipeRefreshLayout steps the header image through frames based on the pull
 * distance. Releasing it plays a looping animation and asks the presenter to reload, and
 * setAdapterData ends the refresh state.
 */
package com.garneno.kingpharmacist.ui.chat.chatchoose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.util.DensityUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mvpbase.BaseActivity;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.chat.chatting.ChatActivity;
import com.garneno.widgetmodule.widget.SuperSwipeRefreshLayout;

import java.lang.ref.WeakReference;

public class ChatChooseActivity extends BaseActivity implements ChatChooseContract.View, SuperSwipeRefreshLayout.OnPullRefreshListener {
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;

    private TextView noDataView, doctorPromise;
    private RecyclerView rcDoctorView;
    private ChatChoosePresenter iChoosePresenter;
    private ChatChooseAdapter cAdapter;

    private ImageView ivOpen;
    private AnimationDrawable runAnim;
    /**
     * Null until the first onPullEnable call. After that it holds the last enable value reported,
     * so only changes are acted on.
     */
    private Boolean oldEnable;
    /**
     * Forty header frames shown while pulling. onPullDistance maps the distance to an index into
     * this array.
     */
    private int[] resIds = new int[]{R.drawable.open01, R.drawable.open02,
            R.drawable.open03, R.drawable.open04, R.drawable.open05, R.drawable.open06,
            R.drawable.open07,R.drawable.open08, R.drawable.open09,
            R.drawable.open10, R.drawable.open11, R.drawable.open12, R.drawable.open13,
            R.drawable.open14, R.drawable.open15,R.drawable.open16, R.drawable.open17,
            R.drawable.open18, R.drawable.open19, R.drawable.open20, R.drawable.open21,
            R.drawable.open22, R.drawable.open23,R.drawable.open24, R.drawable.open25,
            R.drawable.open26, R.drawable.open27, R.drawable.open28, R.drawable.open29,
            R.drawable.open30, R.drawable.open31,R.drawable.open32, R.drawable.open33,
            R.drawable.open34, R.drawable.open35, R.drawable.open36, R.drawable.open37,
            R.drawable.open38,R.drawable.open39, R.drawable.open40};

    @Override
    protected void initPresenter() {
        iChoosePresenter = new ChatChoosePresenter(this);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_chatchoose;
    }

    @Override
    protected void initLisenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        setTitle("药师咨询");
        noDataView = (TextView) findViewById(R.id.tv_chatchoose_noData);

        rcDoctorView = (RecyclerView) findViewById(R.id.rc_chatChoose_doctorlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcDoctorView.setLayoutManager(layoutManager);
        // Draws a 15dp light gray line across the bottom edge of each visible item. getItemOffsets
        // adds no space, so the stroke, centered on that edge, covers half into the item itself
        // and half into the next item's top.
        rcDoctorView.addItemDecoration(// 添加分割线的装饰器哦
                new RecyclerView.ItemDecoration() {
                    Paint paint = new Paint();

                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                    }

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // The stroke width is converted from dp on every draw, so the line keeps
                        // the same physical thickness on any screen density.
                        paint.setStrokeWidth(DensityUtil.dip2px(ChatChooseActivity.this, 15f));//取决于高
                        paint.setColor(0xFFF1F1F1);
                        int size = parent.getChildCount();
                        for (int i = 0; i < size; i++) {
                            View child = parent.getChildAt(i);//得到每一个条目(item view)
                            c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                        }
                    }

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
        );
        doctorPromise = (TextView) findViewById(R.id.tv_chatChoose_hint);

        // The layout must be assigned before createAnimHeaderView runs, because that method
        // inflates with the layout's context. That call also sets ivOpen, which the pull callbacks
        // use.
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.sr__chatChoose_refresh);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setHeaderView(createAnimHeaderView());
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);
        mSwipeRefreshLayout.setOnPullRefreshListener(this);
    }

    @Override
    public void setAdapterData(boolean hasData, boolean init) {
        // When there is data, init creates the adapter bound to the presenter, and a later call
        // only tells the existing adapter to redraw. With no data the empty text is shown and the
        // adapter is left as it is. In every case the refresh spinner is stopped.
        if (hasData) {
            noDataView.setVisibility(View.GONE);
            if (init) {
                cAdapter = new ChatChooseAdapter(this, iChoosePresenter);
                rcDoctorView.setAdapter(cAdapter);
            } else {
                cAdapter.notifyDataSetChanged();
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void toChatting(int pos, String img, String name) {
        Intent intent = new Intent(this, ChatActivity.class);
        // Of the values passed in, only the goodsId from the intent that opened this screen is
        // forwarded, and it is -1 when that intent had none.
        intent.putExtra("goodsId", getIntent().getLongExtra("goodsId",-1));
        startActivity(intent);
    }

    @Override
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void setDcPromise(String promise) {
        doctorPromise.setText(promise);
    }

    @Override
    public WeakReference<Activity> getViewAct() {
        // A new weak reference is made on each call.
        return new WeakReference<>(this);
    }

    @Override
    public void onRefresh() {
        // Swaps the header to the running animation. Keeping it in runAnim blocks onPullDistance
        // from changing frames until onPullEnable(false) stops it and clears it.
        ivOpen.setImageResource(R.drawable.pull_down_refresh_run);
        runAnim = (AnimationDrawable) ivOpen.getDrawable();
        runAnim.start();
        iChoosePresenter.startToLoadData();
    }

    @Override
    public void onPullDistance(int distance) {
        if (!mSwipeRefreshLayout.isRefreshing() && distance > 0 && runAnim == null) {
            // The frame index is the distance divided by 3.2, truncated. For example, 50 gives 15
            // (open16), and any distance of 125 or more is clamped to 39, the last frame.
            int index = (int)(distance/3.2f);
            if (index >= resIds.length) {
                index = resIds.length-1;
            }
            ivOpen.setImageResource(resIds[index]);
        }
    }

    @Override
    public void onPullEnable(boolean enable) {
        // Acts only when the enable value changes. If it turns false while the animation runs, the
        // animation is stopped and runAnim is cleared, so later pulls show frames again.
        if (oldEnable == null || enable != oldEnable.booleanValue()) {
            oldEnable = Boolean.valueOf(enable);
            if (!enable && runAnim != null && runAnim.isRunning()) {
                runAnim.stop();
                runAnim = null;
            }
        }
    }

    private View createAnimHeaderView() {
        // Inflated with no parent, so the header's layout parameters are left for the refresh
        // layout to apply.
        View headerView = LayoutInflater.from(mSwipeRefreshLayout.getContext()).inflate(R.layout.anim_head, null);
        ivOpen = (ImageView)headerView.findViewById(R.id.iv_open);
        return headerView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        iChoosePresenter.onResume();
    }
}
