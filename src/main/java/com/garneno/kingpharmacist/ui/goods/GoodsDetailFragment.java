/*
 * Shows one goods item as sold by one pharmacy. Loader 0 fetches the goods by goodsId and
 * pharmacyId, and onLoadFinished fills the images, price, stock, limit notices, pharmacy block,
 * tags and comments. It then starts loader 1 (GetPromotion) and loader 2 (GetUnionCategory).
 * GetPromotion merges promotion data into the shared goods field and redraws the countdown, stock,
 * price and promotion panel, while GetUnionCategory fills a category strip and swaps a list
 * fragment into R.id.container. Add-to-list clicks pass through login, address and shipping checks
 * before AddToCartTask runs, and every badge change is written back to CartManager's cached sum.
 * Changing pharmacy, the countdown ending or tapping the error view restarts loader 0, which
 * redraws the whole page.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.GoodsDetailImagePagerAdapter;
import com.garneno.kingpharmacist.adapter.NearSalePharmacyAdapter;
import com.garneno.kingpharmacist.adapter.PromotionDetailAdapter;
import com.garneno.kingpharmacist.data.BaseGoodsPromotionVO;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.GiftInfo;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsComments;
import com.garneno.kingpharmacist.data.GoodsDetailPromotion;
import com.garneno.kingpharmacist.data.GoodsInfoForPromotion;
import com.garneno.kingpharmacist.data.GoodsLimits;
import com.garneno.kingpharmacist.data.GoodsPromotionImpl;
import com.garneno.kingpharmacist.data.GoodsUnionCategory;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.PharmacyTypeVO;
import com.garneno.kingpharmacist.data.ReturnCouponCondition;
import com.garneno.kingpharmacist.data.SalePharmacy;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.data.manager.GoodsManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.cart.AddToCartTask;
import com.garneno.kingpharmacist.ui.cart.GoodsToCartActivity;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChooseActivity;
import com.garneno.kingpharmacist.ui.collection.AddGoodsCollectoinTask;
import com.garneno.kingpharmacist.ui.collection.DeleteGoodsCollectTask;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.kingpharmacist.ui.main.SelectDeliveryAddressActivity;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.kingpharmacist.utils.AddCartAnimUtils;
import com.garneno.kingpharmacist.utils.AnimUtils;
import com.garneno.kingpharmacist.utils.FormatUtils;
import com.garneno.kingpharmacist.utils.NumberUtils;
import com.me.everything.android.ui.overscroll.IOverScrollDecor;
import com.me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import com.me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the callback for loader 0 and as the receiver for the pharmacy list adapter, the
 * shipping dialog, the address prompt dialog, the union list fragment and the union title strip.
 * All of them report back into the same fields, so goods, pharmacyId and the badge state are
 * shared by every path below.
 */
public class GoodsDetailFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks<ObjectResult<Goods>>, View.OnClickListener,
        NearSalePharmacyAdapter.AddSCartCallback, GoodsShippingDialog.ByMyselfCallBack, PromptSelectAddressDialog.PromptCallBack, GoodsUnionListItemFragment.AddUnionGoods,
        goodsUnionTitleAdapter.onItemClickListener {

    /**
     * Keys under which newInstance stores the two ids. onCreate reads them back, and
     * Bundle.getLong yields 0 for a key that is absent.
     */
    public static final String ARG_PHARMACY_ID = "ARG_PHARMACY_ID";
    public static final String ARG_GOODS_ID = "ARG_GOODS_ID";

    /**
     * A single listener instance is shared by every comment row. Its identity also serves as the
     * view tag that marks inflated comment rows, so a later load can remove exactly those rows and
     * keep the header views.
     */
    private CommentsClickListener commentsListener = new CommentsClickListener();
    private View flashLayout;
    private TextView moreParmacyTv, pharmacyName, pharmacyAddress, ratingComments, less_condition, return_condition,
            gift_condition, comments_num, restriction_condition, restriction_ori_price_tv, store, first_less_condition, first_return_condition
            ;
    private LinearLayout tagPharmacyLayout, morePharmacyLayout, commentsLayout, commentsLayout_title;
    private ImageView mRxImage, phoneShaped, promotion_more_open, promotion_more_close, address_tag_img, mTag_Restriction_img , mMa_img, mOffline_img;
    private CirclePageIndicator pageIndicator;
    private GoodsDetailImagePagerAdapter pagedAdapter;
    private Goods goods;
    /**
     * Holds the last result passed to onLoadFinished, compared by reference, so that a result the
     * loader delivers again is not drawn a second time.
     */
    private ObjectResult<Goods> shownResult;
    private View restriction_layout, line, mRx, mMa, mOffline, mTag_Restriction_layout,
            restriction_price_layout, address_tip_layout, commentsParent, gift_layout, return_layout, less_layout,
            first_less_layout, first_return_layout, pharmacyLayout, promotion_conditon_layout, promotion_list,
            promotion_condition_list_all, promotion_condition_list, promotion_coupon_info_parent,
            tag;
    private ListView promotion_detail_list;
    private PromotionDetailAdapter promotionDetailAdapter;
    private TextView isSleepText, goodsName, price, rxNotice, address_tag_type, address_tap_tip, maNotice, offNotice, mRxNoticeContent, tagString,
            mTag_Restriction_tag, tagIcon;
    /**
     * Holds the last promotion payload from GetPromotion; withGoods merges it into goods.
     */
    private GoodsInfoForPromotion mGoodsInfoForPromotion;
    private RatingBar pharmacyRating;
    private LinearLayout promotion_coupon_info_layout, tagLayout, tagSubLayout, tagContext;
    /**
     * pharmacyId can be replaced later by changePharmacy. activityId starts at 0 and is set only
     * when a promotion of activity type 5 with conditions is drawn; it is then passed to
     * GoodsMoreSalePharmacyTask.
     */
    private long pharmacyId, goodsId, activityId;
    private LinearLayout llGoodsUnion;
    /**
     * Filled by GetUnionCategory; onItemClick indexes into it with positions reported by the title
     * strip.
     */
    private List<GoodsUnionCategory> goodsUnionCategoryList;
    private ProgressBarCircularIndeterminate pbLoading;
    private RecyclerView rvUnionTitle;

    /**
     * Stores both ids in this instance's arguments and returns the same instance, so the caller
     * first creates the fragment with new and then calls this. setArguments has to happen before
     * the fragment is added to a manager.
     */
    public GoodsDetailFragment newInstance(long pharmacyId, long goodsId) {
        Bundle args = new Bundle();
        args.putLong(ARG_PHARMACY_ID, pharmacyId);
        args.putLong(ARG_GOODS_ID, goodsId);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance; both ids then stay
        // 0 and loader 0 requests goods 0.
        Bundle args = getArguments();
        if (args != null) {
            pharmacyId = args.getLong(ARG_PHARMACY_ID);
            goodsId = args.getLong(ARG_GOODS_ID);
        }
    }

    /**
     * Returns null until the first successful load of loader 0, and afterwards the object that
     * GetPromotion may have replaced with a merged copy.
     */
    public Goods getGoods() {
        return goods;
    }

    @Override
    public void addSCartSuccess() {
        // Reads the count back from whichever badge is active, using the same rule as setBadeView.
        // Empty badge text counts as 0, so the result is 1. The badge shows "99" for any count
        // above 99; it then stays as it is, and the cart refresh that follows every add caches the
        // true total.
        String numStr;
        if (goods.getIsGoodConsult() == 1 && isRx) {
            numStr = mConsultBadgeView.getText().toString();
        } else {
            numStr = mCartBadgeView.getText().toString();
        }
        if (TextUtils.isEmpty(numStr)) {
            setBadeView(1);
        } else if (!"99".equals(numStr)) {
            setBadeView(Integer.parseInt(numStr) + 1);
        }
        // The add came from a row of the pharmacy popup, because initPopupWindowList registers
        // this fragment with the adapter, so the popup is closed once the badge is updated.
        closePopupWindowMore();
    }

    @Override
    public void addSCartErrer(String error) {
        // The badge is left unchanged on failure; only the adapter's message is shown before the
        // popup closes.
        Toaster.showShort(getActivity(), error);
        closePopupWindowMore();
    }

    @Override
    public void changePharmacy(long pharmacyId) {
        // Later loads use the new id because each loader's loadData reads the pharmacyId field
        // when it runs, not when it is created.
        GoodsDetailFragment.this.pharmacyId = pharmacyId;
        closePopupWindowMore();
        showProgress();
        // showProgress covers the old content until onLoadFinished draws the new pharmacy's data.
        getLoaderManager().restartLoader(0, null, GoodsDetailFragment.this);
    }

    @Override
    public void addToCart(int num) {
        // Adds num to the cached cart sum; setBadeView then stores the new total back. For
        // example, a cached 3 with num 2 shows 5 and caches 5.
        setBadeView(CartManager.getInstance().getCachedCartSum() + num);
    }

    /**
     * Holds the animation object built after the last successful add in addToCart(boolean); it is
     * only assigned here.
     */
    private AnimUtils animUtils;

    private LinearLayout llBottomBarBuy, llConsultBuy, llPharmacistConsult;
    private TextView llConsult, llAddToCart;
    private Button btnConsult;
    private ImageView ivCart,ivConsult;
    private BadgeView mCartBadgeView,mConsultBadgeView;
    private boolean status = true;//全部展开或者关闭的状态 默认为全部展开
    private LinearLayout bottomBar;
    private CountdownView mCvFlashSale;
    /**
     * isRx is only ever set to true in this class, by a limit with id 1 in onLoadFinished. Both
     * setBadeView and the bottom-bar choice read it.
     */
    private boolean isRx = false;//标记是否是处方，购物车显示数量的时候判断依据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.f_goods_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsName = (TextView) view.findViewById(R.id.goods_name);
        goodsCollect = (ImageView) view.findViewById(R.id.goods_collect);
        price = (TextView) view.findViewById(R.id.price);
        store = (TextView) view.findViewById(R.id.store);
        restriction_price_layout = view.findViewById(R.id.restriction_price_layout);
        restriction_ori_price_tv = (TextView) view.findViewById(R.id.restriction_ori_price_tv);
        isSleepText = (TextView) view.findViewById(R.id.issleep);
        mRx = view.findViewById(R.id.rx);
        mMa = view.findViewById(R.id.ma);
        mMa_img = (ImageView) view.findViewById(R.id.ma_img);
        mOffline = view.findViewById(R.id.offline_pay);
        mOffline_img = (ImageView) view.findViewById(R.id.offline_pay_img);
        mTag_Restriction_layout = view.findViewById(R.id.tag_restriction_layout);
        mTag_Restriction_img = (ImageView) view.findViewById(R.id.tag_restriction_img);
        mTag_Restriction_tag = (TextView) view.findViewById(R.id.tag_restriction_text);

        tagLayout = (LinearLayout) view.findViewById(R.id.tag);
        tagContext = (LinearLayout) view.findViewById(R.id.tag_context);
        // tagLayout and tag are the same R.id.tag view, looked up twice; setListShipping shows it
        // through one reference and may hide it through the other.
        tag = view.findViewById(R.id.tag);
        rxNotice = (TextView) view.findViewById(R.id.notice_rx);
        maNotice = (TextView) view.findViewById(R.id.notice_ma);
        offNotice = (TextView) view.findViewById(R.id.pay);
        mRxNoticeContent = (TextView) view.findViewById(R.id.rx_notice_content);
        mRxImage = (ImageView) view.findViewById(R.id.img_rx);
        imagePager = (ViewPager) view.findViewById(R.id.pager);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.content_scroller);
        // Adds bounce over-scroll to the main scroll view. Its listener turns a long pull past the
        // bottom into a switch to the instructions page of the hosting activity.
        IOverScrollDecor decor = OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        decor.setOverScrollUpdateListener(new IOverScrollUpdateListener() {
            @Override
            public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
                // A positive offset comes from pulling down at the top and is ignored. Only a
                // negative offset, from pulling up at the bottom, is examined.
                if (offset > 0) {
                    return;
                }
                // The switch happens once the pull passes 100 units in the offset's units. An
                // offset of -120 switches pages, while -80 does nothing. The check repeats on
                // every update while the pull stays beyond the limit, so the same page selection
                // can be applied several times in one gesture.
                if (offset < -100) {
                    // 切换到说明书页面
                    if (getActivity() instanceof GoodsDetailActivity) {
                        ((GoodsDetailActivity) getActivity()).clearSelection();
                        ((GoodsDetailActivity) getActivity()).rlInstructions.setSelected(true);
                        ((GoodsDetailActivity) getActivity()).mPager.setCurrentItem(1);
                        // When the goods has no image-text content, item 1 of the instructions
                        // fragment is also selected. This reads goods, so it relies on loader 0
                        // having finished.
                        if (TextUtils.isEmpty(goods.getImageTexts())) {
                            ((GoodsDetailActivity) getActivity()).getmGoodsInstructions().selectItem(1);
                        }
                    }
                }
            }
        });

        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.pager_indicator);
        // The adapter must be set on the pager before setViewPager is called, because
        // CirclePageIndicator rejects a pager without an adapter.
        pagedAdapter = new GoodsDetailImagePagerAdapter(getActivity().getLayoutInflater());
        imagePager.setAdapter(pagedAdapter);
        pageIndicator.setViewPager(imagePager);
        pharmacyName = (TextView) view.findViewById(R.id.pharmacy_name);
        pharmacyRating = (RatingBar) view.findViewById(R.id.pharmacy_rating);
        ratingComments = (TextView) view.findViewById(R.id.pharmacy_rating_comments);
        pharmacyAddress = (TextView) view.findViewById(R.id.address);
        phoneShaped = (ImageView) view.findViewById(R.id.pharmTel_shaped);
        pharmacyLayout = view.findViewById(R.id.pharmacy_info_layout);
        tagPharmacyLayout = (LinearLayout) view.findViewById(R.id.pharmacy_tags);
        morePharmacyLayout = (LinearLayout) view.findViewById(R.id.more_pharmacy);
        moreParmacyTv = (TextView) view.findViewById(R.id.more_pharmacy_tv);
        promotion_coupon_info_parent = view.findViewById(R.id.promotion_coupon_info_parent);
        promotion_coupon_info_layout = (LinearLayout) view.findViewById(R.id.promotion_coupon_info_layout);
        promotion_conditon_layout = view.findViewById(R.id.promotion_condition_layout);
        promotion_condition_list_all = view.findViewById(R.id.promotion_condition_list_all);
        promotion_condition_list_all.setOnClickListener(this);
        promotion_condition_list = view.findViewById(R.id.promotion_condition_list);
        gift_layout = view.findViewById(R.id.gift_layout);
        gift_condition = (TextView) view.findViewById(R.id.gift_condition);
        return_layout = view.findViewById(R.id.return_layout);
        return_condition = (TextView) view.findViewById(R.id.return_condition);
        less_layout = view.findViewById(R.id.less_layout);
        less_condition = (TextView) view.findViewById(R.id.less_condition);
        restriction_layout = view.findViewById(R.id.restriction_layout);
        restriction_condition = (TextView) view.findViewById(R.id.restriction_condition);
        first_less_layout = view.findViewById(R.id.first_less_layout);
        first_less_condition = (TextView) view.findViewById(R.id.first_less_condition);
        first_return_layout = view.findViewById(R.id.first_return_layout);
        first_return_condition = (TextView) view.findViewById(R.id.first_return_condition);
        line = view.findViewById(R.id.line);
        promotion_more_open = (ImageView) view.findViewById(R.id.promotion_more_open);
        promotion_more_close = (ImageView) view.findViewById(R.id.promotion_more_close);
        promotion_list = view.findViewById(R.id.promotion_list);
        promotion_detail_list = (ListView) view.findViewById(R.id.promotion_detail_list);
        address_tap_tip = (TextView) view.findViewById(R.id.address_tag_tip);
        address_tag_type = (TextView) view.findViewById(R.id.address_tag_type);
        address_tip_layout = view.findViewById(R.id.address_tip_layout);
        address_tag_img = (ImageView) view.findViewById(R.id.address_tag_img);
        address_tip_layout.setOnClickListener(this);
        flashLayout = view.findViewById(R.id.flash_layout);
        mCvFlashSale = (CountdownView) view.findViewById(R.id.cv_flash_sale);
        // Runs every 1000 ms while the countdown is running. initFlashLayout starts the countdown
        // INVISIBLE, and the first tick makes the countdown and its layout visible and changes the
        // time display flags from the ones initFlashLayout set.
        mCvFlashSale.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                mCvFlashSale.customTimeShow(true, true, true, false, false);
                flashLayout.setVisibility(View.VISIBLE);
                mCvFlashSale.setVisibility(View.VISIBLE);
            }
        });
        // When the sale time runs out, loader 0 is restarted so that price, stock and promotions
        // are fetched again for the state after the sale.
        mCvFlashSale.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                showProgress();
                getLoaderManager().restartLoader(0, null, GoodsDetailFragment.this);
            }
        });

        commentsParent = view.findViewById(R.id.goods_comments_parent);
        commentsLayout = (LinearLayout) view.findViewById(R.id.goods_comments_layout);
        commentsLayout_title = (LinearLayout) view.findViewById(R.id.goods_comments_layout_title);
        // Some layouts have no separate goods_comments_layout; the parent then receives the rows
        // itself, which requires that parent to be a LinearLayout.
        if (commentsLayout == null) {
            commentsLayout = (LinearLayout) commentsParent;
        }
        comments_num = (TextView) view.findViewById(R.id.goods_comments_num);
        bottomBar = (LinearLayout) view.findViewById(R.id.bottombar);

        llBottomBarBuy = (LinearLayout) view.findViewById(R.id.ll_bottom_bar_buy);
        llPharmacistConsult = (LinearLayout) view.findViewById(R.id.ll_pharmacist_consult);
        llAddToCart = (TextView) view.findViewById(R.id.ll_add_to_cart);
        btnConsult = (Button) view.findViewById(R.id.btn_consult);
        ivCart = (ImageView) view.findViewById(R.id.iv_cart);
        // One badge is attached to the cart icon and one to the consult icon. setBadeView shows
        // only one of them, chosen by the same isGoodConsult and isRx rule that onLoadFinished
        // uses to pick the bottom bar.
        mCartBadgeView = new BadgeView(getActivity(), ivCart);
        mCartBadgeView.setBadgePosition(2);
        mCartBadgeView.setTextSize(12);
        llConsultBuy = (LinearLayout) view.findViewById(R.id.ll_consult_buy);
        llConsult = (TextView) view.findViewById(R.id.ll_consult);
        ivConsult = (ImageView) view.findViewById(R.id.iv_consult);
        mConsultBadgeView = new BadgeView(getActivity(), ivConsult);
        mConsultBadgeView.setBadgePosition(2);
        mConsultBadgeView.setTextSize(12);
        llGoodsUnion = (LinearLayout) view.findViewById(R.id.ll_goods_union);
        pbLoading = (ProgressBarCircularIndeterminate) view.findViewById(R.id.pb_union);
        rvUnionTitle = (RecyclerView) view.findViewById(R.id.rv_union_title);

        // Every view registered here is handled in onClick by its id; the comment rows use their
        // own listener instead.
        llPharmacistConsult.setOnClickListener(this);
        llAddToCart.setOnClickListener(this);
        btnConsult.setOnClickListener(this);
        ivCart.setOnClickListener(this);
        goodsCollect.setOnClickListener(this);
        pharmacyLayout.setOnClickListener(this);
        morePharmacyLayout.setOnClickListener(this);
        phoneShaped.setOnClickListener(this);
        llConsult.setOnClickListener(this);
        ivConsult.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader keeps an existing loader 0 when the view is rebuilt, so its previous result
        // can arrive again; the shownResult check in onLoadFinished exists for that case.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<ObjectResult<Goods>> onCreateLoader(int id, Bundle args) {
        // The null passed here is the loader's fallback value. loadData clears the pharmacy list
        // left from the previous pharmacy before each fetch, so a popup built later cannot show
        // stale rows.
        return new ThrowableLoader<ObjectResult<Goods>>(getActivity(), null) {
            @Override
            public ObjectResult<Goods> loadData() throws Exception {
                salePharmacyList = null;
                return GoodsManager.getInstance().getGoodsBaseById(goodsId, pharmacyId);
            }
        };
    }

    private ImageView goodsCollect;
    private ViewPager imagePager;

    /**
     * Resets both action buttons to their enabled look before each check, so a reload that finds
     * stock again re-enables buttons that an earlier out-of-stock result disabled.
     */
    private void setStores() {
        llAddToCart.setText("加入清单");
        llAddToCart.setBackgroundColor(0xFF00A0E9);
        llAddToCart.setClickable(true);
        llConsult.setText("咨询药师");
        llConsult.setBackgroundColor(0xFF00A0E9);
        llConsult.setClickable(true);
        // A store of 5 shows the exact count, 10 or more shows the in-stock text, and 0 or any
        // negative value shows the no-stock text and greys out and disables both the add and
        // consult buttons.
        if (goods.getStore() < 10 && goods.getStore() > 0) {
            store.setText("  库存: " + goods.getStore());
        } else if(goods.getStore() > 9){
            store.setText("  库存: " + "有货");
        } else {
            store.setText("  暂无库存");
            llAddToCart.setText("无货");
            llAddToCart.setBackgroundColor(0xFFA4A4A4);
            llAddToCart.setClickable(false);
            llConsult.setText("无货");
            llConsult.setBackgroundColor(0xFFA4A4A4);
            llConsult.setClickable(false);
        }
    }

    @Override
    public void onLoadFinished(Loader<ObjectResult<Goods>> loader, ObjectResult<Goods> result) {
        // The support loaders hand the same result back each time the page starts again (back from
        // choosing an address); it is shown already (its pager page added again crashed the start).
        if (result != null && result == shownResult) return;
        // The result is recorded before it is handled, so only the first delivery of each result
        // object is drawn. A null result is not skipped by the check above and falls through to
        // showError.
        shownResult = result;
        if (result != null) {
            if (result.ok()) {
                showContent();
                // goods is replaced here and replaced again by GetPromotion's merged copy; every
                // later click reads whichever object is current.
                goods = result.getData();
                if (goods != null) {
                    //查询商品参与活动 重新刷新商品详情
                    getLoaderManager().restartLoader(1, null, new GetPromotion());
                    //查询商品加价购预览信息
                    getLoaderManager().initLoader(2, null, new GetUnionCategory());
                    // 显示配送地址
                    initAddressTip();
                    // The cast is unchecked, so this page has to be hosted by GoodsDetailActivity.
                    // The flag tells the instructions fragment whether image-text content exists.
                    if (!TextUtils.isEmpty(goods.getImageTexts())) {
                        ((GoodsDetailActivity) getActivity()).addInstructionFragment(goods, true);
                    } else {
                        ((GoodsDetailActivity) getActivity()).addInstructionFragment(goods, false);
                    }
                    String picStr = goods.getSmallPic();
                    if (!TextUtils.isEmpty(picStr)) {
                        // Both picture fields are comma-separated lists; "a.jpg,b.jpg" gives two
                        // pager pages. When no big pictures are given, the small list serves for
                        // both sizes.
                        List<String> imgList = Arrays.asList(picStr.split(","));
                        String bigPicStr = goods.getBigPic();
                        if (!TextUtils.isEmpty(bigPicStr)) {
                            List<String> bigImgList = Arrays.asList(bigPicStr.split(","));
                            pagedAdapter.setImgList(imgList, bigImgList);
                        } else {
                            pagedAdapter.setImgList(imgList, imgList);
                        }
                        pageIndicator.notifyDataSetChanged();
                    } else {
                        // Without small pictures, the pager keeps no pages and shows the loading
                        // drawable as its background.
                        imagePager.setBackgroundResource(R.drawable.img_loading);
                    }

                    goodsName.setText(goods.getName() + " " + goods.getSpec());
                    // A buying price, when present, becomes the main price and the normal price is
                    // shown struck through. GetPromotion repeats this block because the merged
                    // goods may carry a different buying price.
                    if (goods.getBuyingPrice() != null) {
                        price.setText("¥" + goods.getBuyingPrice());
                        restriction_price_layout.setVisibility(View.VISIBLE);
                        restriction_ori_price_tv.setText("¥" + goods.getPrice());
                        restriction_ori_price_tv.getPaint().setStrikeThruText(true);
                    } else {
                        restriction_price_layout.setVisibility(View.GONE);
                        price.setText("¥" + goods.getPrice());
                    }
                    // These three calls only read goods, so they must run after goods is set
                    // above. setListShipping rebuilds the shipping rows from scratch.
                    setStores();
                    refreshCollect();
                    //必须填充配送方式
                    setListShipping();
                    // Shared layout params for every pharmacy tag TextView created further down.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    List<GoodsLimits> limits = goods.getGoodsLimits();
                    // Each limit id from 1 to 4 reveals its own notice row with optional text and
                    // icon, and other ids are ignored. Rows are only revealed here, never hidden
                    // again, so a reload keeps rows revealed by earlier data.
                    if (limits != null && limits.size() > 0) {
                        for (GoodsLimits l : limits) {
                            if (l.getGoodsLimitId() == 1) {
                                ViewUtils.setGone(mRx, false);
                                rxNotice.setText(l.getDesc());
                                // Only limit id 1 sets isRx, which then decides which badge and
                                // bottom bar are used; the description for id 1 is set even when
                                // empty, unlike ids 2 to 4.
                                isRx = true;
                                if (l.getImgPath() != null && l.getImgPath().length() > 0) {
                                    ImageLoadingManager.getInstance().loadOther(
                                            Urls.IMAGE_DOMAIN + l.getImgPath(), mRxImage);
                                }
                                ViewUtils.setGone(mRxNoticeContent, false);

                            }
                            if (l.getGoodsLimitId() == 2) {
                                ViewUtils.setGone(mMa, false);
                                if(l.getDesc() != null && l.getDesc().trim().length() > 0) {
                                    maNotice.setText(l.getDesc());
                                }
                                if (l.getImgPath() != null && l.getImgPath().length() > 0) {
                                    ImageLoadingManager.getInstance().loadOther(
                                            Urls.IMAGE_DOMAIN + l.getImgPath(), mMa_img);
                                }

                            }
                            if (l.getGoodsLimitId() == 3) {
                                ViewUtils.setGone(mOffline, false);
                                if(l.getDesc() != null && l.getDesc().trim().length() > 0) {
                                    offNotice.setText(l.getDesc());
                                }
                                if (l.getImgPath() != null && l.getImgPath().length() > 0) {
                                    ImageLoadingManager.getInstance().loadOther(
                                            Urls.IMAGE_DOMAIN + l.getImgPath(), mOffline_img);
                                }

                            }
                            if (l.getGoodsLimitId() == 4) {
                                ViewUtils.setGone(mTag_Restriction_layout, false);
                                if (l.getDesc() != null && l.getDesc().trim().length() > 0) {
                                    mTag_Restriction_tag.setText(l.getDesc());
                                }
                                if (l.getImgPath() != null && l.getImgPath().length() > 0) {
                                    ImageLoadingManager.getInstance().loadOther(
                                            Urls.IMAGE_DOMAIN + l.getImgPath(), mTag_Restriction_img);
                                }
                            }
                        }
                    }
                    //初始化购物车及药师咨询数量
                    setBadeView(CartManager.getInstance().getCachedCartSum());
                    // The pharmacy is dereferenced without a null check. The short name is
                    // preferred, and the full name is used when the short name is empty.
                    Pharmacy pharmacy = goods.getPharmacy();
                    pharmacyName.setText(!TextUtils.isEmpty(pharmacy.getPharmShortName()) ? pharmacy.getPharmShortName() : pharmacy.getPharmName());
                    pharmacyRating.setRating(pharmacy.getServicesLevel());
                    pharmacyAddress.setText(pharmacy.getPharmAddress());
                    // An isBusiness value of 0 shows the issleep notice; any other value hides it.
                    if (pharmacy.getIsBusiness() == 0) {
                        ViewUtils.setGone(isSleepText, false);
                    } else {
                        ViewUtils.setGone(isSleepText, true);
                    }
                    // This runs after the limits loop because it reads isRx. Prescription 1 shows
                    // only the consult button. Prescription 2 shows the consult-buy bar when
                    // isGoodConsult is 1 and isRx is set, and the normal buy bar otherwise. Any
                    // other value leaves the bars as they were.
                    if (goods.getIsPrescription() == 1) {
                        ViewUtils.setGone(llBottomBarBuy, true);
                        ViewUtils.setGone(mCartBadgeView, true);
                        ViewUtils.setGone(llConsultBuy, true);
                        ViewUtils.setGone(mConsultBadgeView, true);
                        ViewUtils.setGone(btnConsult, false);
                    } else if (goods.getIsPrescription() == 2) {
                        if (goods.getIsGoodConsult() == 1 && isRx) {
                            ViewUtils.setGone(llBottomBarBuy, true);
                            ViewUtils.setGone(mCartBadgeView, true);
                            ViewUtils.setGone(btnConsult, true);
                            ViewUtils.setGone(llConsultBuy, false);
                            ViewUtils.setGone(mConsultBadgeView, false);
                        } else {
                            ViewUtils.setGone(llBottomBarBuy, false);
                            ViewUtils.setGone(mCartBadgeView, false);
                            ViewUtils.setGone(btnConsult, true);
                            ViewUtils.setGone(llConsultBuy, true);
                            ViewUtils.setGone(mConsultBadgeView, true);
                        }
                    }
                    List<PharmacyTypeVO> tagList = goods.getPharmType();
                    // Hiding and clearing the tag row first keeps a reload from stacking new tags
                    // on old ones, and leaves the row hidden when the list is empty.
                    ViewUtils.setGone(tagPharmacyLayout, true);
                    tagPharmacyLayout.removeAllViews();
                    if (tagList != null && tagList.size() > 0) {
                        ViewUtils.setGone(tagPharmacyLayout, false);
                        for (PharmacyTypeVO tag : tagList) {
                            TextView textView = new TextView(getActivity());
                            textView.setText(tag.getType());
                            textView.setTextSize(14);
                            textView.setTextColor(getActivity().getResources().getColor(R.color.near_pharmacy_tag_gray));
                            textView.setLayoutParams(lp);
                            tagPharmacyLayout.addView(textView);
                        }
                    }
                    // 加载评论列表
                    ((GoodsDetailActivity) getActivity()).rlComments.setVisibility(View.GONE);
                    // The comments tab in the activity is hidden first and shown again only when
                    // the goods has comments, so a reload without comments leaves no stale tab.
                    if (goods.getComments() != null && goods.getComments().size() > 0) {
                        ((GoodsDetailActivity) getActivity()).rlComments.setVisibility(View.VISIBLE);
                        ((GoodsDetailActivity) getActivity()).addCommentFragment();
                        ViewUtils.setGone(commentsParent, false);
                        commentsLayout_title.setOnClickListener(commentsListener);
                        comments_num.setText("(" + goods.getAsscount() + ")");
                        // Removal walks backwards so indices stay valid. With children [title,
                        // row, row], indices 2 and 1 are removed and the untagged title at 0
                        // stays.
                        for (int c = commentsLayout.getChildCount() - 1; c >= 0; c--) {
                            if (commentsLayout.getChildAt(c).getTag() == commentsListener) {
                                commentsLayout.removeViewAt(c);
                            }
                        }
                        for (GoodsComments comments : goods.getComments()) {
                            View commentsItem = getActivity().getLayoutInflater().inflate(R.layout.item_goods_comments, commentsLayout, false);
                            TextView commentsName = (TextView) commentsItem.findViewById(R.id.qmy_goods_comments_name);
                            TextView commentsDate = (TextView) commentsItem.findViewById(R.id.qmy_goods_comments_date);
                            RatingBar commentsRating = (RatingBar) commentsItem.findViewById(R.id.qmy_goods_comments_rating);
                            TextView commentsContent = (TextView) commentsItem.findViewById(R.id.qmy_goods_comments);
                            commentsName.setText(comments.getNickname());
                            commentsDate.setText(FormatUtils.format2DateString(comments.getCreateTime()));
                            commentsRating.setRating(comments.getCommentLevel());
                            // An empty or null comment text is replaced by a label for its level
                            // from 1 to 5; any level outside that range gets the same label as 5.
                            if (comments.getComment() == null || "".equalsIgnoreCase(comments.getComment())) {
                                switch (comments.getCommentLevel()) {
                                    case 1:
                                        commentsContent.setText("非常不满意");
                                        break;
                                    case 2:
                                        commentsContent.setText("不满意");
                                        break;
                                    case 3:
                                        commentsContent.setText("一般");
                                        break;
                                    case 4:
                                        commentsContent.setText("满意");
                                        break;
                                    case 5:
                                        commentsContent.setText("非常满意");
                                        break;
                                    default:
                                        commentsContent.setText("非常满意");
                                }
                            } else {
                                commentsContent.setText(comments.getComment());
                            }
                            commentsItem.setTag(commentsListener);
                            commentsItem.setOnClickListener(commentsListener);
                            commentsLayout.addView(commentsItem);
                        }
                    }
                    // A successful load returns here so showError is skipped. Only an ok result
                    // whose data is null shows the empty view, a failed result toasts its message
                    // and then shows the error view, and a null result goes straight to the error
                    // view.
                    return;
                } else {
                    showEmpty();
                    return;
                }
            } else {
                Toaster.showLong(getActivity(), result.getMsg());
            }
        }
        showError();
    }

    /**
     * 显示配送方式
     */
    private void setListShipping() {
        // The row container is made visible and emptied on every call, so calls after an address
        // change rebuild the rows instead of appending. The same view may be hidden again below
        // through tagLayout.
        tag.setVisibility(View.VISIBLE);
        tagContext.removeAllViews();
        LinearLayout.LayoutParams lp_textView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A right margin of 5 dp, converted to pixels, separates the badge from its text in every
        // row.
        lp_textView.setMargins(0, 0, NumberUtils.dip(getActivity(), 5), 0);
        if (goods.getListShipping() != null) {
            tagLayout.setVisibility(View.VISIBLE);
            List<Shipping> tagList = goods.getListShipping();
            if (tagList.size() > 0) {
                for (Shipping typeVO : tagList) {
                    // Only shipping entries with a non-empty memo get a row, although the row text
                    // comes from getGoodsInfoMemo.
                    if (!TextUtils.isEmpty(typeVO.getMemo())) {
                        // tagSubLayout, tagString and tagIcon are fields overwritten for each row,
                        // so after the loop they refer only to the last row built.
                        tagSubLayout = new LinearLayout(getActivity());
                        tagSubLayout.setOrientation(LinearLayout.HORIZONTAL);
                        tagSubLayout.setBackgroundResource(R.color.white);
                        tagSubLayout.setLayoutParams(lp);
                        tagString = new TextView(getActivity());
                        tagString.setText(typeVO.getGoodsInfoMemo());
                        tagString.setLayoutParams(lp_textView);
                        tagIcon = new TextView(getActivity());
                        tagIcon.setLayoutParams(lp_textView);
                        tagIcon.setTextColor(getActivity().getResources().getColor(R.color.white));
                        tagIcon.setBackgroundResource(R.drawable.tag_textview_blue);
                        // Shipping id 1 gets one badge label and every other id gets the other;
                        // isGetMyself uses the same id 1 test.
                        if (typeVO.getShippingId() != 1) {
                            tagIcon.setText("送");
                        } else {
                            tagIcon.setText("提");
                        }
                        tagSubLayout.addView(tagIcon);
                        tagSubLayout.addView(tagString);
                        tagContext.addView(tagSubLayout);
                    }
                }
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    private void initPromotion(Goods goods) {
        // status is reset to true so that each promotion load starts in the summary view, which
        // showAndHidePromotionCondition applies below.
        status = true;
        if (goods.getListPmtGoods() != null && goods.getListPmtGoods().size() > 0) {
            List<GoodsDetailPromotion> listGDP = goods.getListPmtGoods();
            // First pass: each promotion group reveals the summary row for its activity type and
            // fills it from the first activity of the group only. Types 3, 2, 4, 9 and 8 also
            // reveal the summary container, and type 5 reveals only the restriction row.
            for (GoodsDetailPromotion gdp : listGDP) {
                if (gdp.getActivityType() == 3) {
                    promotion_condition_list_all.setVisibility(View.VISIBLE);
                    gift_layout.setVisibility(View.VISIBLE);
                    List<GoodsPromotionImpl> list = gdp.getListActivity();
                    if (list != null && list.size() > 0) {
                        if (list.get(0).getListGift() != null && list.get(0).getListGift().size() > 0) {
                            // The gift row shows the condition of the first gift of the first
                            // activity; an activity without gifts leaves the row visible with its
                            // previous text.
                            gift_condition.setText(list.get(0).getListGift().get(0).getCondition());
                        }
                    } else {
                        gift_layout.setVisibility(View.GONE);
                    }
                } else if (gdp.getActivityType() == 2) {
                    promotion_condition_list_all.setVisibility(View.VISIBLE);
                    return_layout.setVisibility(View.VISIBLE);
                    List<GoodsPromotionImpl> list = gdp.getListActivity();
                    if (list != null && list.size() > 0) {
                        // Conditions are joined with a full-width comma and none after the last,
                        // so ["A","B","C"] becomes "A，B，C". An empty condition list yields an
                        // empty string while the row stays visible.
                        StringBuffer sb = new StringBuffer();
                        List<ReturnCouponCondition> listCondition = list.get(0).getListCondition();
                        if (listCondition != null && listCondition.size() > 0) {
                            for (int i = 0; i < listCondition.size(); i++) {
                                ReturnCouponCondition rcc = list.get(0).getListCondition().get(i);
                                if (i != listCondition.size() - 1) {
                                    sb.append(rcc.getCondition() + "，");
                                } else {
                                    sb.append(rcc.getCondition());
                                }
                            }
                        }
                        return_condition.setText(sb.toString());
                    } else {
                        return_layout.setVisibility(View.GONE);
                    }
                } else if (gdp.getActivityType() == 4) {
                    promotion_condition_list_all.setVisibility(View.VISIBLE);
                    less_layout.setVisibility(View.VISIBLE);
                    List<GoodsPromotionImpl> list = gdp.getListActivity();
                    if (list != null && list.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        List<ReturnCouponCondition> listCondition = list.get(0).getListCondition();
                        if (listCondition != null && listCondition.size() > 0) {
                            for (int i = 0; i < listCondition.size(); i++) {
                                ReturnCouponCondition rcc = list.get(0).getListCondition().get(i);
                                if (i != listCondition.size() - 1) {
                                    sb.append(rcc.getCondition() + "，");
                                } else {
                                    sb.append(rcc.getCondition());
                                }
                            }
                        }
                        less_condition.setText(sb.toString());
                    } else {
                        less_layout.setVisibility(View.GONE);
                    }
                }else if (gdp.getActivityType() == 9) {
                    promotion_condition_list_all.setVisibility(View.VISIBLE);
                    first_return_layout.setVisibility(View.VISIBLE);
                    List<GoodsPromotionImpl> list = gdp.getListActivity();
                    if (list != null && list.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        List<ReturnCouponCondition> listCondition = list.get(0).getListCondition();
                        if (listCondition != null && listCondition.size() > 0) {
                            for (int i = 0; i < listCondition.size(); i++) {
                                ReturnCouponCondition rcc = list.get(0).getListCondition().get(i);
                                if (i != listCondition.size() - 1) {
                                    sb.append(rcc.getCondition() + "，");
                                } else {
                                    sb.append(rcc.getCondition());
                                }
                            }
                        }
                        first_return_condition.setText(sb.toString());
                    } else {
                        first_return_layout.setVisibility(View.GONE);
                    }
                }else if (gdp.getActivityType() == 8) {
                    promotion_condition_list_all.setVisibility(View.VISIBLE);
                    first_less_layout.setVisibility(View.VISIBLE);
                    List<GoodsPromotionImpl> list = gdp.getListActivity();
                    if (list != null && list.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        List<ReturnCouponCondition> listCondition = list.get(0).getListCondition();
                        if (listCondition != null && listCondition.size() > 0) {
                            for (int i = 0; i < listCondition.size(); i++) {
                                ReturnCouponCondition rcc = list.get(0).getListCondition().get(i);
                                if (i != listCondition.size() - 1) {
                                    sb.append(rcc.getCondition() + "，");
                                } else {
                                    sb.append(rcc.getCondition());
                                }
                            }
                        }
                        first_less_condition.setText(sb.toString());
                    } else {
                        first_less_layout.setVisibility(View.GONE);
                    }
                } else if (gdp.getActivityType() == 5) {
                    restriction_layout.setVisibility(View.VISIBLE);
                    List<GoodsPromotionImpl> list = gdp.getListActivity();
                    if (list != null && list.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        List<ReturnCouponCondition> listCondition = list.get(0).getListCondition();
                        if (listCondition != null && listCondition.size() > 0) {
                            for (int i = 0; i < listCondition.size(); i++) {
                                // 限时购 传 activityId
                                activityId = list.get(0).getActivityId();
                                ReturnCouponCondition rcc = list.get(0).getListCondition().get(i);
                                if (i != listCondition.size() - 1) {
                                    sb.append(rcc.getCondition() + "，");
                                } else {
                                    sb.append(rcc.getCondition());
                                }
                            }
                        }
                        restriction_condition.setText(sb.toString());
                    } else {
                        restriction_layout.setVisibility(View.GONE);
                    }
                } else if (gdp == listGDP.get(0)) {
                    gift_layout.setVisibility(View.GONE);
                    return_layout.setVisibility(View.GONE);
                    less_layout.setVisibility(View.GONE);
                    restriction_layout.setVisibility(View.GONE);
                }
            }
        } else {
            promotion_conditon_layout.setVisibility(View.GONE);
        }

        // The separator appears only when both the summary container and the restriction row are
        // visible.
        if (promotion_condition_list_all.getVisibility() == View.VISIBLE && restriction_layout.getVisibility() == View.VISIBLE) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        // Second pass: builds one flat list for the detail adapter. Type 3 adds one entry per gift
        // that has a condition and at least one gift, while types 2, 9, 4 and 8 add one entry per
        // activity with conditions. Type 5 adds none. Each entry carries the pharmacy id of the
        // current goods.
        if (goods.getListPmtGoods() != null && goods.getListPmtGoods().size() > 0) {
            List<GoodsDetailPromotion> listGDP = goods.getListPmtGoods();
            List<BaseGoodsPromotionVO> listBGP = new ArrayList<>();
            if (listGDP != null && listGDP.size() > 0) {
                for (GoodsDetailPromotion gdp : listGDP) {
                    List<GoodsPromotionImpl> listGPI = gdp.getListActivity();
                    if (listGPI != null && listGPI.size() > 0) {
                        for (GoodsPromotionImpl gpi : listGPI) {
                            if (gdp.getActivityType() == 3) {
                                List<GiftInfo> giftInfoList = gpi.getListGift();
                                if (giftInfoList != null && giftInfoList.size() > 0) {
                                    for (GiftInfo giftInfo : giftInfoList) {
                                        if (!TextUtils.isEmpty(giftInfo.getCondition()) && giftInfo.getGift() != null && giftInfo.getGift().size() > 0) {
                                            BaseGoodsPromotionVO base = new BaseGoodsPromotionVO();
                                            base.setActivityType(gdp.getActivityType());
                                            base.setActivityId(gpi.getActivityId());
                                            base.setActivityName(gpi.getActivityName());
                                            base.setListGift(giftInfo.getGift());
                                            base.setCondition(giftInfo.getCondition());
                                            base.setPharmacyId(goods.getPharmacy().getPharmacyId());
                                            listBGP.add(base);
                                        }
                                    }
                                }
                            } else if (gdp.getActivityType() == 2 || gdp.getActivityType() == 9) {
                                List<ReturnCouponCondition> conditionList = gpi.getListCondition();
                                if (conditionList != null && conditionList.size() > 0) {
                                    BaseGoodsPromotionVO base = new BaseGoodsPromotionVO();
                                    base.setActivityType(gdp.getActivityType());
                                    base.setActivityId(gpi.getActivityId());
                                    base.setActivityName(gpi.getActivityName());
                                    base.setListCondition(conditionList);
                                    base.setListGift(null);
                                    base.setPharmacyId(goods.getPharmacy().getPharmacyId());
                                    listBGP.add(base);
                                }
                            } else if (gdp.getActivityType() == 4 || gdp.getActivityType() == 8) {
                                List<ReturnCouponCondition> conditionList = gpi.getListCondition();
                                if (conditionList != null && conditionList.size() > 0) {
                                    BaseGoodsPromotionVO base = new BaseGoodsPromotionVO();
                                    base.setActivityType(gdp.getActivityType());
                                    base.setActivityId(gpi.getActivityId());
                                    base.setActivityName(gpi.getActivityName());
                                    base.setListCondition(conditionList);
                                    base.setListGift(null);
                                    base.setPharmacyId(goods.getPharmacy().getPharmacyId());
                                    listBGP.add(base);
                                }
                            }
                        }
                    }
                }
            }
            promotionDetailAdapter = new PromotionDetailAdapter(listBGP, getActivity());
            promotion_detail_list.setAdapter(promotionDetailAdapter);
        } else {
            promotion_conditon_layout.setVisibility(View.GONE);
        }
        // Applies the status reset above, so the summary rows are shown and the detail list is
        // hidden after each promotion load.
        showAndHidePromotionCondition(status);

        // At most the first two coupon names are shown, one when the list has a single coupon. A
        // tap opens the coupon receive list for the current pharmacyId. Once hidden, the container
        // is not made visible again by this method.
        promotion_coupon_info_layout.removeAllViews();
        if (goods.getListPmtCoupon() != null && goods.getListPmtCoupon().size() > 0) {
            View infoItem = getActivity().getLayoutInflater().inflate(R.layout.item_promotion_coupon_list, promotion_coupon_info_layout, false);
            TextView promotion_coupon_one = (TextView) infoItem.findViewById(R.id.promotion_coupon_one);
            TextView promotion_coupon_two = (TextView) infoItem.findViewById(R.id.promotion_coupon_two);
            if (goods.getListPmtCoupon().size() == 1) {
                ViewUtils.setGone(promotion_coupon_one, false);
                ViewUtils.setGone(promotion_coupon_two, true);
                promotion_coupon_one.setText(goods.getListPmtCoupon().get(0).getCouponsName());
            } else {
                ViewUtils.setGone(promotion_coupon_one, false);
                ViewUtils.setGone(promotion_coupon_two, false);
                promotion_coupon_one.setText(goods.getListPmtCoupon().get(0).getCouponsName());
                promotion_coupon_two.setText(goods.getListPmtCoupon().get(1).getCouponsName());
            }
            promotion_coupon_info_layout.addView(infoItem);
            infoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), MemberCouponReceiveListActivity.class);
                    i.putExtra("PARAM_PHARMACY_ID", pharmacyId);
                    startActivity(i);
                }
            });
        } else {
            promotion_coupon_info_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化限时抢购倒计时
     *
     * @param goods
     */
    private void initFlashLayout(Goods goods) {
        // The countdown runs when the merged goods reports a valid time window or carries a
        // non-zero pharmacy id of its own, which is separate from the pharmacyId field. It starts
        // INVISIBLE and is revealed by the first interval tick set up in onViewCreated.
        if (goods.timesIsOk() || goods.getPharmacyId() != 0) {
            moreParmacyTv.setText("参与活动的药店");
            flashLayout.setVisibility(View.INVISIBLE);
            // The remaining time in milliseconds is the sale end minus the server's current time,
            // both given as strings.
            long flashSaleTime = getDateTimeDiff(goods.getNowdate(), goods.getPurchase_end_time());
            mCvFlashSale.setVisibility(View.INVISIBLE);
            mCvFlashSale.customTimeShow(true, true, true, true, false);
            mCvFlashSale.start(flashSaleTime);
        } else {
            // Without an active sale, the countdown is stopped so its end listener cannot reload
            // the page, the section is removed from layout, and any message the goods carries is
            // shown.
            moreParmacyTv.setText("附近可售药店");
            mCvFlashSale.stop();
            flashLayout.setVisibility(View.GONE);
            if (goods.getMessage() != null && goods.getMessage().length() > 0)
                Toaster.showShort(getActivity(), goods.getMessage());
        }
    }

    /**
     * 计算时间差
     */
    private long getDateTimeDiff(String beginTime, String endTime) {
        // Both strings must match the year-month-day hour:minute:second pattern. Two times one
        // hour apart give 3,600,000 ms, an end before the begin gives a negative value, and any
        // parse failure or null string returns 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            l = df.parse(endTime).getTime() - df
                    .parse(beginTime).getTime();
        } catch (Exception e) {

        }
        return l;
    }

    /**
     * The badge text is capped at "99" while the cache keeps the real number: 150 shows "99" and
     * caches 150. Zero hides both badges and caches 0, and a negative value hides both without
     * touching the cache. A positive value needs goods to be loaded, since it reads isGoodConsult.
     */
    private void setBadeView(int i) {
        if (i > 0) {
            if (goods.getIsGoodConsult() == 1 && isRx) {
                mConsultBadgeView.show();
                mConsultBadgeView.setText("" + (i > 99 ? "99" : "" + i));
            } else {
                mCartBadgeView.show();
                mCartBadgeView.setText("" + (i > 99 ? "99" : "" + i));
            }
            //同步数量存储
            CartManager.getInstance().setCachedCartSum(i);
        } else {
            if (i == 0) {
                //同步数量存储
                CartManager.getInstance().setCachedCartSum(i);
            }
            mCartBadgeView.hide();
            mConsultBadgeView.hide();
        }
    }

    /**
     * Returns true when any shipping entry has id 1, the same id that setListShipping labels
     * differently; null or empty lists give false.
     */
    private boolean isGetMyself() {
        if (goods.getListShipping() != null && goods.getListShipping().size() > 0) {
            for (Shipping s : goods.getListShipping()) {
                if (s.getShippingId() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onLoaderReset(Loader<ObjectResult<Goods>> loader) {
    }

    @Override
    public void doByMyselfSuccess() {
        if (AccountManager.getInstance().hasLogin()) {
            addToCart(false);
        } else {
            Intent toLoginIntent = new Intent(getActivity(),
                    LoginActivity.class);
            getActivity().startActivity(toLoginIntent);
        }
        MobclickAgent.onEvent(getActivity(),"addCart");
        StatisticsUtil.setStatistics("addCart", TAG);
    }


    /**
     * Returns false, meaning the caller may go on, only when the user is logged in, has a delivery
     * or pickup location, and the choice is not pickup at a pharmacy whose isTake is 0. In every
     * other case it opens the address prompt or the login screen and returns true.
     */
    private boolean isProcessAddress() {
        boolean result = true;
        if (AccountManager.getInstance().hasLogin()) {
            if (AddressLocationManager.getInstance().hasDeliveryLocation() || AddressLocationManager.getInstance().hasByself()) {
                // 比较配送方式和配送地址变更后配送方式
                if (!AddressLocationManager.getInstance().hasByself() || goods.getPharmacy().getIsTake() == null
                        || goods.getPharmacy().getIsTake() != 0) {
                    result = false;
                } else { //自提和商品调用并且不支持自提
                    PromptSelectAddressDialog dialog = new PromptSelectAddressDialog();
                    dialog.setmPromptCallBack(this);
                    dialog.show(getActivity().getFragmentManager(), "PromptSelectAddressDialog");
                }
            } else {
                PromptSelectAddressDialog dialog = new PromptSelectAddressDialog();
                dialog.setmPromptCallBack(this);
                dialog.show(getActivity().getFragmentManager(), "PromptSelectAddressDialog");
            }
        } else {
            // 检测到需要登录再进入地址设置页面
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("type", "LOGIN_TO_SELECT_ADDRESS");
            // Request code 10000 is not handled in onActivityResult below, so returning from login
            // does not by itself refresh the address tip.
            startActivityForResult(intent, 10000);
        }
        return result;
    }


    @Override
    public void dopromptSuccess() {
        toSelectAddress();
    }

    private void toSelectAddress() {
        // Does nothing when logged out. The picker receives the current goods and is started from
        // the activity with request code 99, the code checked in onActivityResult.
        if (AccountManager.getInstance().hasLogin()) {
            Intent intent = new Intent(getActivity(), SelectDeliveryAddressActivity.class);
            intent.putExtra("goods", goods);
            getActivity().startActivityForResult(intent, 99);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a new address is chosen, the tip is redrawn and the goods is fetched again for
        // that address. Only its shipping list and pharmacy are copied into the current goods, so
        // price and promotions stay as they are.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            initAddressTip();
            // The location is read before the task starts and captured by the callback, so the
            // callback sees the location chosen now, not one read when the reply arrives.
            LocationInfo deloc = AddressLocationManager.getInstance().getDeliveryLocation();
            new FlashAddressTask(getContext(), goods) {
                @Override
                protected void onSuccess(ObjectResult<Goods> goodsObjectResult) throws Exception {
                    super.onSuccess(goodsObjectResult);
                    if (goodsObjectResult != null && goodsObjectResult.ok()) {
                        Goods flashGoods = goodsObjectResult.getData();
                        if (flashGoods != null) {
                            GoodsDetailFragment.this.goods.setListShipping(flashGoods.getListShipping());
                            //更新药房数据
                            GoodsDetailFragment.this.goods.setPharmacy(flashGoods.getPharmacy());

                            if (deloc != null) {
                                // A pickup location hides the shipping rows; a delivery location
                                // rebuilds them from the new shipping list.
                                if (deloc.isByself()) {
                                    tag.setVisibility(View.GONE);
                                } else {
                                    setListShipping();
                                }
                            }
                        }
                    }
                }
            }.start();
        } else if (requestCode == 513 && resultCode == Activity.RESULT_OK) {
            // Request 513 comes back from the cart screen opened by iv_cart or iv_consult; the
            // badge is redrawn from the cached sum, which that screen may have changed.
            setBadeView(CartManager.getInstance().getCachedCartSum());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_collect:
                if (AccountManager.getInstance().hasLogin()) {
                    changeCollect();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.btn_consult:
            case R.id.ll_pharmacist_consult:
                // Both consult buttons open the consult chooser with this goodsId.
                startActivity(new Intent(getActivity(), ChatChooseActivity.class).putExtra("goodsId",goodsId));
                break;
            case R.id.pharmacy_info_layout:
                // 点击药店时进入药店
                Intent i = new Intent(getActivity(), PharmacyGoodsListActivity.class);
                i.putExtra("PARAM_PHARMACY_ID", goods.getPharmacy().getPharmacyId());
                // 传递是进入药店详情
                i.putExtra("PHARMACY_DETAIL_INFO", true);
                startActivity(i);
                break;
            case R.id.pharmTel_shaped:
                String phone_number = goods.getPharmacy().getPharmTel();
                // Blank or missing numbers are ignored. ACTION_DIAL only opens the dialer with the
                // number filled in and does not place the call.
                if (null != phone_number && !phone_number.equals("")) {
                    phone_number = phone_number.trim();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phone_number));
                    startActivity(intent);
                }
                break;
            case R.id.iv_cart:
            case R.id.iv_consult:
                Intent cart = new Intent(getActivity(), GoodsToCartActivity.class);
                // Both icons open the cart screen with type 4 under request code 513, so
                // onActivityResult can resync the badge.
                cart.putExtra("type", 4);
                getActivity().startActivityForResult(cart, 513);
                break;
            case R.id.ll_add_to_cart:
            case R.id.ll_consult:
                // When isProcessAddress returns true, a dialog or the login screen has already
                // been shown and nothing else happens. Otherwise a goods that allows pickup, for a
                // user who has not chosen pickup, first gets the shipping dialog, whose callback
                // is doByMyselfSuccess; any other case adds directly.
                if (!isProcessAddress()) {
                    if (isGetMyself() && !AddressLocationManager.getInstance().hasByself()) {
                        // 修改配送方式
                        GoodsShippingDialog dialog = GoodsShippingDialog.newInstance(goods);
                        dialog.setmByMyselfCallBack(this);
                        dialog.show(getActivity().getFragmentManager(), "GoodsShippingDialog");
                    } else {// 如果直送则进行直接加入清单即可
                        if (AccountManager.getInstance().hasLogin()) {
                            addToCart(false);
                        } else {
                            Intent toLoginIntent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(toLoginIntent);
                        }
                        MobclickAgent.onEvent(getActivity(), "addCart");
                        StatisticsUtil.setStatistics("addCart", TAG);
                    }
                }
                break;
            case R.id.address_tip_layout:
                if (AccountManager.getInstance().hasLogin()) {
                    Intent intent = new Intent(getActivity(), SelectDeliveryAddressActivity.class);
                    intent.putExtra("goods", goods);
                    getActivity().startActivityForResult(intent, 99);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", "LOGIN_TO_SELECT_ADDRESS");
                    startActivityForResult(intent, 10000);
                }
                break;
            case R.id.more_pharmacy:
                // The earlier list is cleared before each request. With an active sale the task
                // also receives activityId, and an empty result shows a toast instead of the
                // popup; the other variant builds the popup even for an empty list.
                if (salePharmacyList != null) {
                    salePharmacyList.clear();
                }
                if (goods.timesIsOk() || goods.getPharmacyId() != 0) {
                    new GoodsMoreSalePharmacyTask(getActivity(), goodsId, pharmacyId, activityId) {
                        @Override
                        protected void onSuccess(ListResult<SalePharmacy> salePharmacyListResult) throws Exception {
                            super.onSuccess(salePharmacyListResult);
                            if (salePharmacyListResult != null && salePharmacyListResult.ok()) {
                                salePharmacyList = salePharmacyListResult.getData();
                                if (salePharmacyList != null) {
                                    // The adapter gets an array copy in list order, so adapter
                                    // position i and salePharmacyList.get(i) refer to the same
                                    // pharmacy when a row is tapped.
                                    SalePharmacy[] array = salePharmacyList.toArray(new SalePharmacy[salePharmacyList.size()]);
                                    if (array.length == 0) {
                                        salePharmacyList = null;
                                        Toaster.showShort(GoodsDetailFragment.this.getActivity(), "没有其他参加活动的药店了！");
                                    } else {
                                        adapter = new NearSalePharmacyAdapter(GoodsDetailFragment.this.getActivity(), GoodsDetailFragment.this.getActivity().getLayoutInflater(), array, GoodsDetailFragment.this.goods);
                                        showConsultOptionList(bottomBar);
                                    }
                                } else {
                                    Toaster.showShort(GoodsDetailFragment.this.getActivity(), salePharmacyListResult.getMsg());
                                }
                            } else if (salePharmacyListResult != null && !TextUtils.isEmpty(salePharmacyListResult.getMsg())) {
                                Toaster.showShort(GoodsDetailFragment.this.getActivity(), salePharmacyListResult.getMsg());
                            }
                        }

                    }.start();
                } else {
                    new GoodsMoreSalePharmacyTask(getActivity(), goodsId, pharmacyId) {

                        @Override
                        protected void onSuccess(ListResult<SalePharmacy> salePharmacyListResult) throws Exception {
                            super.onSuccess(salePharmacyListResult);
                            if (salePharmacyListResult != null && salePharmacyListResult.ok()) {
                                salePharmacyList = salePharmacyListResult.getData();
                                if (salePharmacyList == null) {
                                    Toaster.showShort(GoodsDetailFragment.this.getActivity(), salePharmacyListResult.getMsg());
                                } else {
                                    SalePharmacy[] array = salePharmacyList.toArray(new SalePharmacy[salePharmacyList.size()]);
                                    adapter = new NearSalePharmacyAdapter(GoodsDetailFragment.this.getActivity(), GoodsDetailFragment.this.getActivity().getLayoutInflater(), array, GoodsDetailFragment.this.goods);
                                    showConsultOptionList(bottomBar);
                                }
                            } else if (salePharmacyListResult != null && !TextUtils.isEmpty(salePharmacyListResult.getMsg())) {
                                Toaster.showShort(GoodsDetailFragment.this.getActivity(), salePharmacyListResult.getMsg());
                            }
                        }

                    }.start();
                }
                break;
            case R.id.promotion_condition_list_all:
                // Tapping toggles between the summary rows and the detail list; the check ignores
                // taps while the container is gone.
                if (promotion_condition_list_all.getVisibility() != View.GONE) {
                    status = !status;
                    showAndHidePromotionCondition(status);
                }
                break;
        }
    }

    public void showAndHidePromotionCondition(boolean status) {
        // true shows the summary rows with the open arrow, and false shows the promotion list and
        // detail list with the close arrow.
        if (status) {// 显示全部
            promotion_condition_list.setVisibility(View.VISIBLE);
            promotion_list.setVisibility(View.GONE);
            promotion_detail_list.setVisibility(View.GONE);
            promotion_more_open.setVisibility(View.VISIBLE);
            promotion_more_close.setVisibility(View.GONE);
        } else {
            promotion_condition_list.setVisibility(View.GONE);
            promotion_list.setVisibility(View.VISIBLE);
            promotion_detail_list.setVisibility(View.VISIBLE);
            promotion_more_open.setVisibility(View.GONE);
            promotion_more_close.setVisibility(View.VISIBLE);
        }
    }

    protected void initPopupWindowList() {
        View popupWindow_view = getActivity().getLayoutInflater().inflate(
                R.layout.pharmacy_can_sale_list,
                (ViewGroup) getActivity().findViewById(R.id.pharmacy_listView));

        // The popup spans the full width and wraps its height, and is focusable so it receives key
        // and touch events while open.
        popupWindowMore = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowMore.setAnimationStyle(R.style.AnimationPopup);
        // A touch delivered to the popup's root view closes it; returning false leaves the event
        // unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindowMore();
                return false;
            }
        });
        // With an active sale, the popup title matches the more_pharmacy label set in
        // initFlashLayout.
        if (goods.timesIsOk() || goods.getPharmacyId() != 0) {
            ((TextView) popupWindow_view.findViewById(R.id.title)).setText("参与活动的药店");
        }
        ListView listView = (ListView) popupWindow_view.findViewById(R.id.pharmacy_listView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // salePharmacyList must be non-null here, which holds because this runs only after a task
        // stored a list. Fewer than 4 pharmacies switch the list to wrap_content height.
        if (salePharmacyList.size() < 4) {
            listView.setLayoutParams(lp);
        }
        // Registering this fragment lets rows report adds back through addSCartSuccess and
        // addSCartErrer, and pharmacy switches through changePharmacy.
        adapter.setmAddSCartCallback(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A row tap opens the same goods at the chosen pharmacy in a new detail activity
                // and finishes the current one, rather than reloading in place the way
                // changePharmacy does.
                SalePharmacy salePharmacy = salePharmacyList.get(position);
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("PARAM_PHARMACY_ID", salePharmacy.getPharmacyId());
                intent.putExtra("PARAM_GOODS_ID", goodsId);
                startActivity(intent);
                closePopupWindowMore();
                getActivity().finish();
            }

        });
        // 设置好参数之后再show
        popupWindowMore.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    private PopupWindow popupWindowMore;

    /**
     * The popup is rebuilt on each call. A background drawable is set so outside touches can
     * dismiss it on older platform versions, and the window is dimmed only once the popup is
     * actually showing.
     */
    private void showConsultOptionList(View v) {
        getPopupWindowMore();
        popupWindowMore.setFocusable(true);
        popupWindowMore.setOutsideTouchable(true);
        popupWindowMore.setBackgroundDrawable(new ColorDrawable());
        popupWindowMore.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        if (popupWindowMore.isShowing()) {
            // 当popWindow显示的时候背景颜色变暗
            backgroundAlpha(0.5f);
        }
    }


    private void getPopupWindowMore() {
        // Closes any existing popup before building a new one, so at most one popup exists at a
        // time.
        if (null != popupWindowMore) {
            closePopupWindowMore();
        }
        initPopupWindowList();
    }

    /**
     * 关闭popupWindowMore
     */
    private void closePopupWindowMore() {
        // Dismissing fires the dismiss listener that restores opacity. Clearing the reference
        // makes repeated calls harmless and lets getPopupWindowMore build a fresh popup.
        if (null != popupWindowMore) {
            if (popupWindowMore.isShowing()) {
                popupWindowMore.dismiss();
            }
            popupWindowMore = null;
        }
    }

    /**
     * 显示popupWindow时设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the alpha of the activity's window dims the page behind the popup: 0.5 while it
        // is open and 1.0 after it is dismissed.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    private void changeCollect() {
        // A collect value of 2 adds the goods to the collection and any other value removes it.
        // The field and icon change only after the server reports success, so a failed request
        // leaves both unchanged.
        if (goods.getCollect() == 2) {
            new AddGoodsCollectoinTask(getActivity(), goodsId, pharmacyId) {
                @Override
                protected void onSuccess(BaseResult result) throws Exception {
                    super.onSuccess(result);
                    if (result != null && result.ok()) {
                        //收藏成功
                        GoodsDetailFragment.this.goods.setCollect(1);
                        //更新粉心
                        refreshCollect();
                    }
                }
            }.start();
        } else {
            new DeleteGoodsCollectTask(getActivity(), pharmacyId, goodsId) {
                @Override
                protected void onSuccess(BaseResult result) throws Exception {
                    super.onSuccess(result);
                    if (result != null && result.ok()) {
                        //取消收藏成功
                        GoodsDetailFragment.this.goods.setCollect(2);
                        //更新粉心
                        refreshCollect();
                    }
                }
            }.start();
        }
    }

    private void refreshCollect() {
        // A value of 1 shows the collected icon and any other value shows the uncollected one;
        // nothing happens before goods is loaded.
        if (goods != null) {
            goodsCollect.setImageResource(goods.getCollect() == 1 ? R.drawable.f_goods_detail_collect
                    : R.drawable.f_goods_detail_uncollect);
        }
    }

    /**
     * 初始化配送地址提示
     */
    private void initAddressTip() {
        // Three cases are handled. A delivery address shows "送至" with the address, pickup shows
        // the contact name and phone, and pickup at a pharmacy with isTake 0 shows a prompt to set
        // an address. A location that is neither delivery nor pickup only gets the colours
        // changed.
        if (AddressLocationManager.getInstance().getDeliveryLocation() != null) {
            LocationInfo locationInfo = AddressLocationManager.getInstance().getDeliveryLocation();
            address_tip_layout.setBackgroundColor(getResources().getColor(R.color.white));
            address_tag_img.setImageResource(R.drawable.more_indicator);
            address_tag_type.setTextColor(Color.parseColor("#00a0e9"));
            address_tap_tip.setTextColor(Color.parseColor("#00a0e9"));
            if (locationInfo.hasLocation()) {
                DeliveryAddress address = locationInfo.getDeliveryAddress();
                address_tag_type.setText("送至");
                address_tap_tip.setText(address.getAddr());
            } else if (locationInfo.isByself()) {
                //判断是否支持自提，如果不支持则显示 本店不支持自提服务，请设置地址
                if (goods != null && goods.getPharmacy().getIsTake() != null && goods.getPharmacy().getIsTake() == 0) {
                    address_tag_type.setText("");
                    address_tap_tip.setText("本店不支持自提服务，请设置地址");
                } else {
                    address_tag_type.setText("自提");
                    DeliveryAddress address = locationInfo.getDeliveryAddress();
                    address_tap_tip.setText(address.getName() + "  " + address.getMobile());
                }
            }
        } else {
            // Without any location, only the indicator and texts change; background and text
            // colours keep whatever they had before.
            address_tag_img.setImageResource(R.drawable.more_indicator_white);
            address_tag_type.setText("送至");
            address_tap_tip.setText("您还没设置配送地址,点击设置");
        }
    }


    public void addToCart(final boolean redirceToCart) {
        // The add uses the pharmacyId and goodsId fields, so after changePharmacy it targets the
        // new pharmacy. Every call made in this class passes false, so the cart screen is never
        // opened from here.
        new AddToCartTask(getActivity(), pharmacyId, goodsId) {

            @Override
            protected void onSuccess(BaseResult result) throws Exception {
                super.onSuccess(result);
                if (result != null && result.ok()) {//请求成功
                    // The current pager page is looked up by a tag equal to its position. When no
                    // ImageView with that tag is found, the fly-to-cart animation is skipped but
                    // the badge is still updated.
                    View view = imagePager.findViewWithTag(imagePager.getCurrentItem());
                    if (view != null && view instanceof ImageView) {
                        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                        // The animation starts at whichever action button is visible and targets
                        // the matching icon, by the same rule that setBadeView uses to pick a
                        // badge.
                        if (GoodsDetailFragment.this.goods.getIsGoodConsult() == 1 && isRx) {
                            llConsult.getLocationOnScreen(start_location);// 获取点击购买按钮的的在屏幕的X、Y坐标（动画开始的坐标）
                            animUtils = new AddCartAnimUtils(GoodsDetailFragment.this.getActivity(),
                                    ivConsult, ((ImageView) view).getDrawable(),
                                    start_location);
                        } else {
                            llAddToCart.getLocationOnScreen(start_location);// 获取点击购买按钮的的在屏幕的X、Y坐标（动画开始的坐标）
                            animUtils = new AddCartAnimUtils(GoodsDetailFragment.this.getActivity(),
                                    ivCart, ((ImageView) view).getDrawable(),
                                    start_location);
                        }
                    }
                    //刷新
                    setBadeView(CartManager.getInstance().getCachedCartSum() + 1);
                    if (redirceToCart) {
                        Intent cart = new Intent(GoodsDetailFragment.this.getActivity(), GoodsToCartActivity.class);
                        cart.putExtra("type", 4);
                        GoodsDetailFragment.this.getActivity().startActivity(cart);
                    }
                }
            }
        }.start();
    }


    @Override
    protected void onErrorViewClick(View v) {
        showProgress();
        getLoaderManager().restartLoader(0, null, GoodsDetailFragment.this);
    }

    /**
     * Used for the comment header and every comment row. Unlike onLoadFinished, it checks the host
     * type before switching the activity to page 2.
     */
    public class CommentsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 切换到评论tab
            if (getActivity() instanceof GoodsDetailActivity) {
                ((GoodsDetailActivity) getActivity()).clearSelection();
                ((GoodsDetailActivity) getActivity()).rlComments.setSelected(true);
                ((GoodsDetailActivity) getActivity()).mPager.setCurrentItem(2);
            }
        }
    }

    /**
     * The list is written by the more_pharmacy tasks, read by the popup and its row clicks, and
     * cleared by each loader 0 fetch; it is null until the first successful fetch.
     */
    List<SalePharmacy> salePharmacyList;
    /**
     * Built anew for each more_pharmacy result; initPopupWindowList registers this fragment as its
     * add callback.
     */
    NearSalePharmacyAdapter adapter;


    /**
     * 查询商品加价购分类
     */
    class GetUnionCategory implements LoaderManager.LoaderCallbacks<ListResult<GoodsUnionCategory>> {

        /**
         * Loader 2 fetches the add-on categories for the current goods and pharmacy. It is started
         * with initLoader, so a reload of loader 0 reuses an existing loader 2 and its earlier
         * result is delivered again instead of a new fetch.
         */
        @Override
        public Loader<ListResult<GoodsUnionCategory>> onCreateLoader(int id, Bundle args) {
            return new ThrowableLoader<ListResult<GoodsUnionCategory>>(getActivity(), null) {
                @Override
                public ListResult<GoodsUnionCategory> loadData() throws Exception {
                    return GoodsManager.getInstance().findGoodsPackClassifyByGoodsId
                            (goodsId, pharmacyId);
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<ListResult<GoodsUnionCategory>> loader, ListResult<GoodsUnionCategory> data) {
            // A null, failed or empty result hides the whole add-on section and its progress
            // indicator.
            if (data == null || !data.ok() || data.getData().size() <= 0) {
                llGoodsUnion.setVisibility(View.GONE);
                pbLoading.setVisibility(View.GONE);
                return;
            }
            llGoodsUnion.setVisibility(View.VISIBLE);
            goodsUnionCategoryList = data.getData();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            //设置RecyclerView 布局
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvUnionTitle.setLayoutManager(linearLayoutManager);
            rvUnionTitle.setAdapter(new goodsUnionTitleAdapter(goodsUnionCategoryList, GoodsDetailFragment.this));
            // The first category is shown immediately, and currentPosition is set to 0 so that
            // tapping that same title does not replace the fragment again. commitAllowingStateLoss
            // lets the replace go through even if state was already saved when the load finished.
            currentPosition = 0;
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    new GoodsUnionListItemFragment().newInstance(goodsUnionCategoryList.get(0).getPackCid(), goodsId, pharmacyId)).commitAllowingStateLoss();

        }

        @Override
        public void onLoaderReset(Loader<ListResult<GoodsUnionCategory>> loader) {

        }
    }

    /**
     * 查询商品参与的活动
     */
    class GetPromotion implements LoaderManager.LoaderCallbacks<ObjectResult<GoodsInfoForPromotion>> {
        /**
         * Loader 1 is started with restartLoader on every goods load, so promotions are fetched
         * again each time, including after a pharmacy change.
         */
        @Override
        public Loader<ObjectResult<GoodsInfoForPromotion>> onCreateLoader(int i, Bundle bundle) {
            return new ThrowableLoader<ObjectResult<GoodsInfoForPromotion>>(getActivity(), null) {
                @Override
                public ObjectResult<GoodsInfoForPromotion> loadData() throws Exception {
                    return GoodsManager.getInstance().getGoodsPromotionById(goodsId, pharmacyId);
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<ObjectResult<GoodsInfoForPromotion>> loader, ObjectResult<GoodsInfoForPromotion> gipfpResult) {
            // On success, the promotion data is merged into goods and the countdown, stock buttons
            // and price block are redrawn from the merged object.
            if (gipfpResult != null && gipfpResult.ok()) {
                mGoodsInfoForPromotion = gipfpResult.getData();
                if (mGoodsInfoForPromotion != null) {
                    goods = mGoodsInfoForPromotion.withGoods(goods);
                    initFlashLayout(goods);
                    setStores();
                    if (goods.getBuyingPrice() != null) {
                        price.setText("¥" + goods.getBuyingPrice());
                        restriction_price_layout.setVisibility(View.VISIBLE);
                        restriction_ori_price_tv.setText("¥" + goods.getPrice());
                        restriction_ori_price_tv.getPaint().setStrikeThruText(true);
                    } else {
                        restriction_price_layout.setVisibility(View.GONE);
                        price.setText("¥" + goods.getPrice());
                    }
                }
            }
            // Runs even when the promotion request fails, so the promotion panel is always drawn
            // from whichever goods is current, merged or not.
            initPromotion(goods);
        }

        @Override
        public void onLoaderReset(Loader<ObjectResult<GoodsInfoForPromotion>> loader) {

        }
    }

    /**
     * -1 means no category has been shown yet; GetUnionCategory sets it to 0 when it shows the
     * first category.
     */
    private int currentPosition = -1;

    @Override
    public void onItemClick(int position) {
        // A tap on the category already shown is ignored. Any other position replaces the list
        // fragment with that category's packCid and becomes the current position.
        if (currentPosition != position) {
            String cid = goodsUnionCategoryList.get(position).getPackCid();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    new GoodsUnionListItemFragment().newInstance(cid, goodsId, pharmacyId)).commitAllowingStateLoss();
            currentPosition = position;
        }
    }
}
