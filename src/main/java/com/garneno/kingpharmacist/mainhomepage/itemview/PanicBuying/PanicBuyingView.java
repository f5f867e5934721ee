/*
 * Drives the home-page flash-sale module, which has a banner title, a countdown and a horizontal
 * goods list. initPanicBuyingView collapses the module when it is flagged deleted. Otherwise it
 * wires the title click and either builds the content with initPanicBuyingItem or asks the
 * presenter to load it. initPanicBuyingItem works out from server times whether the sale has
 * ended, is running or is upcoming, starts a CountDownUtils countdown tied to the root view, and
 * installs a PanicBuyingAdapter. When a countdown finishes, its callback clears the module's sale
 * data and asks the presenter's view to refresh the item, so the next bind finds no data and
 * requests it again.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.PanicBuying;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.homepage_api.ResultPanicBuying;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.CountDownUtils;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.lang.ref.WeakReference;

public class PanicBuyingView extends RecyclerView.ViewHolder {
    private ViewGroup viewGroup;
    private MainContract.Presenter presenter;
    private View panicTitle;
    private TextView acTitel;
    private TextView ac_content;
    private RecyclerView acReList;
    private View loadingView;
    /**
     * Screen width from QmyApplication, used to scale the title height in initPanicBuyingItem.
     */
    private int fullWidth;
    private ImageView iv_logo;
    private View ll_time;
    private View flDataView;
    private View ll_rootview;
    /**
     * Root height as inflated, captured once in the constructor so a collapsed module can be
     * restored to it.
     */
    private int rootHeight;
    private TextView textOne,textOneUnit,textTwo,textTwoUnit,textThree,textThreeUnit;

    public PanicBuyingView(ViewGroup parent, MainContract.Presenter presenter) {
        super(creadOriView(parent));
        this.viewGroup = parent;
        this.presenter = presenter;
        iv_logo = itemView.findViewById(R.id.iv_logo);
        ll_time = itemView.findViewById(R.id.ll_time);
        panicTitle = itemView.findViewById(R.id.ll_panic_title);
        acTitel = itemView.findViewById(R.id.ac_title);
        ac_content = itemView.findViewById(R.id.ac_content);
        acReList = itemView.findViewById(R.id.recycv_ac_list);
        loadingView = itemView.findViewById(R.id.pb_loading);
        flDataView = itemView.findViewById(R.id.fl_dataview);
        ll_rootview = itemView.findViewById(R.id.ll_panic_module_view);
        rootHeight = ll_rootview.getLayoutParams().height;
        textOne = itemView.findViewById(R.id.time_one); //小时
        textOneUnit = itemView.findViewById(R.id.time_one_unit);
        textTwo = itemView.findViewById(R.id.time_two); //分
        textTwoUnit = itemView.findViewById(R.id.time_two_unit);
        textThree = itemView.findViewById(R.id.time_three); //秒
        textThreeUnit = itemView.findViewById(R.id.time_three_unit);

        fullWidth = QmyApplication.getWidth();
        // Configured only when the inflated list has no layout manager: horizontal, with a
        // transparent 6dp divider that serves as spacing between goods.
        if (getAcReList().getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parent.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getAcReList().setLayoutManager(linearLayoutManager);

            getAcReList() .addItemDecoration(
                    new VerticalDividerItemDecoration.Builder(parent.getContext())
                            .color(parent.getContext().getResources().getColor(R.color.trans))
                            .size(DensityUtil.dip2px(6))
                            .margin(0, 0)
                            .build()
            );
        }
    }

    /**
     * Inflated without attaching because RecyclerView attaches item views itself.
     */
    protected static View creadOriView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.panic_buying_view, parent, false);
    }

    public void initPanicBuyingView(final MainHomeModules mainHomeModules, final int position) {
        if (mainHomeModules.isdelect()) {
            itemView.setVisibility(View.GONE);
            // Collapse works through GONE plus a zero height on ll_rootview; the else branch
            // restores rootHeight because a reused holder may arrive collapsed.
            getLl_rootview().getLayoutParams().height = 0;
        } else {
            itemView.setVisibility(View.VISIBLE);
            getLl_rootview().getLayoutParams().height = rootHeight;
            // Fixed value handed to initPanicBuyingItem as viewHight.
            int moduleBuyingAcHight = 60;
            if (!TextUtils.isEmpty(mainHomeModules.getSubtitle())){
                getAcTitel().setText(mainHomeModules.getSubtitle());
            }  else {
                // Cleared explicitly so a reused holder does not keep a previous subtitle.
                getAcTitel().setText("");
            }

            getPanicTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //埋点
                    if (ZhugeUtils.getInstance()!=null){
                        // The event is tracked only when a ZhugeUtils instance exists; navigation
                        // to the flash-sale page happens either way.
                        ZhugeUtils.getInstance().eventTrack("限时抢购+天天秒杀（点击）_首页",null,null);
                    }

                    Intent intent = (Intent) Router.invoke(viewGroup.getContext(), "melralia://jzt.jump.com/baseFlashSale");
                    viewGroup.getContext().startActivity(intent);

                }
            });

            // With no sale data and a load already running, nothing is requested, which avoids
            // duplicate loads across binds.
            if (mainHomeModules.getPanicBuying()!=null) {
                initPanicBuyingItem(mainHomeModules,fullWidth,moduleBuyingAcHight,position);

            } else if (!mainHomeModules.isLoading())  {
                //请求子数据
                presenter.loadPanicBuying(mainHomeModules,position);
            }
        }
    }


    private void initPanicBuyingItem(final MainHomeModules mainHomeModules,final int viewWidth, final int viewHight, final int position) {
        // Title height keeps the banner's aspect ratio at viewWidth, e.g. 100 high by 750 wide at
        // 1080 px gives 144.
        final ResultPanicBuying.PanicBuying panicBuying = mainHomeModules.getPanicBuying();
        //1. 根据视图宽度调整标题高度
        final int titleHight = Math.round(panicBuying.getHeight() * viewWidth / panicBuying.getWidth());
        //2. 设置活动banner
        Glide.with(iv_logo.getContext()).load(mainHomeModules.getModuleImgUrl()).placeholder(R.mipmap.snapped_text).error(R.mipmap.snapped_text).into(iv_logo);
        //3. 初始化抢购商品
        //距开始的时间差
        long flashSaleStartTime = panicBuying.getLocalTimeDiff() != null
                ? TimeUtils.getDateTimeDiff(Long.valueOf(System.currentTimeMillis() + panicBuying.getLocalTimeDiff()), panicBuying.getStartTime())
                : TimeUtils.getDateTimeDiff(panicBuying.getCurrentTime(), panicBuying.getStartTime());
        // Both time differences measure from "now" to start or end. Once an offset is stored,
        // "now" is the device clock plus localTimeDiff rather than the server time sent with the
        // data, so a later rebind still gets current values.
        long flashSaleTime;
        // On the first bind there is no offset yet. The gap between the device clock and server
        // currentTime is stored, and server currentTime itself is used as "now".
        if (panicBuying.getLocalTimeDiff() != null) {
            flashSaleTime = TimeUtils.getDateTimeDiff(Long.valueOf(System.currentTimeMillis() + panicBuying.getLocalTimeDiff()), panicBuying.getEndTime());
        } else {
            //保存本地与服务器的时间差
            panicBuying.setLocalTimeDiff(TimeUtils.getDateTimeDiff(Long.valueOf(System.currentTimeMillis()), panicBuying.getCurrentTime()));
            flashSaleTime = TimeUtils.getDateTimeDiff(panicBuying.getCurrentTime(), panicBuying.getEndTime());
        }
        // Compared against the start time below to decide whether an upcoming sale shows a
        // countdown.
        long nextDayFinish = TimeUtils.getMillisNextDayFinish(System.currentTimeMillis());
        long startTime = TimeUtils.getTimeByString(panicBuying.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        // One callback serves whichever countdown is started below.
        CountDownUtils.CountDownCallBack countDownCallBack = new CountDownUtils.CountDownCallBack() {
            @Override
            public void nextShow(CountDownUtils.TimeUnit currentTime, View view) {
                // Digits change only while the view is present and the
                // DensityUtil.IS_MAIN_ITEM_UPDATE flag is set.
                if (view != null && DensityUtil.IS_MAIN_ITEM_UPDATE) {
                    // Days are folded into hours, so the hour field can pass 24, e.g. 1 day 3 h 5
                    // m 9 s shows 27:05:09.
                    int gethour = currentTime.getmDay()*24+currentTime.getmHour(); //天数折算为小时
                    textOne.setText(String.format("%02d", gethour));
                    textOneUnit.setText(":");
                    textTwo.setText(String.format("%02d", currentTime.getmMinute()));
                    textTwoUnit.setText(":");
                    textThree.setText(String.format("%02d", currentTime.getmSecond()));
                    textThreeUnit.setText("");
                }
            }

            @Override
            public void finishShow(View view) {
                if (view != null && mainHomeModules != null) {
                    // Clearing the loading flag and the data before updataItem makes the refreshed
                    // bind take the presenter.loadPanicBuying path.
                    mainHomeModules.setLoading(false);
                    mainHomeModules.setPanicBuying(null);
                    presenter.getPView().updataItem(position);
                }
            }
        };
        // A non-positive time to the end means the sale is over; the module collapses the same way
        // as a deleted one.
        if (flashSaleTime <= 0) {
            //抢购已结束，隐藏整个视图
            itemView.setVisibility(View.GONE);
            getLl_rootview().getLayoutParams().height = 0;
        } else {
            String sceneStatus;
            // A non-positive time to the start means the sale is running, so the countdown runs to
            // the end time instead.
            if (flashSaleStartTime <= 0) {
                //抢购已开始
                sceneStatus = "进行中";
                getAc_content().setText("距结束");
                //显示倒计时视图
                getLl_time().setVisibility(View.VISIBLE);
                // The root view is passed through a WeakReference, so the countdown itself does
                // not keep the view from being collected.
                CountDownUtils countDownUtils = new CountDownUtils(flashSaleTime, new WeakReference<>(getLl_rootview()), countDownCallBack);
                countDownUtils.start();
            } else {
                //抢购尚未开始
                sceneStatus = "未开始";
                // An upcoming sale that starts after the getMillisNextDayFinish instant gets
                // static text and no countdown; a nearer one counts down to its start.
                if (startTime> nextDayFinish){
                    getAc_content().setText("即将开始，敬请期待");
                    //隐藏倒计时视图
                    getLl_time().setVisibility(View.GONE);
                } else {
                    getAc_content().setText("距开始");
                    getLl_time().setVisibility(View.VISIBLE);
                    CountDownUtils countDownUtils = new CountDownUtils(flashSaleStartTime, new WeakReference<>(getLl_rootview()), countDownCallBack);
                    countDownUtils.start();
                }
            }

            // The adapter is installed only for a non-empty goods list. It gets viewHight minus
            // titleHight, the sale's type and name, and the status chosen in the branches above.
            if (panicBuying.getGoodsList() != null && panicBuying.getGoodsList().size()>0) {
                getAcReList().setAdapter(new PanicBuyingAdapter(panicBuying.getGoodsList(),viewHight-titleHight,viewGroup.getContext(),panicBuying.getSeckillTypeName(),panicBuying.getSeckillActivityName(),sceneStatus));
            }
        }
    }

    public void onViewRecycled(){//移除该视图的倒计时
        // CountDownUtils.removeCountDown receives the hash code of the root view, the same view
        // handed to every countdown created above.
        CountDownUtils.removeCountDown(getLl_rootview().hashCode());
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public MainContract.Presenter getPresenter() {
        return presenter;
    }

    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public View getPanicTitle() {
        return panicTitle;
    }

    public void setPanicTitle(View panicTitle) {
        this.panicTitle = panicTitle;
    }

    public TextView getAcTitel() {
        return acTitel;
    }

    public void setAcTitel(TextView acTitel) {
        this.acTitel = acTitel;
    }

    public TextView getAc_content() {
        return ac_content;
    }

    public void setAc_content(TextView ac_content) {
        this.ac_content = ac_content;
    }

    public RecyclerView getAcReList() {
        return acReList;
    }

    public void setAcReList(RecyclerView acReList) {
        this.acReList = acReList;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Root view whose height collapses or restores the module, and to which each countdown is
     * tied.
     */
    public View getLl_rootview() {
        return ll_rootview;
    }

    public void setLl_rootview(View ll_rootview) {
        this.ll_rootview = ll_rootview;
    }

    public View getLl_time() {
        return ll_time;
    }

}
