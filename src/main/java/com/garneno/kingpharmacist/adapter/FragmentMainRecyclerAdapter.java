/*
 * Backs the home page list, a grid that mixes three kinds of item in one list: bare ModuleType
 * markers, MainHomeModules blocks, and GoodsRecommend products. Each item maps to a view type, and
 * that type picks both the holder built in onCreateViewHolder and the branch taken in
 * onBindViewHolder. Only product rows take a single grid span; every other row spans the full
 * width. Several blocks fetch their content through the presenter when first bound, then store the
 * result on their module so later binds skip the request. The presenter is given weak references
 * to the flash-sale and step holders so it can update them in place. append keeps a single
 * load-more footer at the end of the list.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.ixretec.utils.FormulaUtils;
import com.ixretec.utils.MLSPUtil;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.AnnouncementModle;
import com.garneno.kingpharmacist.data.BrandsGoodsBean;
import com.garneno.kingpharmacist.data.GoodsRecommend;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MainHomeModules;
import com.garneno.support.http.api.homepage_api.ModuleType;
import com.garneno.kingpharmacist.data.PanicBuying;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.flashSale.FlashSaleActivity;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.main.MainDataImpl;
import com.garneno.kingpharmacist.ui.main.MainFragmentTest;
import com.garneno.kingpharmacist.ui.main.MainPrsenter;
import com.garneno.kingpharmacist.ui.main.MainViewBuider;
import com.garneno.kingpharmacist.ui.widget.ImageCycleViewForRecyclerView;
import com.garneno.kingpharmacist.ui.widget.VerticalLoopView;
import com.garneno.kingpharmacist.utils.MathUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * T is left open so one list can hold ModuleType, MainHomeModules and GoodsRecommend items
 * together; any other type is bound as NullView and shows an empty holder.
 */
public class FragmentMainRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every holder and callback here: it gives the cached model (getPModel), the host
     * view (activity and context), the data loaders, and slots for holder references.
     */
    private MainPrsenter mainPrsenter;
    private RecyclerView recyclerView;
    /**
     * Live backing list that positions index into. Its last element may be the FootToLoadMore
     * marker, which append removes before adding the next page.
     */
    private ArrayList<T> homeData = new ArrayList<>();

    public FragmentMainRecyclerAdapter(MainPrsenter mainPrsenter, RecyclerView recyclerView) {
        this.mainPrsenter = mainPrsenter;
        this.recyclerView = recyclerView;
    }


    /**
     * The cast requires a GridLayoutManager to be set before this adapter is attached; any other
     * layout manager throws ClassCastException here.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Product items take one column, so with a span count of 2 two products share a
                // row; every other type takes the whole span count and fills its own row.
                if (adapter.getItemViewType(position) == ModuleType.HotGoods.getValue()) {
                    return 1;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The int view type is mapped back to a ModuleType. It must match what getItemViewType
        // returns for the same item, or onBindViewHolder will cast the holder to the wrong class.
        switch (ModuleType.getModuleType(viewType)) {
            // DefaultAds, CarouselAds and FunctionBtn get a bare container because
            // onBindViewHolder removes its children and builds new content on each bind.
            case DefaultAds:
                holder = new VaryViewHolder(new MainViewBuider(mainPrsenter).creadOriView());
                break;
            case CarouselAds:
                holder = new VaryViewHolder(new MainViewBuider(mainPrsenter).creadOriView());
                break;
            case FunctionBtn:
                holder = new VaryViewHolder(new MainViewBuider(mainPrsenter).creadOriView());
                break;
            case BuyingAc:
                holder = new PanicBuyingViewHolder(new MainViewBuider(mainPrsenter).creadPanicBuyingView(parent));
                break;
            case HotGoods:
                holder = new RecommendGoodsViewHodler(new MainViewBuider(mainPrsenter).creadRecommendGoodsView(parent));
                break;
            case Brands:
                holder = new BrandsGoodsViewHodler(new MainViewBuider(mainPrsenter).creadBrandsGoodsView(parent));
                break;
            case Steps:
                holder = new StepItemViewHodler(new MainViewBuider(mainPrsenter).creadStepView(parent));
                break;
            case Announcement:
                holder = new AnnouncementItemViewHodler(new MainViewBuider(mainPrsenter).creadAnnouncementView(parent));
                break;
            case FootToLoadMore:
                holder = new VaryViewHolder(new MainViewBuider(mainPrsenter).creadLoadingView(parent));
                break;
            case AtEnd:
                holder = new VaryViewHolder(new MainViewBuider(mainPrsenter).creadAtListEndView(parent));
                break;
            // NullView and any unmapped type share the bare container, and the bind switch has no
            // branch for them, so they stay empty.
            case NullView:
            default:
                holder = new VaryViewHolder(new MainViewBuider(mainPrsenter).creadOriView());
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Starts as NullView, so an item of an unknown class matches no case and binds nothing.
        ModuleType moduleType = ModuleType.NullView;
        MainHomeModules mainHomeModules = null;
        GoodsRecommend goodsRecommend = null;
        MainDataImpl mainData = mainPrsenter.getPModel();
        T data = homeData.get(position);
        if (data instanceof ModuleType) {
            moduleType = (ModuleType) data;
        } else if (data instanceof MainHomeModules) {
            mainHomeModules = (MainHomeModules) data;
            moduleType = mainHomeModules.getModuleType();
        } else if (data instanceof GoodsRecommend) {
            goodsRecommend = (GoodsRecommend) data;
            moduleType = ModuleType.HotGoods;
        }
        switch (moduleType) {
            // Clearing the children first keeps a recycled container from stacking old function
            // buttons under the new ones.
            case FunctionBtn:
                ((ViewGroup) holder.itemView).removeAllViews();
                ((ViewGroup) holder.itemView).addView(new MainViewBuider(mainPrsenter).creadFunctionView_2(mainHomeModules));
                break;
            case DefaultAds:
                ((ViewGroup) holder.itemView).removeAllViews();
                // The image form is used when an image path is set, or when both title and
                // subtitle are empty. A module with the title set and no image gets the title view
                // instead.
                if ((TextUtils.isEmpty(mainHomeModules.getTitle()) && TextUtils.isEmpty(mainHomeModules.getSubtitle())) || (!TextUtils.isEmpty(mainHomeModules.getImgPath()))) {
                    ((ViewGroup) holder.itemView).addView(new MainViewBuider(mainPrsenter).creadDefaultAdsView(mainHomeModules, true, QmyApplication.getInstance().getResources().getDisplayMetrics().widthPixels));
                } else {
                    ((ViewGroup) holder.itemView).addView(new MainViewBuider(mainPrsenter).creadTitle(((ViewGroup) holder.itemView), mainHomeModules));
                }
                break;
            case CarouselAds:
                ((ViewGroup) holder.itemView).removeAllViews();
                // Each carousel starts cycling as soon as it is bound and is registered with the
                // presenter. setList asks the presenter to clear these registrations before new
                // data arrives.
                ImageCycleViewForRecyclerView imageCycle = (ImageCycleViewForRecyclerView) new MainViewBuider(mainPrsenter).creadCarouselAdsView(mainHomeModules, QmyApplication.getInstance().getResources().getDisplayMetrics().widthPixels);
                ((ViewGroup) holder.itemView).addView(imageCycle);
                imageCycle.startImageCycle();
                mainPrsenter.appendImageCycView(imageCycle);
                break;
            case BuyingAc: {
                final PanicBuyingViewHolder panicBuyingViewHolder = (PanicBuyingViewHolder) holder;
                // Scales the module's aspect ratio to full width. For example, with fullWidth 1080
                // and a 750 by 300 module, 1080 * 300 / 750 gives a row 432 pixels tall.
                final int moduleBuyingAcHight = Math.round((MainViewBuider.fullWidth * mainHomeModules.getHeight() / mainHomeModules.getWidth()));
                panicBuyingViewHolder.getLl_rootview().setLayoutParams(new ViewGroup.LayoutParams(MainViewBuider.fullWidth, moduleBuyingAcHight));
                panicBuyingViewHolder.getPanicTitle().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mainPrsenter.getPView().getActivity(), FlashSaleActivity.class);
                        mainPrsenter.getPView().getActivity().startActivity(i);
                    }
                });
                // Flash-sale data cached in the model is drawn at once. Without it, a loader is
                // shown and the data is fetched; either path hands the presenter a weak reference
                // so it can reach the holder without keeping it alive.
                if (mainData.hasPanicBuyingData()) {
                    initPanicBuyingView(panicBuyingViewHolder, mainData.getPanicBuyingData(), MainViewBuider.fullWidth, moduleBuyingAcHight);
                    mainPrsenter.setPanicBuyingViewHolderWeakReference(new WeakReference<PanicBuyingViewHolder>(panicBuyingViewHolder));
                } else {
                    panicBuyingViewHolder.getLoadingView().setVisibility(View.VISIBLE);
                    panicBuyingViewHolder.getAcReList().setVisibility(View.INVISIBLE);
                    mainPrsenter.loadPanicBuyingData(new MainPrsenter.PanicBuyingCallBack() {
                        @Override
                        public void replySucc(PanicBuying panicBuying) {
                            initPanicBuyingView(panicBuyingViewHolder, panicBuying, MainViewBuider.fullWidth, moduleBuyingAcHight);
                            mainPrsenter.setPanicBuyingViewHolderWeakReference(new WeakReference<PanicBuyingViewHolder>(panicBuyingViewHolder));
                        }

                        @Override
                        public void replyErr() {
                            // A failed fetch collapses the block to one pixel and clears the
                            // presenter's reference, so nothing tries to update this holder later.
                            panicBuyingViewHolder.getLl_rootview().getLayoutParams().height = 1;
                            mainPrsenter.setPanicBuyingViewHolderWeakReference(null);
                        }
                    });
                }
                break;
            }
            case HotGoods:
                // This branch expects a GoodsRecommend item, which is the only item kind that sets
                // goodsRecommend.
                RecommendGoodsViewHodler recommendGoodsViewHodler = (RecommendGoodsViewHodler) holder;
                //把数据加载到条目上
                ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + goodsRecommend.getSmallPic(), recommendGoodsViewHodler.getImg_goods());
                // Keeps a missing spec from printing "null". Name "A" with spec "10mg" shows "A
                // 10mg"; with no spec it shows "A " with a trailing space.
                String spec = TextUtils.isEmpty(goodsRecommend.getSpec()) ? "" : goodsRecommend.getSpec();
                recommendGoodsViewHodler.tv_GoodsName.setText(goodsRecommend.getName() + " " + spec);
               recommendGoodsViewHodler.tv_GoodsPrice.setText("¥" + MathUtils.formatPrice(goodsRecommend.getPrice()));
                // The tag is hidden explicitly because a recycled holder may still show the
                // previous product's tag.
                if (TextUtils.isEmpty(goodsRecommend.getSubscript()))
                    recommendGoodsViewHodler.tv_tag.setVisibility(View.GONE);
                else {
                    recommendGoodsViewHodler.tv_tag.setVisibility(View.VISIBLE);
                    recommendGoodsViewHodler.tv_tag.setText(goodsRecommend.getSubscript());
                }
                // The listener needs a final reference, and each bind replaces the listener left
                // from the holder's previous item.
                final GoodsRecommend toClickData = goodsRecommend;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product page, passing the pharmacy id and goods id as extras.
                        // The context comes from the view's weak reference, read again at click
                        // time.
                        Intent i = new Intent((Context) mainPrsenter.getPView().getViewAct().get(), GoodsDetailActivity.class);
                        i.putExtra("PARAM_PHARMACY_ID", toClickData.getPharmacyId());
                        i.putExtra("PARAM_GOODS_ID", toClickData.getGoodsId());
                        mainPrsenter.getPView().getViewAct().get().startActivity(i);
                    }
                });
                break;
            // The footer only comes into view once the user reaches the end of the list, so
            // binding it requests the next page. When that page is appended, append drops this
            // footer.
            case FootToLoadMore:
                mainPrsenter.loadMoreRecommendGoods();
                break;
            // The module's BrandsGoodsUnit drives this branch. A null unit means nothing has been
            // requested yet; a unit may also be loading, hold data, or be flagged for removal.
            case Brands: {
                final BrandsGoodsViewHodler brandsGoodsViewHodler = (BrandsGoodsViewHodler) holder;
                // A unit flagged for removal collapses the row to one pixel and hides it on every
                // later bind.
                if (mainHomeModules.getBrandsGoodsUnit() != null && mainHomeModules.getBrandsGoodsUnit().isNeedDel()) {
                    brandsGoodsViewHodler.getRootView().setLayoutParams(new ViewGroup.LayoutParams(MainViewBuider.fullWidth, 1));
                    ViewUtils.setGone(brandsGoodsViewHodler.getRootView(), true);
                } else {
                    final int moduleBrandsGoodsHight = Math.round((MainViewBuider.fullWidth * mainHomeModules.getHeight() / mainHomeModules.getWidth()));
                    brandsGoodsViewHodler.getRootView().setLayoutParams(new ViewGroup.LayoutParams(MainViewBuider.fullWidth, moduleBrandsGoodsHight));
                    // The check of the unit and the creation of a new one both run under the
                    // adapter's monitor, so both steps see the same unit state.
                    synchronized (this) {
                        if (mainHomeModules.getBrandsGoodsUnit() != null && mainHomeModules.getBrandsGoodsUnit().hasData()) {
                            initBrandsGoodsView(brandsGoodsViewHodler, mainHomeModules.getBrandsGoodsUnit().getBrandsGoodsBeans(), mainHomeModules, MainViewBuider.fullWidth, moduleBrandsGoodsHight);
                        } else if (mainHomeModules.getBrandsGoodsUnit() != null && mainHomeModules.getBrandsGoodsUnit().isLoading()) {
                            // already loading, wait for the callback
                        } else {
                            // A fresh unit is set on the module before the request goes out, so
                            // binds that follow find a unit in place rather than null.
                            mainHomeModules.setBrandsGoodsUnit(new MainHomeModules.BrandsGoodsUnit(true));
                            brandsGoodsViewHodler.getV_loading().setVisibility(View.VISIBLE);
                            brandsGoodsViewHodler.getRecyclerView().setVisibility(View.INVISIBLE);
                            // The callback writes to the module the request was made for, so
                            // later changes to the list do not affect it.
                            final MainHomeModules toBrandsModules = mainHomeModules;
                            // The row position goes to the loader, which echoes it back to the
                            // callbacks; the callbacks here act on the captured module and holder
                            // instead.
                            mainPrsenter.loadBrandGoodsData(position, mainHomeModules.getBrandId(), new MainPrsenter.BrandsGoodsCallBack() {
                                @Override
                                public void replySucc(int pos, List<BrandsGoodsBean> brandsGoodsBeans) {
                                    // Stores the list on the module first, so a later bind of this
                                    // module can draw from it, then draws it into the holder
                                    // captured when the request was made.
                                    toBrandsModules.setBrandsGoodsBeans(brandsGoodsBeans);
                                    initBrandsGoodsView(brandsGoodsViewHodler, brandsGoodsBeans, toBrandsModules, MainViewBuider.fullWidth, moduleBrandsGoodsHight);
                                }

                                @Override
                                public void reqlyErr(int pos) {
                                    // On error the unit stops loading and is flagged for removal,
                                    // so later binds collapse the row; the row is also collapsed
                                    // now.
                                    if (toBrandsModules.getBrandsGoodsUnit() != null) {
                                        toBrandsModules.getBrandsGoodsUnit().setIsLoading(false);
                                        toBrandsModules.getBrandsGoodsUnit().setNeedDel(true);
                                        brandsGoodsViewHodler.getRootView().getLayoutParams().height = 1;
                                        ViewUtils.setGone(brandsGoodsViewHodler.getRootView(), true);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            }
            // The end-of-list view is complete when it is created, so nothing is bound.
            case AtEnd:
                break;
            case Steps:
                initStepView(((StepItemViewHodler) holder), mainHomeModules);
                break;
            case Announcement: {
                final AnnouncementItemViewHodler announcementItemViewHodler = (AnnouncementItemViewHodler) holder;
                // Uses the same full-width aspect scaling as the flash-sale and brand blocks.
                int modulAnnouncementHight = Math.round((MainViewBuider.fullWidth * mainHomeModules.getHeight() / mainHomeModules.getWidth()));
                announcementItemViewHodler.getFl_announcement_module_view().setLayoutParams(new ViewGroup.LayoutParams(MainViewBuider.fullWidth, modulAnnouncementHight));
                // Falls back to the bundled notice background when the module has no background
                // image path.
                if (!TextUtils.isEmpty(mainHomeModules.getBgImgPath())) {
                    ImageLoadingManager.getInstance().loadmainNoPlaceholderImg(Urls.IMAGE_DOMAIN + mainHomeModules.getBgImgPath(), announcementItemViewHodler.getImageView());
                } else {
                    announcementItemViewHodler.getImageView().setImageResource(R.drawable.notice_bg);
                }
                // Announcements already stored on the module are shown directly. Otherwise they
                // are fetched by home module id and stored after a successful reply, so later
                // binds skip the request.
                if (mainHomeModules.getAnnouncementModleList() != null) {
                    AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(mainHomeModules.getAnnouncementModleList(), mainPrsenter.getPView().getActivity(), announcementItemViewHodler.getVerticalLoopView());
                    announcementItemViewHodler.getVerticalLoopView().setAdapter(announcementAdapter, mainPrsenter.getPView().getActivity());
                } else {
                    final MainHomeModules toAnnouncementModules = mainHomeModules;
                    mainPrsenter.loadAnnouncement(mainHomeModules.getHompId(), new MainPrsenter.AnnouncementCallBack() {
                        @Override
                        public void replySucc(List<AnnouncementModle> announcementModleList) {
                            AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(announcementModleList, mainPrsenter.getPView().getActivity(), announcementItemViewHodler.getVerticalLoopView());
                            announcementItemViewHodler.getVerticalLoopView().setAdapter(announcementAdapter, mainPrsenter.getPView().getActivity());
                            toAnnouncementModules.setAnnouncementModleList(announcementModleList);
                        }

                        @Override
                        public void replyErr() {
                            // A failed announcement request collapses the block to one pixel and
                            // hides it.
                            announcementItemViewHodler.getFl_announcement_module_view().getLayoutParams().height = 1;
                            ViewUtils.setGone(announcementItemViewHodler.getFl_announcement_module_view(), true);
                        }
                    });
                }
                break;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        T obj = homeData.get(position);
        return obj instanceof MainHomeModules ? ((MainHomeModules) obj).getModuleType().getValue() : obj instanceof ModuleType ? ((ModuleType) obj).getValue() : obj instanceof GoodsRecommend ? ModuleType.HotGoods.getValue() : ModuleType.NullView.getValue();
    }

    @Override
    public int getItemCount() {
        return homeData.size();
    }

    private View inflate(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so its layout params are applied.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /**
     * Replaces all items: empties the list, drops the carousel registrations, then lets append add
     * the data and notify the view.
     */
    public void setList(List<T> data) {
        homeData.clear();
        mainPrsenter.clearImageCycView();
        append(data);
    }

    /**
     * Adds a page under the list's own monitor. A trailing FootToLoadMore marker is removed first,
     * so [A, B, Foot] plus [C, D, Foot] becomes [A, B, C, D, Foot]. A null data list makes addAll
     * throw.
     */
    public void append(List<T> data) {
        synchronized (homeData) {
            if (!homeData.isEmpty()) {
                T lastObj = homeData.get(homeData.size() - 1);
                if (lastObj instanceof ModuleType && ((ModuleType) lastObj) == ModuleType.FootToLoadMore) {
                    homeData.remove(homeData.size() - 1);
                }
            }
            homeData.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Shows the brand strip and hides its loader. An empty bean list stops there, leaving the
     * inner list's adapter and scroll listeners as they were.
     */
    private void initBrandsGoodsView(final BrandsGoodsViewHodler brandsGoodsViewHodler, List<BrandsGoodsBean> brandsGoodsBeans, MainHomeModules mainHomeModules, int viewWidth, int viewHight) {
        ViewUtils.setGone(brandsGoodsViewHodler.getRootView(), false);
        brandsGoodsViewHodler.getV_loading().setVisibility(View.GONE);
        brandsGoodsViewHodler.getRecyclerView().setVisibility(View.VISIBLE);
        final MainHomeModules mainHomeModulesn = mainHomeModules;
        if (!brandsGoodsBeans.isEmpty()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QmyApplication.getInstance().getApplicationContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            final List<BrandsGoodsBean> brandsGoodsBeanList = brandsGoodsBeans;
            brandsGoodsViewHodler.getRecyclerView().setLayoutManager(linearLayoutManager);
            brandsGoodsViewHodler.getRecyclerView().setAdapter(new BrandsGoodsAdapter(brandsGoodsBeans, mainHomeModules, viewHight, mainPrsenter.getPView().getActivity()));
            // Holders are recycled, so listeners from an earlier bind are removed before any new
            // one is added.
            brandsGoodsViewHodler.getRecyclerView().clearOnScrollListeners();
            // When the last bean is a footer, dragging past the end of the strip opens the brand
            // street link.
            if (brandsGoodsBeans.get(brandsGoodsBeans.size() - 1).isFootView()) {
                brandsGoodsViewHodler.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Set when a drag begins while the last item is visible. When scrolling then
                    // settles and the last item is still visible, the link fires. For a strip of
                    // six with the footer at index 5, both checks compare against 5.
                    volatile boolean isDRAGGINGAtEnd = false;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == (brandsGoodsBeanList.size() - 1)) {
                                isDRAGGINGAtEnd = true;
                            }
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isDRAGGINGAtEnd) {
                                isDRAGGINGAtEnd = false;
                                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == (brandsGoodsBeanList.size() - 1)) {
                                    LinkManager.linkProcess(mainPrsenter.getPView().getContext(), LinkType.getLinkType(LinkType.Link_BRAND_STREET.getValue()), mainHomeModulesn, mainPrsenter.getPView().getActivity());
                                }
                            }
                        }
                    }
                });
            } else {
                brandsGoodsViewHodler.getRecyclerView().clearOnScrollListeners();
            }
        }
    }

    public void initPanicBuyingView(final PanicBuyingViewHolder panicBuyingViewHolder, final PanicBuying panicBuyingData, int viewWidth, final int viewHight) {
        // Title height follows the data's own aspect ratio. With width 1080 and 750 by 125 data,
        // the title gets 180 pixels, and the goods area gets the row height minus 180.
        final int titleHight = Math.round(panicBuyingData.getHeight() * viewWidth / panicBuyingData.getWidth());
        panicBuyingViewHolder.getPanicTitle().setLayoutParams(new LinearLayout.LayoutParams(viewWidth, titleHight));
        panicBuyingViewHolder.getFlDataView().setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHight - titleHight));
        // Remaining time stays 0 unless it is computed below, and 0 hides the countdown.
        long flashSaleTime = 0;
        // The first time this data is drawn, the server-minus-local offset is stored on it, and
        // the remaining time is end minus the server's current time. Later draws of the same data
        // add the offset to the local clock to estimate server time, so the countdown keeps
        // shrinking. An end 30 minutes after the server time gives 1,800,000 ms.
        if (panicBuyingData.getLocalTimeDiff() != null) {
            final long loffet = getDateTimeDiff(System.currentTimeMillis() + panicBuyingData.getLocalTimeDiff(), panicBuyingData.getStartTime());
            flashSaleTime = getDateTimeDiff(System.currentTimeMillis() + panicBuyingData.getLocalTimeDiff(), panicBuyingData.getEndTime());
        } else {
            panicBuyingData.setLocalTimeDiff(getDateTimeDiff(System.currentTimeMillis(), panicBuyingData.getCurrentTime()));
            final long loffet = getDateTimeDiff(panicBuyingData.getCurrentTime(), panicBuyingData.getStartTime());
            flashSaleTime = getDateTimeDiff(panicBuyingData.getCurrentTime(), panicBuyingData.getEndTime());
        }
        // A sale that has ended, or times that fail to parse (which also yields 0), hide the
        // countdown and collapse the block.
        if (flashSaleTime <= 0) {
            panicBuyingViewHolder.getmCvFlashSale().setVisibility(View.GONE);
            panicBuyingViewHolder.getLl_rootview().getLayoutParams().height = 1;
        } else {
            // Stops any countdown left running from an earlier bind before it is restarted with
            // new listeners.
            panicBuyingViewHolder.getmCvFlashSale().stop();
            // reset the library's private interval timestamp so the interval callback fires again after restart
            try {
                Field privateField = panicBuyingViewHolder.getmCvFlashSale().getClass().getDeclaredField("mPreviouIntervalCallbackTime");
                privateField.setAccessible(true);
                privateField.setLong(panicBuyingViewHolder.getmCvFlashSale(), (long) 0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // The countdown stays invisible until its first tick. The interval listener then
            // changes the display flags and shows the view, so it only appears once a tick has
            // run.
            panicBuyingViewHolder.getmCvFlashSale().setVisibility(View.INVISIBLE);
            panicBuyingViewHolder.getmCvFlashSale().customTimeShow(true, true, true, true, false);
            panicBuyingViewHolder.getmCvFlashSale().setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    if (panicBuyingViewHolder.getmCvFlashSale().getVisibility() != View.VISIBLE) {
                        panicBuyingViewHolder.getmCvFlashSale().customTimeShow(true, true, true, false, false);
                        panicBuyingViewHolder.getmCvFlashSale().setVisibility(View.VISIBLE);
                    }
                }
            });
            // When time runs out, the data is fetched again. If the new sale's end is not after
            // its current time, the presenter runs refreshwithNothing; otherwise the block is
            // redrawn with the new data at the same height. Both checks use the server times
            // directly.
            panicBuyingViewHolder.getmCvFlashSale().setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    panicBuyingViewHolder.getmCvFlashSale().stop();
                    mainPrsenter.loadPanicBuyingData(new MainPrsenter.PanicBuyingCallBack() {
                        @Override
                        public void replySucc(PanicBuying panicBuying) {
                            if (getDateTimeDiff(panicBuying.getCurrentTime(), panicBuying.getEndTime()) <= 0) {
                                mainPrsenter.refreshwithNothing();
                            } else {
                                initPanicBuyingView(panicBuyingViewHolder, panicBuying, MainViewBuider.fullWidth, viewHight);
                            }
                        }

                        @Override
                        public void replyErr() {
                            panicBuyingViewHolder.getLl_rootview().getLayoutParams().height = 1;
                            panicBuyingViewHolder.getLl_rootview().invalidate();
                        }
                    });
                }
            });
            // The countdown takes the remaining time in milliseconds.
            panicBuyingViewHolder.getmCvFlashSale().start(flashSaleTime);

            // Empty titles and content are set to "" so a recycled holder does not keep text from
            // its previous bind.
            if (!TextUtils.isEmpty(panicBuyingData.getActivityTitle())) {
                panicBuyingViewHolder.getAcTitel().setText(panicBuyingData.getActivityTitle());
            } else {
                panicBuyingViewHolder.getAcTitel().setText("");
            }
            if (!TextUtils.isEmpty(panicBuyingData.getContent())) {
                panicBuyingViewHolder.getAc_content().setText(panicBuyingData.getContent());
            } else {
                panicBuyingViewHolder.getAc_content().setText("");
            }
            panicBuyingViewHolder.getLoadingView().setVisibility(View.GONE);
            panicBuyingViewHolder.getAcReList().setVisibility(View.VISIBLE);
            // The goods adapter is attached only when the goods list has items. Its rows get the
            // area below the title, the row height minus the title height.
            if (panicBuyingData.getGoodsList() != null && panicBuyingData.getGoodsList().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QmyApplication.getInstance().getApplicationContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                panicBuyingViewHolder.getAcReList().setLayoutManager(linearLayoutManager);
                panicBuyingViewHolder.getAcReList().setAdapter(new PanicBuyingAdapter(panicBuyingData.getGoodsList(), viewHight - titleHight, mainPrsenter.getPView().getContext()));
            }
        }
    }

    /**
     * Both values are parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone, and the result is
     * end minus begin in milliseconds; two values one second apart give 1000. A null or badly
     * formatted string is caught and gives 0.
     */
    private long getDateTimeDiff(String beginTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            diff = df.parse(endTime).getTime() - df.parse(beginTime).getTime();
        } catch (Exception e) {
        }
        return diff;
    }

    /**
     * Variant whose begin is already epoch milliseconds. A null begin fails when unboxed inside
     * the try, so it also yields 0.
     */
    private long getDateTimeDiff(Long beginTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            diff = df.parse(endTime).getTime() - beginTime;
        } catch (Exception e) {
        }

        return diff;
    }


    private void initStepView(StepItemViewHodler viewHodler, final MainHomeModules mainHomeModules) {
        // The height is scaled from width and height only when both are positive; otherwise a
        // fixed 100 dp is used, which avoids dividing by zero.
        if (mainHomeModules.getWidth() > 0 && mainHomeModules.getHeight() > 0) {
            viewHodler.getFl_stepsView().getLayoutParams().height = Math.round((MainViewBuider.fullWidth * mainHomeModules.getHeight() / mainHomeModules.getWidth()));
        } else {
            viewHodler.getFl_stepsView().getLayoutParams().height = MainViewBuider.dip2px(mainPrsenter.getPView().getContext(), 100f);
        }
        // The background image is loaded only when a path is present.
        if (!TextUtils.isEmpty(mainHomeModules.getImgPath())) {
            ImageLoadingManager.getInstance().loadmainNoPlaceholderImg(Urls.IMAGE_DOMAIN + mainHomeModules.getImgPath(), viewHodler.im_bg);
        }
        if (!TextUtils.isEmpty(mainHomeModules.getSubtitle())) {
            viewHodler.getTv_seTitle().setText(mainHomeModules.getSubtitle());
        } else {
            viewHodler.getTv_seTitle().setText("");
        }
        // Clicking the block follows the module's own link type.
        viewHodler.getFl_stepsView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkManager.linkProcess(mainPrsenter.getPView().getContext(), mainHomeModules.getLinkType(), mainHomeModules, mainPrsenter.getPView().getActivity());
            }
        });
        // Reads the stored step count, defaulting to 0, and hands the presenter a weak reference
        // so it can push later step counts into this holder.
        viewHodler.setStepNum((Integer) MLSPUtil.get(mainPrsenter.getPView().getContext(), "sp_step_count", 0));
        mainPrsenter.setStepItemViewHolderWeadkReference(new WeakReference<StepItemViewHodler>(viewHodler));
    }

    /**
     * Public and static so the presenter can hold a reference to it. The constructor looks up the
     * flash-sale views once per holder.
     */
    public static class PanicBuyingViewHolder extends RecyclerView.ViewHolder {
        private View panicTitle;
        private TextView acTitel;
        private TextView ac_content;
        private CountdownView mCvFlashSale;
        private RecyclerView acReList;
        private View loadingView;
        private View flDataView;
        private View ll_rootview;

        public PanicBuyingViewHolder(View itemView) {
            super(itemView);
            panicTitle = itemView.findViewById(R.id.ll_panic_title);
            acTitel = (TextView) itemView.findViewById(R.id.ac_title);
            ac_content = (TextView) itemView.findViewById(R.id.ac_content);
            mCvFlashSale = (CountdownView) itemView.findViewById(R.id.cv_flash_sale);
            acReList = (RecyclerView) itemView.findViewById(R.id.recycv_ac_list);
            loadingView = itemView.findViewById(R.id.pb_loading);
            flDataView = itemView.findViewById(R.id.fl_dataview);
            ll_rootview = itemView.findViewById(R.id.ll_panic_module_view);
            // replace the countdown's private background paint with an outlined one
            try {
                Field privateField = mCvFlashSale.getClass().getDeclaredField("mTimeTextBgPaint");
                privateField.setAccessible(true);
                Paint mTimeTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mTimeTextBgPaint.setStyle(Paint.Style.STROKE);
                mTimeTextBgPaint.setStrokeWidth(MainViewBuider.dip2px(QmyApplication.getInstance().getBaseContext(), 1f));
                mTimeTextBgPaint.setColor(Color.parseColor("#eeeeee"));
                privateField.set(mCvFlashSale, mTimeTextBgPaint);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        public View getPanicTitle() {
            return panicTitle;
        }

        public TextView getAcTitel() {
            return acTitel;
        }

        public TextView getAc_content() {
            return ac_content;
        }

        public CountdownView getmCvFlashSale() {
            return mCvFlashSale;
        }

        public RecyclerView getAcReList() {
            return acReList;
        }

        public View getLoadingView() {
            return loadingView;
        }

        public View getFlDataView() {
            return flDataView;
        }

        public void setFlDataView(View flDataView) {
            this.flDataView = flDataView;
        }

        public View getLl_rootview() {
            return ll_rootview;
        }

        public void setLl_rootview(View ll_rootview) {
            this.ll_rootview = ll_rootview;
        }
    }

    /**
     * onBindViewHolder reads these fields directly as well as through the getters.
     */
    class RecommendGoodsViewHodler extends RecyclerView.ViewHolder {
        private ImageView img_goods;
        private TextView tv_GoodsName;
        private TextView tv_GoodsPrice;
        private TextView tv_tag;

        public RecommendGoodsViewHodler(View itemView) {
            super(itemView);
            img_goods = (ImageView) itemView.findViewById(R.id.qmy_goods_img);
            tv_GoodsName = (TextView) itemView.findViewById(R.id.qmy_name);
            tv_GoodsPrice = (TextView) itemView.findViewById(R.id.qmy_price);
            tv_tag = ((TextView) itemView.findViewById(R.id.tv_tag));
        }

        public ImageView getImg_goods() {
            return img_goods;
        }

        public TextView getTv_GoodsName() {
            return tv_GoodsName;
        }

        public TextView getTv_GoodsPrice() {
            return tv_GoodsPrice;
        }

        public TextView getTv_tag() {
            return tv_tag;
        }
    }

    /**
     * Plain wrapper: its content is either fixed when created or replaced on each bind.
     */
    class VaryViewHolder extends RecyclerView.ViewHolder {

        public VaryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the brand block's root, which is collapsed on failure, the horizontal goods list, and
     * the loader shown while a request is pending.
     */
    class BrandsGoodsViewHodler extends RecyclerView.ViewHolder {
        private View rootView;
        private RecyclerView recyclerView;
        private View v_loading;

        public BrandsGoodsViewHodler(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.fl_brands_goods);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycv_brands_list);
            v_loading = itemView.findViewById(R.id.pb_loading);
        }

        public View getRootView() {
            return rootView;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public View getV_loading() {
            return v_loading;
        }
    }

    /**
     * Public and static because the presenter keeps a weak reference to it to update the step
     * count.
     */
    public static class StepItemViewHodler extends RecyclerView.ViewHolder {
        private TextView tv_Title;
        private TextView tv_seTitle;
        private TextView tv_step;
        private TextView tv_heat;
        private TextView tv_fat;
        private ImageView im_bg;
        private View fl_stepsView;

        public StepItemViewHodler(View itemView) {
            super(itemView);
            tv_Title = (TextView) itemView.findViewById(R.id.tv_step_title);
            tv_seTitle = (TextView) itemView.findViewById(R.id.tv_step_setitle);
            tv_step = (TextView) itemView.findViewById(R.id.tv_stepnum);
            tv_heat = (TextView) itemView.findViewById(R.id.tv_heat);
            tv_fat = (TextView) itemView.findViewById(R.id.tv_fat);
            im_bg = (ImageView) itemView.findViewById(R.id.im_bg);
            fl_stepsView = itemView.findViewById(R.id.fl_steps);
        }

        public TextView getTv_seTitle() {
            return tv_seTitle;
        }

        public TextView getTv_step() {
            return tv_step;
        }

        public TextView getTv_fat() {
            return tv_fat;
        }

        public TextView getTv_heat() {
            return tv_heat;
        }

        public TextView getTv_Title() {
            return tv_Title;
        }

        public ImageView getIm_bg() {
            return im_bg;
        }

        public View getFl_stepsView() {
            return fl_stepsView;
        }

        /**
         * Weights under 25 are treated as unset and replaced by 60; for example, a stored weight
         * of 0 computes calories as getCalories(60, steps). The fat figure is then derived from
         * those calories.
         */
        public void setStepNum(int stepNum) {
            tv_step.setText(stepNum + "");
            int stepWeight = QmyApplication.getStepWeight();
            if (stepWeight < 25) {
                int calorise = FormulaUtils.getInstance().getCalories(60, stepNum);
                getTv_heat().setText(calorise + "");
                getTv_fat().setText(FormulaUtils.getInstance().getAdipose(calorise) + "");
            } else {
                int calorise = FormulaUtils.getInstance().getCalories(stepWeight, stepNum);
                getTv_heat().setText(calorise + "");
                getTv_fat().setText(FormulaUtils.getInstance().getAdipose(calorise) + "");
            }
        }
    }

    /**
     * Holds the announcement background, the vertical loop view that cycles the notices, and the
     * block container that is collapsed on failure.
     */
    class AnnouncementItemViewHodler extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private VerticalLoopView verticalLoopView;
        private View fl_announcement_module_view;

        public AnnouncementItemViewHodler(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_announce_bg);
            verticalLoopView = (VerticalLoopView) itemView.findViewById(R.id.v_vloopview);
            fl_announcement_module_view = itemView.findViewById(R.id.fl_announcement_module_view);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public VerticalLoopView getVerticalLoopView() {
            return verticalLoopView;
        }

        public void setVerticalLoopView(VerticalLoopView verticalLoopView) {
            this.verticalLoopView = verticalLoopView;
        }

        public View getFl_announcement_module_view() {
            return fl_announcement_module_view;
        }

        public void setFl_announcement_module_view(View fl_announcement_module_view) {
            this.fl_announcement_module_view = fl_announcement_module_view;
        }
    }

    /**
     * Returns the live list, not a copy. Callers that change it bypass append's lock and must
     * notify the adapter themselves.
     */
    public ArrayList<T> getHomeData() {
        return homeData;
    }

    public MainPrsenter getMainPrsenter() {
        return mainPrsenter;
    }
}
