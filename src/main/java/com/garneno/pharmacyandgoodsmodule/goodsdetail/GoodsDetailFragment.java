package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.goodsdetail.viewpagerindicator.CirclePageIndicator;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.CountDownUtils;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.orhanobut.dialogplus.DialogPlus;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import com.garneno.pharmacyandgoodsmodule.ask.AskBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import java.util.Arrays;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import com.flyco.tablayout.listener.OnTabSelectListener;
import android.os.CountDownTimer;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleActivity;
import com.garneno.support.router.Router;
import com.garneno.utilsmodule.TimeUtils;
import java.lang.ref.WeakReference;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.EditText;
import com.garneno.pharmacyandgoodsmodule.pharmacygoods.PharmacyGoodsActivity;
import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.StringUtils;
import com.orhanobut.dialogplus.ViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.pharmacyandgoodsmodule.demand.DemandActivity;
import com.garneno.pharmacyandgoodsmodule.union.GoodsUnionActivity;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTagModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.qiyukf.unicorn.api.ProductDetail;
import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateTagAdapter;
import com.garneno.widgetmodule.widget.flowtag.OnTagSelectListener;
import com.orhanobut.dialogplus.OnDismissListener;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPmtModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.utilsmodule.AddToCartAnim;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 商品详情页
 */
public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View, View.OnClickListener {
    /**
     * Host activity, cast once in initView; getBaseAct returns this field, so it is null until
     * initView has run.
     */
    private GoodsActivity activity;
    /**
     * Owner of the network-error widgets; set only through setParentFragment and used by hasData,
     * so it must be set before a load result is reported.
     */
    private GoodsDetailInfoFragment parentFragment;
    /**
     * Created in initPresenter and set to null in onRelease; most methods read shared goods state
     * through presenter.getPModelImpl(), so they assume a presenter exists.
     */
    private GoodsDetailContract.Presenter presenter;
    private View ll_match;
    private SlidingTabLayout tl_match;
    private ViewPager vp_match;
    /**
     * Pager adapter for the brand-recommend section, replaced on every setViewpageBrandRecommend
     * call; the match section builds its own local adapter instead.
     */
    private ViewPagerAdapter adapter;
    /**
     * Image/video pager adapter, created anew in setGoodPictures; setBigFlashImgUrl and the
     * page-change listener dereference it, so they depend on pictures having been set first.
     */
    private GoodsDetailImagePagerAdapter pagerAdapter;
    private CirclePageIndicator mPagerIndicator;
    private TextView mTvCoupon1, mTvCoupon2, mTvPromotion1Text, mTvPromotion2Text;
    private ImageView ivRx, ivNew, ivMa;
    private LinearLayout mLlCoupons;
    private TextView tv_spec_chose;
    private TextView tv_pruchase_price, mTvRxNotice;
    private LinearLayout mLlFlash, ll_goods_name;
    private TextView mTvGoodsName, mTvGoodsBrief, mTvGoodsSpec, mTvGoodsPrice, tv_goods_oldprice_salebar, tv_goods_price_salebar,
            mTvActiveContent, mTvActiveTitle;
    private ImageView ivPlus, ivMinus, ivImg;
    /**
     * Scroll container whose offset drives the top-bar fade installed in initListener; scrollToTop
     * smooth-scrolls it back to 0.
     */
    private CustScrollView mSvContent;
    private com.garneno.widgetmodule.widget.NoScrollViewPager mVpImages;
    /**
     * Count label inside the spec bottom sheet, bound each time beforeBuyDlg builds the sheet; it
     * stays null until then, which is why onActivityResult checks it before writing.
     */
    TextView tvNumber;
    private ImageView iv_coupon_mark_1, iv_coupon_mark_2, iv_coupon_mark_more_1, iv_coupon_mark_more_2;
    private Button mBtGoodsCollection, bt_goods_collection_namebar;
    private TextView tv_goods_instruction, tv_goods_instruction_namebar;
    private TextView mIvPromotion1, mIvPromotion2, tv_img_index, tv_stock;
    private TextView mTvPharmacyName, mTvPharmacyDelivery, tv_price, tv_num, tv_limit;
    private View iv_spec_arrow, iv_pruchase_icon, ll_to_purchase, ll_can_promotions;
    private TextView tv_spec;
    private View ll_spec;
    private TextView mBtUnionTitle1, mBtUnionTitle2, mBtUnionTitle3;
    private ImageView mIvUnion1, mIvUnion2, mIvUnion3;
    private TextView mTvPharmacistSay, mTvUnionImageText;
    private TextView tv_treatment_num, tv_treatment_price, tv_treatment_limit;
    private ImageView iv_treatment_minus, iv_treatment_plus;
    /**
     * Treatment packs from the last setTreatment call; getCurrTreatment indexes it with
     * currTreatmentIndex.
     */
    private List<GoodsTreatmentModel.DataBean.TreatmentListBean> treatmentList;
    /**
     * Kept so the next setTreatment call can detach the previous watcher before adding one bound
     * to the new list.
     */
    private TextWatcher treatmentNumWatcher;
    /**
     * Timer that hides the flash-sale reminder toggle when its window ends; replaced by each
     * setFlashsalePrepare call and cancelled in onDestroy.
     */
    private CountDownTimer noticeCountDownTimer;
    private LinearLayout mLlPromotions, mLlPromotion1, mLlPromotion2, mLlUnions, mLlPharmacy, mLlPharmacyServices, mLlComments, mLlCouponsPromotions;
    private TextView mTvCommentCount;
    private FrameLayout fl_goods_detail;
    private RecyclerView mRlPurchasedGoods;
    /**
     * Callbacks of the running flash-sale and pre-sale countdowns, kept so onDestroy can stop each
     * countdown by its container view and callback.
     */
    private CountDownUtils.CountDownCallBack countDownCallBack, countDownPreCallBack;
    private ImageView iv_flashsale_prepare_tag, iv_flashsale_pre, iv_flashsale_txt, iv_flashsale_tag, iv_set_notice_salebar_prepare;
    private View ll_salebar_prepare, ll_pruchase_price_bar, ll_rx_mark, ll_video_time, ll_tab_img_video, ll_treatment, v_line_set_notice_salebar_prepare;
    private View mLlPurchasedGoods;
    private NoScrollViewPager vp_brand_recommend;
    private SlidingTabLayout tl_brand_recommend;
    private ImageView mIvActiveBanner;
    private View ll_brand_recommend;
    /**
     * Upper bound for the treatment count: the selected pack's stock capped at 99, e.g. stock 5
     * gives 5 and stock 150 gives 99.
     */
    public int treatMaxCount;
    /**
     * Special-price limit of the selected pack; 0 or less means no limit, otherwise the plus
     * button warns when the count reaches it.
     */
    public int treatPurchaseMaxNum;
    /**
     * Same-class recommendations, shown by setSameclassMore only while the current goods has no
     * stock.
     */
    private List<GoodsTreatmentModel.DataBean.RecommendListBean> sameclassGoods;
    private LinearLayout ll_sameclass_goods;
    private View ll_sameclass;
    private TextView tv_sameclass_more;
    /**
     * Brand-recommend pages built by setViewpageBrandRecommend; how many there are decides whether
     * the section shows and how the tab strip is coloured.
     */
    private ArrayList<BrandRecommendFragment> fragments;
    private BrandRecommendFragment fragment1, fragment2;
    private TextView tv_asks_all;
    private TextView tv_ask_1, tv_ask_2;
    /**
     * Goods and pharmacy of the spec chosen in the bottom sheet. They start as the activity's ids
     * and updateBeforeBuyDlg replaces them; the sheet's dismiss listener switches the activity to
     * them when they differ.
     */
    private long specGoodsId;
    private long specPharmacyId;
    /**
     * Shared by the promotions sheet and the pharmacy-identity sheet; setReservationBack dismisses
     * whichever of them was created last.
     */
    private DialogPlus dialogPlus;
    private TextView tv_video_time, tv_tab_video, tv_tab_img;
    private LinearLayout ll_match_frag;
    private ArrayList<Integer> matchFragHeights;
    private FlowTagLayout ftl_treatment;
    /**
     * Count chosen in the spec bottom sheet. beforeBuyDlg seeds it from currTreatmentNum,
     * updateBeforeBuyDlg resets it to 1, and refreshMinusAndPlusImage reads it to grey the
     * buttons.
     */
    private int currentBuyNumber = 1;
    private boolean hasCollection = false;
    /**
     * Count in the treatment picker: 1 by default, 0 when the selected pack has no stock, and
     * never taken below 1 by the minus button.
     */
    private int currTreatmentNum = 1;
    /**
     * Index into treatmentList of the selected pack; setTreatment points it at the pack whose
     * goods id matches the activity's, and tag selection moves it.
     */
    private int currTreatmentIndex = 0;
    /**
     * Quantity of the pack that matches the current goods. It is reported in the detail-page
     * tracking event, so setTreatment must run before that event is sent.
     */
    public int currGoodsTreatNum = 1;
    /**
     * Fallback height for the match pager when a page reports height 0: 1000 dp converted to
     * pixels.
     */
    private int defaultheight = DensityUtil.dip2px(1000.0F);
    /**
     * Top bar height in pixels, set once after the first layout; the scroll fade divides the
     * scroll offset by it.
     */
    private int height = 0;
    /**
     * Whether a flash-sale reminder is already set; the reminder click sends it to the presenter
     * as "1" or "0".
     */
    private boolean hasNotice = false;
    /**
     * True when setGoodPictures got a video URL. Page 0 of the image pager is then the video slot
     * and is left out of the image numbering.
     */
    private boolean hasVideo = false;
    private TextView tv_goods_price_salebar_prepare;
    private TextView tv_time_salebar_prepare;
    private View ll_asks, ll_ask_1, ll_ask_2;
    private View ll_bottom, ll_bottom_sure;
    private TextView tv_bottom_gift, tv_bottom_notice;
    private TextView tv_sub_xuqiu;
    private View ll_ship_txt_1, ll_ship_txt_2, ll_ship_txt_3;
    private Button btn_sure;
    private ImageView iv_ship_logo_more_1, iv_ship_logo_more_2, iv_ship_logo_more_3;
    private DialogPlus beforeBuyDlg;
    /**
     * Price struck through in the sale bar. setGoodPrice updates it from oldPrice only when
     * oldPrice is non-zero and differs from the price, and ends by storing the current price. A
     * later call with no distinct old price therefore strikes through the previous price.
     */
    private float mOldPrice;
    /**
     * Price strings used by the spec sheet: goodPrice is shown while the count is within the
     * special-price limit, oldPrice once the plus button goes past it.
     */
    private String goodPrice;
    private String oldPrice;
    /**
     * Count in the arrival-notice dialog, reset to 1 each time that dialog opens.
     */
    private int currNum = 1;
    /**
     * Read with isGift in setGoodPrice; when either is true the price labels show the no-quote
     * text.
     */
    private boolean good_type_offline = false;
    /**
     * Last cart count shown on the activity badge, capped at 99 in addCartNumber.
     */
    private int cartNumber;
    private TextView tv_buy_now, tv_buy_to_cart;
    private boolean isGift = false;

    /**
     * Builds a presenter for the activity's pharmacy, goods and group and starts loading. Both
     * countdown finish callbacks call this again, so each expiry replaces the presenter and
     * reloads the whole page.
     */
    @Override
    protected void initPresenter() {
        presenter = new GoodsDetailPresenter(this, getBaseAct().getPharmacyId(), getBaseAct().getGoodsId(), getBaseAct().getGroupId());
        // Loading starts straight after construction; results reach this fragment through the
        // overridden View methods.
        presenter.startLoadGoodsInfo();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_goods_detail;
    }

    /**
     * Looks up the page views into fields. Some of these fields, such as the purchase-price icon
     * and label, are reassigned later to the spec sheet's views by beforeBuyDlg.
     */
    @Override
    protected void initView(View view) {
        activity = (GoodsActivity) getActivity();
        ll_ship_txt_1 = view.findViewById(R.id.ll_ship_txt_1);
        ll_ship_txt_2 = view.findViewById(R.id.ll_ship_txt_2);
        ll_ship_txt_3 = view.findViewById(R.id.ll_ship_txt_3);
        iv_ship_logo_more_1 = (ImageView) view.findViewById(R.id.iv_ship_logo_more_1);
        iv_ship_logo_more_2 = (ImageView) view.findViewById(R.id.iv_ship_logo_more_2);
        iv_ship_logo_more_3 = (ImageView) view.findViewById(R.id.iv_ship_logo_more_3);
        ll_goods_name = (LinearLayout) view.findViewById(R.id.ll_goods_name);
        ll_rx_mark = view.findViewById(R.id.ll_rx_mark);
        iv_flashsale_pre = (ImageView) view.findViewById(R.id.iv_flashsale_pre);
        // Flash-sale artwork is loaded here whether or not the goods is on sale; setPurchase later
        // decides which bar is visible.
        GlideHelper.loadmainNoPlaceholderImg(Urls.IMG_DETIAL_FLASHSALE_PREPARE, iv_flashsale_pre);
        iv_flashsale_prepare_tag = (ImageView) view.findViewById(R.id.iv_flashsale_prepare_tag);
        GlideHelper.loadmainNoPlaceholderImg(Urls.IMG_DETIAL_FLASHSALE_PREPARE_TAG, iv_flashsale_prepare_tag);
        tv_time_salebar_prepare = (TextView) view.findViewById(R.id.tv_time_salebar_prepare);
        ll_salebar_prepare = view.findViewById(R.id.ll_salebar_prepare);
        tv_goods_price_salebar_prepare = (TextView) view.findViewById(R.id.tv_goods_price_salebar_prepare);
        iv_set_notice_salebar_prepare = (ImageView) view.findViewById(R.id.iv_set_notice_salebar_prepare);
        v_line_set_notice_salebar_prepare = view.findViewById(R.id.v_line_set_notice_salebar_prepare);

        ll_video_time = view.findViewById(R.id.ll_video_time);
        tv_video_time = (TextView) view.findViewById(R.id.tv_video_time);
        ll_tab_img_video = view.findViewById(R.id.ll_tab_img_video);
        tv_tab_video = (TextView) view.findViewById(R.id.tv_tab_video);
        tv_tab_img = (TextView) view.findViewById(R.id.tv_tab_img);
        tv_img_index = (TextView) view.findViewById(R.id.tv_img_index);
        tv_treatment_limit = (TextView) view.findViewById(R.id.tv_treatment_limit);
        ll_treatment = view.findViewById(R.id.ll_treatment);
        ftl_treatment = (FlowTagLayout) view.findViewById(R.id.ftl_treatment);
        tv_treatment_num = (TextView) view.findViewById(R.id.tv_treatment_num);
        iv_treatment_minus = (ImageView) view.findViewById(R.id.iv_treatment_minus);
        iv_treatment_plus = (ImageView) view.findViewById(R.id.iv_treatment_plus);
        tv_treatment_price = (TextView) view.findViewById(R.id.tv_treatment_price);
        ll_sameclass = view.findViewById(R.id.ll_sameclass);
        ll_sameclass_goods = (LinearLayout) view.findViewById(R.id.ll_sameclass_goods);
        tv_sameclass_more = (TextView) view.findViewById(R.id.tv_sameclass_more);
        tv_ask_1 = (TextView) view.findViewById(R.id.tv_ask_1);
        tv_ask_2 = (TextView) view.findViewById(R.id.tv_ask_2);
        tv_asks_all = (TextView) view.findViewById(R.id.tv_asks_all);
        ll_asks = view.findViewById(R.id.ll_asks);
        ll_ask_1 = view.findViewById(R.id.ll_ask_1);
        ll_ask_2 = view.findViewById(R.id.ll_ask_2);
        ll_pruchase_price_bar = view.findViewById(R.id.ll_pruchase_price_bar);
        iv_pruchase_icon = view.findViewById(R.id.iv_pruchase_icon);
        tv_pruchase_price = (TextView) view.findViewById(R.id.tv_pruchase_price);
        ll_to_purchase = view.findViewById(R.id.ll_to_purchase);
        ll_can_promotions = view.findViewById(R.id.ll_can_promotions);
        iv_spec_arrow = view.findViewById(R.id.iv_spec_arrow);
        tv_spec = (TextView) view.findViewById(R.id.tv_spec);
        ll_spec = view.findViewById(R.id.ll_spec);
        mLlFlash = (LinearLayout) view.findViewById(R.id.ll_flash);
        mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        mTvGoodsBrief = (TextView) view.findViewById(R.id.tv_goods_brief);
        mTvGoodsSpec = (TextView) view.findViewById(R.id.tv_goods_spec);
        mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        tv_goods_oldprice_salebar = (TextView) view.findViewById(R.id.tv_goods_oldprice_salebar);
        tv_goods_price_salebar = (TextView) view.findViewById(R.id.tv_goods_price_salebar);
        iv_flashsale_txt = (ImageView) view.findViewById(R.id.iv_flashsale_txt);
        GlideHelper.loadmainNoPlaceholderImg(Urls.IMG_DETIAL_FLASHSALE, iv_flashsale_txt);
        iv_flashsale_tag = (ImageView) view.findViewById(R.id.iv_flashsale_tag);
        GlideHelper.loadmainNoPlaceholderImg(Urls.IMG_DETIAL_FLASHSALE_TAG, iv_flashsale_tag);
        mBtGoodsCollection = (Button) view.findViewById(R.id.bt_goods_collection);
        tv_goods_instruction = (TextView) view.findViewById(R.id.tv_goods_instruction);
        tv_goods_instruction_namebar = (TextView) view.findViewById(R.id.tv_goods_instruction_namebar);
        bt_goods_collection_namebar = (Button) view.findViewById(R.id.bt_goods_collection_namebar);
        mTvCoupon1 = (TextView) view.findViewById(R.id.tv_coupon_1);
        mTvCoupon2 = (TextView) view.findViewById(R.id.tv_coupon_2);
        mLlCoupons = (LinearLayout) view.findViewById(R.id.ll_coupons);
        mIvPromotion1 = (TextView) view.findViewById(R.id.iv_promotion_1);
        mTvPromotion1Text = (TextView) view.findViewById(R.id.tv_promotion_1_text);
        mLlPromotion1 = (LinearLayout) view.findViewById(R.id.ll_promotion_1);
        iv_coupon_mark_1 = (ImageView) view.findViewById(R.id.iv_coupon_mark_1);
        iv_coupon_mark_more_1 = (ImageView) view.findViewById(R.id.iv_coupon_mark_more_1);
        mLlPromotion1 = (LinearLayout) view.findViewById(R.id.ll_promotion_1);
        mIvPromotion2 = (TextView) view.findViewById(R.id.iv_promotion_2);
        mTvPromotion2Text = (TextView) view.findViewById(R.id.tv_promotion_2_text);
        mLlPromotion2 = (LinearLayout) view.findViewById(R.id.ll_promotion_2);
        iv_coupon_mark_2 = (ImageView) view.findViewById(R.id.iv_coupon_mark_2);
        iv_coupon_mark_more_2 = (ImageView) view.findViewById(R.id.iv_coupon_mark_more_2);
        mLlPromotions = (LinearLayout) view.findViewById(R.id.ll_promotions);
        mTvPharmacyName = (TextView) view.findViewById(R.id.tv_pharmacy_name);
        mTvPharmacyDelivery = (TextView) view.findViewById(R.id.tv_pharmacy_delivery);
        mLlPharmacy = (LinearLayout) view.findViewById(R.id.ll_pharmacy);
        mLlPharmacyServices = (LinearLayout) view.findViewById(R.id.ll_pharmacy_services);
        mBtUnionTitle1 = (TextView) view.findViewById(R.id.bt_union_title_1);
        mBtUnionTitle2 = (TextView) view.findViewById(R.id.bt_union_title_2);
        mBtUnionTitle3 = (TextView) view.findViewById(R.id.bt_union_title_3);
        mIvUnion1 = (ImageView) view.findViewById(R.id.iv_union_1);
        mIvUnion2 = (ImageView) view.findViewById(R.id.iv_union_2);
        mIvUnion3 = (ImageView) view.findViewById(R.id.iv_union_3);
        mTvUnionImageText = (TextView) view.findViewById(R.id.tv_union_image_text);
        mTvPharmacistSay = (TextView) view.findViewById(R.id.tv_pharmacist_say);
        mLlUnions = (LinearLayout) view.findViewById(R.id.ll_unions);
        mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        mLlComments = (LinearLayout) view.findViewById(R.id.ll_comments);
        mSvContent = (CustScrollView) view.findViewById(R.id.sv_content);
        ivRx = (ImageView) view.findViewById(R.id.iv_rx);
        ivNew = (ImageView) view.findViewById(R.id.iv_new);
        ivMa = (ImageView) view.findViewById(R.id.iv_ma);
        mLlCouponsPromotions = (LinearLayout) view.findViewById(R.id.ll_coupons_promotions);
        fl_goods_detail = (FrameLayout) view.findViewById(R.id.fl_goods_detail);
        mTvRxNotice = (TextView) view.findViewById(R.id.tv_rx_notice);
        mVpImages = (com.garneno.widgetmodule.widget.NoScrollViewPager) view.findViewById(R.id.vp_images);
//设置滚动banner最右有10个页面渲染
        mVpImages.setOffscreenPageLimit(10);
        mVpImages.setIsCanScroll(true);
        mPagerIndicator = (CirclePageIndicator) view.findViewById(R.id.pager_indicator);
        mIvActiveBanner = (ImageView) view.findViewById(R.id.iv_active_banner);
        mTvActiveContent = (TextView) view.findViewById(R.id.tv_active_content);
        mTvActiveTitle = (TextView) view.findViewById(R.id.tv_active_name);
        mLlPurchasedGoods = view.findViewById(R.id.ll_purchased_goods);
        mRlPurchasedGoods = (RecyclerView) view.findViewById(R.id.rv_purchased_goods);
        // Inherited page id built as pharmacyId-goodsId, e.g. pharmacy 12 and goods 345 give
        // "12-345".
        pageId = getBaseAct().getPharmacyId() + "-" + getBaseAct().getGoodsId();
        // The chosen spec starts as the page's own goods, so the spec sheet's dismiss listener
        // sees no change until a different spec is loaded.
        specGoodsId = getBaseAct().getGoodsId();
        specPharmacyId = getBaseAct().getPharmacyId();
        ll_match = view.findViewById(R.id.ll_match);
        tl_match = (SlidingTabLayout) view.findViewById(R.id.tl_match);
        vp_match = (ViewPager) view.findViewById(R.id.vp_match);
        ll_match_frag = (LinearLayout) view.findViewById(R.id.ll_match_frag);
        ll_brand_recommend = view.findViewById(R.id.ll_brand_recommend);
        tl_brand_recommend = (SlidingTabLayout) view.findViewById(R.id.tl_brand_recommend);
        vp_brand_recommend = (NoScrollViewPager) view.findViewById(R.id.vp_brand_recommend);
        vp_brand_recommend.setNoScroll(true);

    }

    /**
     * Pager adapter backed by two parallel lists; a page's fragment and its title share the index
     * given by the order of addFrag calls.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Returns the stored instance rather than creating one; FragmentPagerAdapter calls this
         * only when no fragment for the position is already attached.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together so titles stay aligned with fragments; any failure is
         * only printed.
         */
        public void addFrag(Fragment fragment, String title) {
            try {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Title for the tab strip at the same index getItem uses.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Records the reminder state and swaps the icon between its cancel and set drawables.
     */
    public void setFlashsaleNotice(boolean hasSet) {
        hasNotice = hasSet;
        iv_set_notice_salebar_prepare.setImageResource(hasSet ? R.drawable.ic_goods_flashsale_cancel_notice : R.drawable.ic_goods_flashsale_set_notice);
    }

    /**
     * Shows at most the first two questions. A null or empty list hides the whole section, and
     * entries beyond the second are ignored.
     */
    public void setAsks(ArrayList<AskBean.DataBean> askList) {
        if (askList != null && askList.size() > 0) {
            ll_asks.setVisibility(View.VISIBLE);

            if (askList.size() > 0) {
                tv_ask_1.setText(askList.get(0).getGoodsQuestion());
                ll_ask_1.setVisibility(View.VISIBLE);
            } else {
                ll_ask_1.setVisibility(View.GONE);
            }

            if (askList.size() > 1) {
                tv_ask_2.setText(askList.get(1).getGoodsQuestion());
                ll_ask_2.setVisibility(View.VISIBLE);
            } else {
                ll_ask_2.setVisibility(View.GONE);
            }
        } else {
            ll_asks.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the same-class, treatment and match sections from one response, then sends the entry
     * tracking event. setTreatment has to come before the event because it sets currGoodsTreatNum,
     * which the event reports.
     */
    public void setTreatmentMatchSameclass(GoodsTreatmentModel goodsTreatmentModel) {
        sameclassGoods = goodsTreatmentModel.getData().getRecommendList();
        // Same-class goods start collapsed to at most three items.
        setSameclassMore(false);

        setTreatment(goodsTreatmentModel.getData().getTreatmentList());
        setViewpageMatchByOnlyFrag(vp_match, goodsTreatmentModel.getData().getCombinationList());

        // The tracker may be absent, and then nothing is sent. Keys and values are paired by
        // position: with no scene type 12 fields are sent, otherwise four scene fields are
        // appended for 16.
        if (ZhugeUtils.getInstance() != null) {
            if (TextUtils.isEmpty(getBaseAct().getSceneType())) {
                ZhugeUtils.getInstance().eventTrack("进入商品详情页",
                        Arrays.asList("药品名称", "药品金额", "套餐名称", "套餐id", "药品品牌", "药品一级分类", "药品二级分类",
                                "药品三级分类", "药店分类", "药品标识", "sku", "疗程优惠数量"),
                        Arrays.asList(
                                presenter.getPModelImpl().getGoodsBaseModel().getGoodsName(),
                                presenter.getPModelImpl().getGoodsBaseModel().getPrice() + "",
                                presenter.getPModelImpl().getGoodsBaseModel().getGroupName(),
                                presenter.getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                                presenter.getPModelImpl().getGoodsBaseModel().getBrandName(),
                                presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne(),
                                presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo(),
                                presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree(),
                                presenter.getPModelImpl().getGoodsBaseModel().getPharmacy().getPharmacySource(),
                                presenter.getPModelImpl().getGoodsBaseModel().getBrief(),
                                presenter.getPModelImpl().getGoodsBaseModel().getBn(),
                                currGoodsTreatNum + "")
                );
            } else {
            ZhugeUtils.getInstance().eventTrack("进入商品详情页",
                    Arrays.asList("药品名称", "药品金额", "套餐名称", "套餐id", "药品品牌", "药品一级分类", "药品二级分类",
                            "药品三级分类", "药店分类", "药品标识", "sku", "疗程优惠数量", "抢购类型", "场次名称", "场次状态", "位置序号"),
                    Arrays.asList(
                            presenter.getPModelImpl().getGoodsBaseModel().getGoodsName(),
                            presenter.getPModelImpl().getGoodsBaseModel().getPrice() + "",
                            presenter.getPModelImpl().getGoodsBaseModel().getGroupName(),
                            presenter.getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                            presenter.getPModelImpl().getGoodsBaseModel().getBrandName(),
                            presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne(),
                            presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo(),
                            presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree(),
                            presenter.getPModelImpl().getGoodsBaseModel().getPharmacy().getPharmacySource(),
                            presenter.getPModelImpl().getGoodsBaseModel().getBrief(),
                            presenter.getPModelImpl().getGoodsBaseModel().getBn(),
                            currGoodsTreatNum + "",
                            getBaseAct().getSceneType(),
                            getBaseAct().getSceneName(),
                            getBaseAct().getSceneStatus(),
                            getBaseAct().getSceneIndex())
            );
            }
        }
    }

    public void setMatchShow(boolean matchShow) {
        ll_match.setVisibility(matchShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Count the treatment picker currently shows; addToCart and the sheet's buttons read it when a
     * pack is selected.
     */
    public int getCurrTreatmentNum() {
        return currTreatmentNum;
    }

    /**
     * Returns the selected pack, or a fresh empty bean when the list is null or the index is out
     * of range; callers compare its goods id with 0 to tell whether a pack is chosen.
     */
    public GoodsTreatmentModel.DataBean.TreatmentListBean getCurrTreatment() {
        return treatmentList != null && currTreatmentIndex < treatmentList.size() ? treatmentList.get(currTreatmentIndex) : new GoodsTreatmentModel.DataBean.TreatmentListBean();
    }

    /**
     * Binds the treatment picker. It finds the pack matching the current goods, wires the tag
     * adapter, count watcher and plus/minus buttons, then seeds the count, price and stock text. A
     * null or empty list hides the section.
     */
    public void setTreatment(List<GoodsTreatmentModel.DataBean.TreatmentListBean> list) {
        treatmentList = list;
        if (list != null && list.size() > 0) {
            // There is no break, so if several packs match the current goods id the last one wins.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getGoodsId() == getBaseAct().getGoodsId()) {
                    currTreatmentIndex = i;
                    currGoodsTreatNum = list.get(i).getQuantity();
                }
            }

            ll_treatment.setVisibility(View.VISIBLE);
            // Mode 1 is single choice, the same mode the spec tags use.
            ftl_treatment.setTagCheckedMode(1);
            ftl_treatment.setLines(10);
            TresatmentAdapter tresatmentAdapter = new TresatmentAdapter(getBaseAct(), list, currTreatmentIndex) {
                @Override
                public void selectChange(int select) {
                    currTreatmentIndex = select;
                    currTreatmentNum = 1;
                    if (list.get(select).getStock() < 1) {
                        currTreatmentNum = 0;
                    }
                    tv_treatment_price.setText("金额：¥" + NumberUtils.subTwoAfterDotF(list.get(select).getSalePrice(currTreatmentNum) + ""));
                    tv_treatment_num.setText("" + currTreatmentNum);
                    //修改药品限购数量
                    treatPurchaseMaxNum = list.get(currTreatmentIndex).getSeckillLimit();
                    // Capped at 99, e.g. stock 5 allows 5 and stock 300 allows 99.
                    treatMaxCount = Math.min(99, list.get(currTreatmentIndex).getStock());

                    String stockText = "";
                    String limitText = "";
                    // Stock text appears only for 0 to 10 units and limit text only for a positive
                    // limit. With both, e.g. stock 3 and limit 2, the label reads 仅剩3件,限购2件.
                    if (list.get(currTreatmentIndex).getStock() >= 0 && list.get(currTreatmentIndex).getStock() <= 10) {
                        stockText = "仅剩" + list.get(currTreatmentIndex).getStock() + "件";
                    }
                    if (list.get(currTreatmentIndex).getSeckillLimit() > 0) {
                        limitText = "限购" + list.get(currTreatmentIndex).getSeckillLimit() + "件";

                    }
                    if (stockText.length() > 0 && limitText.length() > 0) {
                        tv_treatment_limit.setText(stockText + "," + limitText);
                    } else {
                        tv_treatment_limit.setText(stockText + limitText);
                    }
                }
            };
            // Removing the old watcher first stops repeated setTreatment calls from stacking
            // watchers that write into an older list.
            if (treatmentNumWatcher != null) {
                tv_treatment_num.removeTextChangedListener(treatmentNumWatcher);
            }
            // The watcher is attached before the count text is set below, so the initial count is
            // also written into the selected bean.
            tv_treatment_num.addTextChangedListener(treatmentNumWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the displayed count into the selected pack and redraws the tags; the
                    // label text is parsed with Integer.valueOf.
                    list.get(currTreatmentIndex).setCurrTreatmentNum(Integer.valueOf(s.toString()));
                    tresatmentAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            ftl_treatment.setAdapter(tresatmentAdapter);
            tresatmentAdapter.notifyDataSetChanged();

            String stockText = "";
            String limitText = "";
            if (list.get(currTreatmentIndex).getStock() >= 0 && list.get(currTreatmentIndex).getStock() <= 10) {
                stockText = "仅剩" + list.get(currTreatmentIndex).getStock() + "件";
            }
            if (list.get(currTreatmentIndex).getSeckillLimit() > 0) {
                limitText = "限购" + list.get(currTreatmentIndex).getSeckillLimit() + "件";

            }
            if (stockText.length() > 0 && limitText.length() > 0) {
                tv_treatment_limit.setText(stockText + "," + limitText);
            } else {
                tv_treatment_limit.setText(stockText + limitText);
            }
            // Seeding count: 1, or 0 when the matched pack has no stock.
            currTreatmentNum = 1;

            if (list.get(currTreatmentIndex).getStock() < 1) {
                currTreatmentNum = 0;
            }
            tv_treatment_num.setText("" + currTreatmentNum);
            tv_treatment_price.setText("金额：¥" + NumberUtils.subTwoAfterDotF(list.get(currTreatmentIndex).getSalePrice(currTreatmentNum) + ""));

            //修改药品限购数量

            treatPurchaseMaxNum = list.get(currTreatmentIndex).getSeckillLimit();
            // Same 99 cap as in selectChange; treatPurchaseMaxNum keeps the pack's raw limit.
            treatMaxCount = Math.min(99, list.get(currTreatmentIndex).getStock());
            iv_treatment_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus stops at 1 and never takes the count to 0.
                    if (currTreatmentNum > 1) {
                        tv_treatment_num.setText("" + --currTreatmentNum);
                        float price = list.get(currTreatmentIndex).getSalePrice(currTreatmentNum);
                        refreshDialogMinusAndPlusImage(currTreatmentNum, iv_treatment_minus, iv_treatment_plus, price);
                    }

                }
            });

            iv_treatment_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At the stock cap the click only shows a toast. At the special-price limit it
                    // shows a toast but still increments, e.g. limit 2, cap 10 and count 2 become
                    // 3.
                    if (currTreatmentNum >= treatMaxCount) {
                        ToastUtil.showToast("没有更多了");
                    } else {
                        if (treatPurchaseMaxNum > 0 && currTreatmentNum == treatPurchaseMaxNum) {
                            ToastUtil.showToast("特价仅限" + treatPurchaseMaxNum + "件");
                        }
                        tv_treatment_num.setText("" + ++currTreatmentNum);
                        float price = list.get(currTreatmentIndex).getSalePrice(currTreatmentNum);
                        refreshDialogMinusAndPlusImage(currTreatmentNum, iv_treatment_minus, iv_treatment_plus, price);
                    }
                }
            });
            tv_treatment_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the number picker with a fixed store of 99 and request code 3;
                    // onActivityResult writes the result back into currTreatmentNum and refreshes
                    // the price and buttons.
                    startActivityForResult(new Intent(getBaseAct(), GoodsDialogActivity.class)
                            .putExtra("store", 99).putExtra("cNum", currTreatmentNum), 3);
                }
            });


        } else {
            ll_treatment.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the height a match page reports and resizes the pager to it; a height of 0 falls back
     * to defaultheight.
     */
    public void setPageHeight(int h, int position) {
        matchFragHeights.set(position, h);
        int i = matchFragHeights.get(position) == 0 ? defaultheight : matchFragHeights.get(position);
        ViewGroup.LayoutParams layoutParams = vp_match.getLayoutParams();
        layoutParams.height = i;
        vp_match.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the recommendation pager from up to two models: index 0 becomes the
     * recommended-for-you tab and index 1 the brand tab, each only when it has data. The list must
     * hold at least one element, since index 0 is read without a size check.
     */
    public void setViewpageBrandRecommend(List<GoodsRecommendModel> recommendModels) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        fragments = new ArrayList<>();
        if (recommendModels.get(0) != null && recommendModels.get(0).getData() != null && recommendModels.get(0).getData().size() > 0) {
            fragment1 = new BrandRecommendFragment(recommendModels.get(0));
            fragments.add(fragment1);
            adapter.addFrag(fragment1, "为您推荐");
        }

        if (recommendModels.size() > 1 && recommendModels.get(1) != null && recommendModels.get(1).getData() != null && recommendModels.get(1).getData().size() > 0) {
            fragment2 = new BrandRecommendFragment(recommendModels.get(1));
            fragments.add(fragment2);
            adapter.addFrag(fragment2, "品牌专区");
        }

        ll_brand_recommend.setVisibility(fragments.size() > 0 ? View.VISIBLE : View.GONE);
        // With fewer than two tabs the text uses the hint colour and the indicator is transparent,
        // so a lone tab does not look selected.
        if (fragments.size() < 2) {
            tl_brand_recommend.setTextSelectColor(getResources().getColor(R.color.base_color_title_hint_text));
            tl_brand_recommend.setIndicatorColor(getResources().getColor(R.color.trans));
        } else {
            tl_brand_recommend.setTextSelectColor(getResources().getColor(R.color.base_color_button_bg_stroke));
            tl_brand_recommend.setIndicatorColor(getResources().getColor(R.color.base_color_button_bg_stroke));
        }

        vp_brand_recommend.setAdapter(adapter);
        // Keeps every page alive: the offscreen limit equals the page count.
        vp_brand_recommend.setOffscreenPageLimit(vp_brand_recommend.getAdapter().getCount());
        tl_brand_recommend.setViewPager(vp_brand_recommend);


    }
    /**
     * Retry entry point for the error view; it restarts loading with the existing presenter.
     */
    public void errorClick() {
        presenter.startLoadGoodsInfo();
    }
    /*-9.匹配推荐-*/

    /**
     * 仅作为标签页占位的空页面
     */
    @SuppressLint("ValidFragment")
    public static class SimpleCardFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(getContext());
        }
    }

    /**
     * 匹配推荐：标签只用于切换，内容由 ll_match_frag 中的单个 Fragment 显示
     */
    private void setViewpageMatchByOnlyFrag(ViewPager viewPager,
                                            List<GoodsTreatmentModel.DataBean.CombinationListBean> list) {
        // A null or empty list hides the match section. Otherwise the first combination shows at
        // once, and each tab change replaces ll_match_frag with a new fragment for that position.
        if (list != null && list.size() > 0) {
            ll_match.setVisibility(View.VISIBLE);
            // The content goes through the manager returned by getFragmentManager, while the tab
            // pager below is attached to the activity's support manager.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            GoodsMatchOneFragment goodsMatchFragment = new GoodsMatchOneFragment(0, list.get(0));
            fragmentTransaction.replace(R.id.ll_match_frag, goodsMatchFragment);
            fragmentTransaction.commit();

            // Placeholder pages exist only so the tab strip gets one tab per combination, titled
            // with its meal title.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getBaseAct().getSupportFragmentManager());
            for (int i = 0; i < list.size(); i++) {
                adapter.addFrag(new SimpleCardFragment(), list.get(i).getUnionMealTitle());
            }
            viewPager.setAdapter(adapter);
            tl_match.setViewPager(viewPager);
            // Reselecting the current tab does nothing; only a change of tab swaps the content
            // fragment.
            tl_match.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    GoodsMatchOneFragment goodsMatchFragment = new GoodsMatchOneFragment(position, list.get(position));
                    fragmentTransaction.replace(R.id.ll_match_frag, goodsMatchFragment);
                    fragmentTransaction.commit();
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        } else {
            ll_match.setVisibility(View.GONE);
        }
    }





    /**
     * 设置渐变 顶部bar透明渐变
     * @param isTrans 是否透明
     */
    public void setTopBar(boolean isTrans) {
        // Applies the two end states of the scroll fade directly. Clicks that switch to the
        // instruction or question pages call it with false, which gives the opaque white bar.
        if (isTrans) {
            getBaseAct().getTopBar().setBackgroundColor(Color.argb(0, 0, 0, 0));

            getBaseAct().getTopBarBack().setAlpha(0f);
            getBaseAct().getTopBarGoods().setAlpha(0f);
            getBaseAct().getTopBarInstruction().setAlpha(0f);
            getBaseAct().getTopBarAsks().setAlpha(0f);
            getBaseAct().getTopBarMore().setAlpha(0f);
            getBaseAct().getTopBarShare().setAlpha(0f);

            getBaseAct().getTopBarBackGray().setAlpha(1f);
            getBaseAct().getTopBarShareGray().setAlpha(1f);
            getBaseAct().getTopBarMoreGray().setAlpha(1f);
            getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
        } else {
            getBaseAct().getTopBar().setBackgroundColor(Color.argb(255, 255, 255, 255));

            getBaseAct().getTopBarBack().setAlpha(1f);
            getBaseAct().getTopBarGoods().setAlpha(1f);
            getBaseAct().getTopBarInstruction().setAlpha(1f);
            getBaseAct().getTopBarAsks().setAlpha(1f);
            getBaseAct().getTopBarMore().setAlpha(1f);
            getBaseAct().getTopBarShare().setAlpha(1f);

            getBaseAct().getTopBarBackGray().setAlpha(0f);
            getBaseAct().getTopBarShareGray().setAlpha(0f);
            getBaseAct().getTopBarMoreGray().setAlpha(0f);
            // Even in the opaque state the video close button shows when a video exists and page 0
            // is current.
            if (hasVideo && mVpImages.getCurrentItem() == 0) {
                getBaseAct().getTopBarVideoClose().setVisibility(View.VISIBLE);
            }else {
                getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void initListener() {

     /*-顶部区域-*/
        //顶部透明渐变
        // 1.监听TopBar的高度
        // 2.当滚动了一个TopBar的高度的时候TopBar UI完全显示


        final ViewTreeObserver vto = getBaseAct().getTopBar().getViewTreeObserver();
        // Waits for the first layout so the top bar has a real height. The listener removes itself
        // first so it runs once, and the scroll listener is only installed after that.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getBaseAct().getTopBar().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int topBarHeight = getBaseAct().getTopBar().getHeight();
                height = topBarHeight;

                // Three bands of scroll offset: at or above the top the bar is clear with grey
                // icons, between 0 and the bar height it fades, and beyond that it is opaque. If
                // the measured height were 0, any positive offset would land in the opaque band.
                mSvContent.setScrollViewListener(new CustScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(CustScrollView scrollView, int x, int y,
                                                int oldx, int oldy) {

                        //因为y的偏移量是不断累积的最终达到的是一个topBarHeight,
                        //所以y偏移量到topBarHeight的时候就显示完全了


                        //TopBar UI完全透明
                        if (y <= 0) {
                            getBaseAct().getTopBar().setBackgroundColor(Color.argb(0, 0, 0, 0));

                            getBaseAct().getTopBarBack().setAlpha(0f);
                            getBaseAct().getTopBarGoods().setAlpha(0f);
                            getBaseAct().getTopBarInstruction().setAlpha(0f);
                            getBaseAct().getTopBarAsks().setAlpha(0f);
                            getBaseAct().getTopBarMore().setAlpha(0f);
                            getBaseAct().getTopBarShare().setAlpha(0f);

                            getBaseAct().getTopBarBackGray().setAlpha(1f);
                            getBaseAct().getTopBarShareGray().setAlpha(1f);
                            getBaseAct().getTopBarMoreGray().setAlpha(1f);

                            if (hasVideo && mVpImages.getCurrentItem() == 0) {
                                getBaseAct().getTopBarVideoClose().setVisibility(View.VISIBLE);
                            }else {
                                getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
                            }

                        } else if (y > 0 && y <= height) {
                            //TopBar UI变化状况 (由不可见在完全显示)
                            //当手指我们滚动的偏移量y大于0小于topBarHeight的时候
                            //该界面随着y的值逐渐显示，y越大，显示的越完全
                            //动态设置我们的颜色的透明度
                            //255 * （y / topBarHeight）
                            float scale = (float) y / height;
                            float alpha = (255 * scale);

                            getBaseAct().getTopBar().setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            //根据我们的UI变化范围设置透明度梯度进行改变
                            //该UI的alpha透明度可以由0变化为1
                            getBaseAct().getTopBarBack().setAlpha(scale);
                            getBaseAct().getTopBarGoods().setAlpha(scale);
                            getBaseAct().getTopBarInstruction().setAlpha(scale);
                            getBaseAct().getTopBarAsks().setAlpha(scale);
                            getBaseAct().getTopBarMore().setAlpha(scale);
                            getBaseAct().getTopBarShare().setAlpha(scale);

                            getBaseAct().getTopBarBackGray().setAlpha((1 - scale));
                            getBaseAct().getTopBarShareGray().setAlpha((1 - scale));
                            getBaseAct().getTopBarMoreGray().setAlpha((1 - scale));

                            // Mid-fade the video close button is hidden whatever page is current.
                            getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
                        } else {
                            //TopBar UI完全显示
                            getBaseAct().getTopBar().setBackgroundColor(Color.argb(255, 255, 255, 255));

                            getBaseAct().getTopBarBack().setAlpha(1f);
                            getBaseAct().getTopBarGoods().setAlpha(1f);
                            getBaseAct().getTopBarInstruction().setAlpha(1f);
                            getBaseAct().getTopBarAsks().setAlpha(1f);
                            getBaseAct().getTopBarMore().setAlpha(1f);
                            getBaseAct().getTopBarShare().setAlpha(1f);

                            getBaseAct().getTopBarBackGray().setAlpha(0f);
                            getBaseAct().getTopBarShareGray().setAlpha(0f);
                            getBaseAct().getTopBarMoreGray().setAlpha(0f);

                            getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
                        }
                    }
                });

            }
        });


        // Keeps the index label, prescription mark, video time chip and video status in step with
        // the current page.
        mVpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (hasVideo) {
                        //第0页是视频，不计入图片序号
                        tv_img_index.setText(position + "/" + (pagerAdapter.getCount() - 1));
                        if (position == 0) {
                            tv_img_index.setVisibility(View.GONE);
                            ll_rx_mark.setVisibility(View.GONE);
                            ll_video_time.setVisibility(View.GONE);
                            getBaseAct().getTopBarVideoClose().setVisibility(View.VISIBLE);
                            pagerAdapter.setVideoStatus(3);
                        } else {
                            tv_img_index.setVisibility(View.VISIBLE);
                            ll_rx_mark.setVisibility(View.VISIBLE);
                            getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);

                            ll_video_time.setVisibility(View.VISIBLE);
                            pagerAdapter.setVideoStatus(4);
                        }
                    } else {
                        getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
                        tv_img_index.setVisibility(View.VISIBLE);
                        // Without a video pages are numbered from 1, e.g. page 0 of 3 reads 1/3.
                        tv_img_index.setText((position + 1) + "/" + pagerAdapter.getCount());
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException raised while updating is printed, and the page
                    // change still goes through.
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each of these routes into onClick, which dispatches by view id.
        ll_video_time.setOnClickListener(this);
        tv_tab_video.setOnClickListener(this);
        tv_tab_img.setOnClickListener(this);



        iv_set_notice_salebar_prepare.setOnClickListener(this);



        tv_sameclass_more.setOnClickListener(this);


        tv_asks_all.setOnClickListener(this);

        //一键购买
        ll_to_purchase.setOnClickListener(this);
        ll_spec.setOnClickListener(this);

        mLlFlash.setOnClickListener(this);
        tv_goods_instruction.setOnClickListener(this);
        mBtGoodsCollection.setOnClickListener(this);
        tv_goods_instruction_namebar.setOnClickListener(this);
        bt_goods_collection_namebar.setOnClickListener(this);

        mLlCoupons.setOnClickListener(this);
        mLlPromotions.setOnClickListener(this);
        mLlPharmacy.setOnClickListener(this);
        mLlPharmacyServices.setOnClickListener(this);
        mLlUnions.setOnClickListener(this);
        mLlComments.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the flash and pharmacy-services branches do nothing.
        int id = view.getId();
        if (id == R.id.ll_flash) {//点击闪购
        } else if (id == R.id.bt_goods_collection//收藏
                || id == R.id.bt_goods_collection_namebar) {
            clickCollection();
        } else if (id == R.id.ll_coupons) {//优惠券
            // Tracks the coupon click with 11 goods fields before showing the coupon list.
            if (ZhugeUtils.getInstance()!=null){
                //点击选择【优惠券】_商品详情页，{ "药品名称","药品金额","套餐名称","套餐id","药品品牌","药品一级分类","药品二级分类","药品三级分类","药店分类","药品标识","sku"}
                ZhugeUtils.getInstance().eventTrack("点击选择【优惠券】_商品详情页", Arrays.asList("药品名称","药品金额","套餐名称","套餐id","药品品牌","药品一级分类","药品二级分类","药品三级分类","药店分类","药品标识","sku"), Arrays.asList(presenter.getPModelImpl().getGoodsBaseModel().getGoodsName()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getPrice()+""
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGroupName()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGroupId()+""
                        ,presenter.getPModelImpl().getGoodsBaseModel().getBrandName()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getPharmacy().getPharmacySource()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getBrief()
                        ,presenter.getPModelImpl().getGoodsBaseModel().getBn()));
            }
            toShowCoupons();
        } else if (id == R.id.ll_promotions) {//促销活动
            toShowActivities();
        } else if (id == R.id.ll_pharmacy) {//药店
            toPharmacyActivity();
        } else if (id == R.id.ll_pharmacy_services) {//药店服务
        } else if (id == R.id.ll_unions) {//套餐
            // Loads the set-meal data through the presenter rather than opening a screen here.
            presenter.getUnionData();
        } else if (id == R.id.ll_comments) {//查看全部评论
            toComment();
        } else if (id == R.id.ll_spec) {//点击维度_选择规格型号
            // Type 0 opens the spec sheet with its full button row instead of a single confirm
            // button.
            beforeBuyDlg(0);
        } else if (id == R.id.ll_to_purchase) {//内购专题
            // Opens the in-app web page for the internal-purchase topic with an empty title and
            // the left button hidden.
            startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/web")).putExtra("title", "").putExtra("hideLfteBtn", true).putExtra("url", presenter.getPModelImpl().getInternalPurchaseSpecialUrl()));
            if (ZhugeUtils.getInstance()!=null){
                ZhugeUtils.getInstance().eventTrack("进入内购专题页_商品详情页", null, null);
            }
        } else if (id == R.id.tv_goods_instruction//说明书
                || id == R.id.tv_goods_instruction_namebar) {
            try {
                // Page 1 of the content pager is the instruction page, and setTopBar(false) makes
                // the bar opaque there; any exception is swallowed.
                getBaseAct().getVpContent().setCurrentItem(1);
                getBaseAct().setInstructionToSpecPage();
                setTopBar(false);
            } catch (Exception e) {
            }
        } else if (id == R.id.tv_asks_all) {
            try {
                // Goes to content page 2, the same page toComment opens.
                getBaseAct().getVpContent().setCurrentItem(2);
                setTopBar(false);
            } catch (Exception e) {
            }
        } else if (id == R.id.tv_sameclass_more) {
            // The button text holds the expanded state: the collapsed label expands the list and
            // any other text collapses it.
            if ("查看更多同类商品".equals(tv_sameclass_more.getText().toString())) {
                tv_sameclass_more.setText("收起同类商品");
                tv_sameclass_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_gray, 0);
                setSameclassMore(true);
            } else {
                tv_sameclass_more.setText("查看更多同类商品");
                tv_sameclass_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0);
                setSameclassMore(false);
            }
        } else if (id == R.id.ll_video_time) {
            // Jumps back to the video page only when a video exists and the pager has created
            // children.
            if (hasVideo && null != mVpImages && mVpImages.getChildCount() > 0) {
                mVpImages.setCurrentItem(0);
            }
        } else if (id == R.id.iv_set_notice_salebar_prepare) {
            //闪购预售提醒设置
            activity.toDoSomethingWithLogin(new LoginOnResult() {
                @Override
                protected void todo() {
                    presenter.setRemind(hasNotice ? 1 + "" : 0 + "", presenter.getPModelImpl().getPurchaseId());
                }
            });
        }
    }


    //切换图文或者视频的标签
    private void setImgVideoTab(boolean isVideo) {
        if (isVideo) {//视频
            tv_tab_img.setTextColor(getResources().getColor(R.color.main_color));
            tv_tab_img.setBackgroundResource(R.drawable.bg_goods_img_video_white_r);
            tv_tab_video.setTextColor(getResources().getColor(R.color.white));
            tv_tab_video.setBackgroundResource(R.drawable.bg_goods_img_video_red_l);
        } else {
            tv_tab_img.setTextColor(getResources().getColor(R.color.white));
            tv_tab_img.setBackgroundResource(R.drawable.bg_goods_img_video_red_r);
            tv_tab_video.setTextColor(getResources().getColor(R.color.main_color));
            tv_tab_video.setBackgroundResource(R.drawable.bg_goods_img_video_white_l);
        }
    }

    //是否显示更多商品,显示自动隐藏"查看更多"的按钮,或者显示"查看更多"的按钮
    public void setSameclassMore(boolean showMore) {
        //只有无库存时才显示同类商品
        if (presenter.getPModelImpl().getStore() > 0 //有库存
                || null == sameclassGoods || sameclassGoods.size() <= 0) {//同类数量为空
            ll_sameclass.setVisibility(View.GONE);
        } else {
            ll_sameclass.setVisibility(View.VISIBLE);
            if (sameclassGoods.size() < 4) {//<4
                tv_sameclass_more.setVisibility(View.GONE);
                setSameclassGoodsItem(sameclassGoods.size());
            } else {
                tv_sameclass_more.setVisibility(View.VISIBLE);
                if (showMore) {//显示更多
                    setSameclassGoodsItem(sameclassGoods.size());
                } else {
                    setSameclassGoodsItem(3);
                }
            }
        }
    }

    //显示同类商品
    public void setSameclassGoodsItem(int size) {
        // Rebuilds the list from the first size items; a size larger than the list is ignored and
        // leaves the old rows in place.
        if (size <= sameclassGoods.size()) {
            ll_sameclass_goods.removeAllViews();
            for (int i = 0; i < size; i++) {
                final GoodsTreatmentModel.DataBean.RecommendListBean itemGoodsBean = sameclassGoods.get(i);
                View itemView = LayoutInflater.from(getBaseAct()).inflate(R.layout.item_sameclass_goods, null);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(sameclassGoods.get(i).getSkuTitle());
                ((TextView) itemView.findViewById(R.id.tv_spec)).setText(sameclassGoods.get(i).getSpecification());
                NumberUtils.setFormatPrice(((TextView) itemView.findViewById(R.id.tv_price))
                        , "¥" + NumberUtils.subTwoAfterDotF(sameclassGoods.get(i).getSalePrice() + ""));
                //设置主图片
                GlideHelper.loadmainImg(sameclassGoods.get(i).getMainImageUrl(), ((ImageView) itemView.findViewById(R.id.iv_img)));

                // Opens the detail page of the tapped item, passing ids as strings and the current
                // goods name as the source.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/goods"))
                                .putExtra("pharmacyId", "" + itemGoodsBean.getPharmacyId())
                                .putExtra("goodsId", "" + itemGoodsBean.getGoodsId())
                                .putExtra("goodsfromgoods", "" + getBaseAct().getGoodsName())
                                .putExtra("goodsfrom", "点击同类商品_商品详情页")
                                .putExtra("goodslistimg", itemGoodsBean.getMainImageUrl()));
                    }
                });
                ll_sameclass_goods.addView(itemView);
            }
        }
    }

    @Override
    public void hasData(boolean hasData, int widgetIndex) {
        if (!hasData) {//没获取到数据,显示网络错误的控件
            parentFragment.showErrorView(View.VISIBLE, widgetIndex);
        } else {
            parentFragment.showErrorView(View.GONE, widgetIndex);
        }
    }

    @Override
    public void setPurchase(boolean hasPurchase, boolean isPurchasePrepare, boolean isWarn, boolean canWarn) {

        if (!hasPurchase) {//不是闪购
            mLlFlash.setVisibility(View.GONE);
            ll_salebar_prepare.setVisibility(View.GONE);
        } else {
            if (isPurchasePrepare) {
                mLlFlash.setVisibility(View.GONE);
                ll_salebar_prepare.setVisibility(View.VISIBLE);
                setFlashsaleNotice(isWarn);
                iv_set_notice_salebar_prepare.setVisibility(canWarn?View.VISIBLE:View.GONE);
                v_line_set_notice_salebar_prepare.setVisibility(canWarn?View.VISIBLE:View.GONE);
            }else{
                mLlFlash.setVisibility(View.VISIBLE);
                ll_salebar_prepare.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownCallBack != null) {
            CountDownUtils.sotpCountDown(new WeakReference<>((View) mLlFlash), countDownCallBack);
        }
        if (null!=countDownPreCallBack){
            CountDownUtils.sotpCountDown(new WeakReference<>(ll_salebar_prepare), countDownPreCallBack);
        }
        if (noticeCountDownTimer != null) {
            noticeCountDownTimer.cancel();
        }
        CouponShowUtils.clear();
    }

    @Override
    public void setPurchaseTimes(long mEndSecond) {
        if (mEndSecond > 0) {// 有秒杀时间 需要做倒计时显示
            countDownCallBack = new CountDownUtils.CountDownCallBack() {
                @Override
                public void nextShow(CountDownUtils.TimeUnit timeUnit, View viewContainer) {
                    TextView tv_time_1 = (TextView) viewContainer.findViewById(R.id.tv_time_1);
                    TextView tv_time_2 = (TextView) viewContainer.findViewById(R.id.tv_time_2);
                    TextView tv_time_3 = (TextView) viewContainer.findViewById(R.id.tv_time_3);
                    String day = NumberUtils.addToTwoNumber(timeUnit.getmDay());
                    // Days fold into the hour field, e.g. 1 day and 3 hours show 27: before the
                    // minutes and seconds.
                    String hour = NumberUtils.addToTwoNumber(timeUnit.getmDay() * 24 + timeUnit.getmHour());
                    String minute = NumberUtils.addToTwoNumber(timeUnit.getmMinute());
                    String second = NumberUtils.addToTwoNumber(timeUnit.getmSecond());
                    tv_time_1.setText(hour + ":");
                    tv_time_2.setText(minute + ":");
                    tv_time_3.setText("" + second);
                }

                @Override
                public void finishShow(View viewContainer) {
                    //重新请求数据 刷新子布局 (判断已经开始,下一个秒杀开始时间,)
                    initPresenter();
                }
            };
            CountDownUtils countDownUtils = new CountDownUtils(mEndSecond, new WeakReference<>((View) mLlFlash), countDownCallBack);
            countDownUtils.start();

        }
    }
    //设置闪购价格现价
    public void setFlashsalePreparePrice(float razor) {
        // Formats the pre-sale price with a yen sign through NumberUtils.
        tv_goods_price_salebar_prepare.setText("¥" + NumberUtils.subTwoAfterDotF(razor));
    }

    //设置闪购预售倒计时

    public void setFlashsalePrepare(long mStartSecond, String front_show_time, long noticeEndSecond) {
        // Needs the model's flash-sale begin time; when it is empty nothing changes. Any
        // exception, such as a parse failure, is printed and leaves the bar as it was.
        try {
            //秒杀开始时间为空，则不显示
            if (!TextUtils.isEmpty(presenter.getPModelImpl().getGoodsPmtModel().getData().getPurchase_begin_time())) {

                // Parses the server's current date and derives the end of the next day from it;
                // both times use the yyyy-MM-dd HH:mm:ss pattern.
                long curentTimeEndSecond = TimeUtils.getMillisNextDayFinish(TimeUtils.getTimeByString(presenter.getPModelImpl().getGoodsPmtModel().getData().getNowdate(), "yyyy-MM-dd HH:mm:ss"));
                long mStartTimeFromStart = TimeUtils.getTimeByString(presenter.getPModelImpl().getGoodsPmtModel().getData().getPurchase_begin_time(), "yyyy-MM-dd HH:mm:ss");
                if (noticeEndSecond > 0) {
                    // CountDownTimer takes its length in milliseconds and ticks every second here;
                    // only onFinish does work, hiding the reminder toggle and its divider.
                    CountDownTimer countDownTimer = new CountDownTimer(noticeEndSecond, 1000L) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            iv_set_notice_salebar_prepare.setVisibility(View.GONE);
                            v_line_set_notice_salebar_prepare.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                    // The new timer starts before the previous one is cancelled and replaced, so
                    // only the latest timer stays referenced for onDestroy.
                    if (noticeCountDownTimer != null) {
                        noticeCountDownTimer.cancel();
                    }
                    noticeCountDownTimer = countDownTimer;

                }
                // A non-positive start time hides the bar, a start beyond the end of tomorrow
                // shows the fixed front_show_time text, and anything else runs a live countdown.
                if (mStartSecond <= 0) {//未开始或者已经结束 什么都不显示
                    ll_salebar_prepare.setVisibility(View.GONE);
                } else if (mStartTimeFromStart > curentTimeEndSecond) {//开始时间晚于明天结束时间
                    ll_salebar_prepare.setVisibility(View.VISIBLE);
                    tv_time_salebar_prepare.setText(front_show_time);
                } else {
                    ll_salebar_prepare.setVisibility(View.VISIBLE);

                    countDownPreCallBack = new CountDownUtils.CountDownCallBack() {
                        @Override
                        public void nextShow(CountDownUtils.TimeUnit timeUnit, View viewContainer) {
                            String day = NumberUtils.addToTwoNumber(timeUnit.getmDay());
                            String hour = NumberUtils.addToTwoNumber(timeUnit.getmDay() * 24 + timeUnit.getmHour());
                            String minute = NumberUtils.addToTwoNumber(timeUnit.getmMinute());
                            String second = NumberUtils.addToTwoNumber(timeUnit.getmSecond());
                            // Shows hours, with days folded in, then minutes and seconds after the
                            // starts-in prefix.
                            tv_time_salebar_prepare.setText("距开始" + hour + ":" + minute + ":" + second);
                        }

                        @Override
                        public void finishShow(View viewContainer) {
                            //重新请求数据 刷新子布局 (判断已经开始,下一个秒杀开始时间,)
                            initPresenter();
                        }
                    };
                    CountDownUtils countDownUtils = new CountDownUtils(mStartSecond, new WeakReference<>(ll_salebar_prepare), countDownPreCallBack);
                    countDownUtils.start();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击跳转去闪购
    @Override
    public void toFlashActivity() {
        startActivity(new Intent(getBaseAct(), FlashSaleActivity.class));
    }


    public void setBigFlashImgUrl(String bigFlashImgUrl, String flashFrameImg) {
        // Ignored when empty; pagerAdapter must already exist from setGoodPictures.
        if (!TextUtils.isEmpty(bigFlashImgUrl)) {
            pagerAdapter.setBigFlashUrl(bigFlashImgUrl, flashFrameImg);
        }
    }


    public void setVideoTime(String timeLong) {
        // Turns a colon time into prime marks, e.g. 01:30 becomes 01′30″. Every colon is replaced,
        // so 1:02:03 becomes 1′02′03″; values without a colon are ignored.
        if (!TextUtils.isEmpty(timeLong) && timeLong.contains(":")) {
            timeLong = timeLong.replace(":", "′");
            timeLong = timeLong + "″";
            tv_video_time.setText(timeLong);
        }
    }


    public void setVideoClose() {
        // Moves off the video page to the first image; getChildCount counts pages the pager has
        // already created, not adapter items.
        if (hasVideo) {
            if (mVpImages.getChildCount() > 1)
                mVpImages.setCurrentItem(1);
        }
    }

    @Override
    public void setGoodPictures(List<String> goodsImages, List<String> goodsBigImages, String video) {
        // Builds a fresh adapter each time. With a video, the first image, or an empty string when
        // there is none, is inserted at index 0 as the video slot, e.g. images [a, b] become [a,
        // a, b].
        pagerAdapter = new GoodsDetailImagePagerAdapter(getBaseAct());
        List<String> goodsVideoImages = new ArrayList<>();
        goodsVideoImages.addAll(goodsImages);
        // Only a non-empty string containing http counts as a video.
        this.hasVideo = !TextUtils.isEmpty(video) && video.contains("http");
        if (hasVideo) {//如果有视频,则第一张设置为视频图
            tv_img_index.setVisibility(View.GONE);

            if (null != goodsImages && goodsImages.size() > 0) {
                goodsVideoImages.add(0, goodsImages.get(0));
            } else {
                goodsVideoImages.add(0, "");
            }
        } else {
            tv_img_index.setVisibility(View.VISIBLE);
            tv_img_index.setText("1/" + goodsImages.size());
        }
        pagerAdapter.setImgList(goodsVideoImages, goodsBigImages, video);
        mVpImages.setAdapter(pagerAdapter);
        // One image or none hides the indicator and index label. With a video this still counts
        // the original images, so [a] plus a video gives two pages and no indicator.
        if (null != goodsImages && goodsImages.size() <= 1) {
            mPagerIndicator.setVisibility(View.GONE);//只有一张图片的情况下隐藏指示器
            tv_img_index.setVisibility(View.GONE);
        } else {
            mPagerIndicator.setViewPager(mVpImages);//为ViewPager绑定指示器
        }
        // With a video the pager starts on the first image, provided it already has more than one
        // child.
        if (hasVideo) {//设置显示第二页
            if (mVpImages.getChildCount() > 1)
                mVpImages.setCurrentItem(1);
        }
    }

    //商品名称
    @Override
    public void setGoodName(String name, String pharSource) {
        // Self-run and third-party sources get a tag image: two leading spaces are added, and the
        // first is replaced by an ImageSpan while the second is left as a gap.
        if ("b2cSelf".equals(pharSource)) {
            SpannableString spanGoodsName = new SpannableString("  " + name);
            ImageSpan image = new ImageSpan(getBaseAct(), R.drawable.bg_goods_tag, ImageSpan.ALIGN_BASELINE);
            spanGoodsName.setSpan(image, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvGoodsName.setText(spanGoodsName);
        } else if ("b2cThird".equals(pharSource)) {
            SpannableString spanGoodsName = new SpannableString("  " + name);
            ImageSpan image = new ImageSpan(getBaseAct(), R.drawable.bg_goods_tag_third, ImageSpan.ALIGN_BASELINE);
            spanGoodsName.setSpan(image, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvGoodsName.setText(spanGoodsName);
        } else {
            mTvGoodsName.setText(name);
        }
        // getLineCount returns 0 before the text has been laid out, so a call made before layout
        // also takes this branch.
        if (mTvGoodsName.getLineCount() < 3) {
            mTvGoodsName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

    }

    //商品简介

    /**
     * @param val       简介内容
     * @param activeStr 活动前缀标识 如 【活动】
     * @param activeUrl 活动链接
     */
    @Override
    public void setGoodBrief(String val, String activeStr, String activeUrl) {
        // Only a non-empty brief is shown. The activity suffix is red, and it is also underlined
        // and tappable when a URL is given; e.g. a 10-character brief gets the span from 10 to the
        // end.
        if (!TextUtils.isEmpty(val)) {
            if (TextUtils.isEmpty(val)) {
                val = "";
            }
            if (TextUtils.isEmpty(activeStr)) {
                activeStr = "";
            }
            SpannableString spanStr = new SpannableString(val + activeStr);
            spanStr.setSpan(new ForegroundColorSpan(Color.RED), val.length(), spanStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(activeUrl)) {
                spanStr.setSpan(new UnderlineSpan(), val.length(), spanStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvGoodsBrief.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToWeb(activeUrl);
                    }
                });
            }
            mTvGoodsBrief.setText(spanStr);
            mTvGoodsBrief.setVisibility(View.VISIBLE);
        } else {
            mTvGoodsBrief.setVisibility(View.GONE);
        }

    }

    //商品规格
    @Override
    public void setGoodSpec(String spec) {
        // The page keeps the full spec line, while the sheet label drops the 规格： prefix and trims
        // it. The arrow and click are enabled only with more than one spec tag.
        mTvGoodsSpec.setText(spec);
        tv_spec.setText(spec.replace("规格：", "").trim());
        if (presenter.getPModelImpl().getSpecTags().size() > 1) {
            iv_spec_arrow.setVisibility(View.VISIBLE);
            ll_spec.setEnabled(true);
        } else {
            iv_spec_arrow.setVisibility(View.INVISIBLE);
            ll_spec.setEnabled(false);
        }
    }

    //商品价格
    @Override
    public void setGoodPrice(float price, float oldPrice, float pruchasePrice, boolean isInternalPurchase) {
        // Only a non-zero old price that differs from the sale price replaces mOldPrice.
        if (oldPrice != 0 && price != oldPrice) {
            mOldPrice = oldPrice;
        }
        tv_goods_oldprice_salebar.setText("¥" + NumberUtils.subTwoAfterDotF("" + mOldPrice));
        tv_goods_oldprice_salebar.getPaint().setStrikeThruText(true);//中划线
        NumberUtils.setFormatPrice(tv_goods_price_salebar, "¥" + NumberUtils.subTwoAfterDotF("" + price));

        mTvGoodsPrice.setBackgroundColor(getBaseAct().getResources().getColor(R.color.white));

        if (isInternalPurchase) {
            if (presenter != null && presenter.getPModelImpl() != null && presenter.getPModelImpl().isPurchase()
                    && !presenter.getPModelImpl().isPurchasePrepare()) {
                // E.g. sale price 50 and purchase price 45 show ¥45.
                NumberUtils.setFormatPrice(tv_pruchase_price, "¥" + NumberUtils.subTwoAfterDotF("" + Math.min(pruchasePrice, price)));
                mTvGoodsPrice.setVisibility(View.GONE);
                bt_goods_collection_namebar.setVisibility(View.GONE);
                tv_goods_instruction_namebar.setVisibility(View.GONE);
                ll_pruchase_price_bar.setVisibility(View.VISIBLE);
            } else {
                tv_pruchase_price.setText("¥" + NumberUtils.subTwoAfterDotF(pruchasePrice));
                mTvGoodsPrice.setVisibility(View.VISIBLE);
            }
            // Clears any strike-through, so the purchase price is drawn as a normal price.
            tv_pruchase_price.getPaint().setStrikeThruText(false);
            tv_pruchase_price.setTextColor(getBaseAct().getResources().getColor(R.color.base_color_title_text));
            NumberUtils.setFormatPrice(mTvGoodsPrice, "¥" + NumberUtils.subTwoAfterDotF("" + price));

            iv_pruchase_icon.setVisibility(View.VISIBLE);

            String url = presenter.getPModelImpl().getInternalPurchaseSpecialUrl();
            // Needs a non-empty URL starting with http; the https test is already covered by the
            // http prefix.
            if (TextUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("https"))) {
                ll_to_purchase.setVisibility(View.GONE);
            } else {
                ll_to_purchase.setVisibility(View.VISIBLE);
            }
        } else {
            if (presenter != null && presenter.getPModelImpl() != null && presenter.getPModelImpl().isPurchase()
                    && !presenter.getPModelImpl().isPurchasePrepare()) {
                bt_goods_collection_namebar.setVisibility(View.VISIBLE);
                tv_goods_instruction_namebar.setVisibility(View.VISIBLE);
                ll_pruchase_price_bar.setVisibility(View.GONE);
            } else {
                bt_goods_collection_namebar.setVisibility(View.GONE);
                tv_goods_instruction_namebar.setVisibility(View.GONE);
                ll_pruchase_price_bar.setVisibility(View.VISIBLE);
            }
            NumberUtils.setFormatPrice(mTvGoodsPrice, "¥" + NumberUtils.subTwoAfterDotF("" + price));
            iv_pruchase_icon.setVisibility(View.GONE);
            ll_to_purchase.setVisibility(View.GONE);
            tv_pruchase_price.setVisibility(View.GONE);
        }

        // Stored after the labels are drawn, so this price becomes the struck-through value for
        // the next call unless that call brings its own old price.
        mOldPrice = price;
        if (price <= 0 || isGift || good_type_offline) {
            tv_goods_price_salebar.setText("暂无报价");
            tv_goods_price_salebar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTvGoodsPrice.setText("暂无报价");
            mTvGoodsPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    //限购规则 限购数量 库存数量
    @Override
    public void setGoodBuyLimitAndNumberAndStore(String limit, String number, String store) {
    }

    /**
     * 设置收藏状态
     *
     * @param hasCollection
     * @param isClick
     */
    @Override
    public void setGoodCollection(boolean hasCollection, boolean isClick) {
        // Updates the name-bar and bottom collection buttons together and stores the flag
        // clickCollection uses to choose add or delete. The follow event is sent only for a click
        // that leaves the goods collected, detected from the bottom button text.
        this.hasCollection = hasCollection;
        if (hasCollection) {
            bt_goods_collection_namebar.setText("已收藏");
            bt_goods_collection_namebar.setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));
            bt_goods_collection_namebar.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_goods_collection_checked), null, null);
            /*底部tab*/
            mBtGoodsCollection.setText("已收藏");
            mBtGoodsCollection.setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));
            mBtGoodsCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_goods_collection_checked), null, null);
        } else {
            bt_goods_collection_namebar.setText("收藏");
            bt_goods_collection_namebar.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
            bt_goods_collection_namebar.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_goods_collection), null, null);
            /*底部tab*/
            mBtGoodsCollection.setText("收藏");
            mBtGoodsCollection.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
            mBtGoodsCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_goods_collection), null, null);
        }

        /*诸葛埋点*/
        if (isClick && mBtGoodsCollection.getText().toString().equals("已收藏") && ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击关注药品_商品详情页", Arrays.asList("药品名称"),
                    Arrays.asList(getBaseAct().getGoodsName()));
        }
    }

    //收藏
    @Override
    public void clickCollection() {
        // Login-gated toggle based on the last state set through setGoodCollection.
        toDoSomethingWithLogin(new LoginOnResult() {
            @Override
            protected void todo() {
                if (hasCollection) {
                    presenter.delCollection();
                } else {
                    presenter.addCollection();
                }
            }
        });
    }

    /**
     * @param list_show             到手价相关的数据 可能有多个
     * @param list_goods_promotions 活动相关的数据 可能有多个
     */
    @Override
    public void setCouponsPromotions(List<String> list_show, List<PromotionBean> list_goods_promotions) {
        // Each list decides its own row; the outer block hides only when both rows are hidden.
        if (list_show != null && list_show.size() > 0) {
            mLlCoupons.setVisibility(View.VISIBLE);
            setCoupons(list_show);
        } else {
            mLlCoupons.setVisibility(View.GONE);
        }
        if (list_goods_promotions != null && list_goods_promotions.size() > 0) {
            mLlPromotions.setVisibility(View.VISIBLE);
            setActivities(list_goods_promotions);
        } else {
            mLlPromotions.setVisibility(View.GONE);
        }
        if (mLlCoupons.getVisibility() == View.GONE && mLlPromotions.getVisibility() == View.GONE) {
            mLlCouponsPromotions.setVisibility(View.GONE);
        } else {
            mLlCouponsPromotions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置优惠券信息
     *
     * @param list_show_coupons 可能有多个
     */
    public void setCoupons(List<String> list_show_coupons) {
        // Fills up to two coupon labels in order. Extra entries are dropped, and labels beyond the
        // list size keep their previous state.
        if (list_show_coupons.size() > 0) {
            ll_can_promotions.setVisibility(View.VISIBLE);
        }
        List<TextView> tvList = new ArrayList<>();
        tvList.add(mTvCoupon1);
        tvList.add(mTvCoupon2);

        int size = 0;
        if (list_show_coupons.size() > tvList.size()) {
            size = tvList.size();
        } else {
            size = list_show_coupons.size();
        }
        for (int i = 0; i < size; i++) {
            tvList.get(i).setText(list_show_coupons.get(i));
            tvList.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置活动信息
     *
     * @param list_goods_promotions 可能有多个
     */
    public void setActivities(List<PromotionBean> list_goods_promotions) {
        // Fills up to two promotion rows. The activity type picks the badge: 8, 9 and 18 get a
        // solid red badge with white text, 4 a round one, 5 and 16 their own drawable, and all
        // others an outlined red badge.
        if (list_goods_promotions.size() > 0) {
            ll_can_promotions.setVisibility(View.VISIBLE);
        }
        List<TextView> ivList = new ArrayList<>();
        ivList.add(mIvPromotion1);
        ivList.add(mIvPromotion2);
        List<TextView> tvList = new ArrayList<>();
        tvList.add(mTvPromotion1Text);
        tvList.add(mTvPromotion2Text);

        List<LinearLayout> llList = new ArrayList<>();
        llList.add(mLlPromotion1);
        llList.add(mLlPromotion2);

        List<ImageView> ivMarkList = new ArrayList<>();
        ivMarkList.add(iv_coupon_mark_1);
        ivMarkList.add(iv_coupon_mark_2);

        List<ImageView> ivMarkMoreList = new ArrayList<>();
        ivMarkMoreList.add(iv_coupon_mark_more_1);
        ivMarkMoreList.add(iv_coupon_mark_more_2);

        List<View> llShipList = new ArrayList<>();
        llShipList.add(ll_ship_txt_1);
        llShipList.add(ll_ship_txt_2);

        List<ImageView> ivShipMoreList = new ArrayList<>();
        ivShipMoreList.add(iv_ship_logo_more_1);
        ivShipMoreList.add(iv_ship_logo_more_2);

        int size = 0;
        if (list_goods_promotions.size() > tvList.size()) {
            size = tvList.size();
        } else {
            size = list_goods_promotions.size();
        }
        for (int i = 0; i < size; i++) {
            int Rid = 0;
            String actTxt = list_goods_promotions.get(i).getActivityTypeName();
            int txtColor = 0;
            switch (list_goods_promotions.get(i).getActivityType()) {
                case 1:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 2:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 3:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 4:
                    Rid = R.drawable.bg_red_round;
                    txtColor = R.color.main_color;
                    break;
                case 5:
                    Rid = R.drawable.bg_cx_zhifujian;
                    txtColor = R.color.main_color;
                    break;
                case 8:
                    Rid = R.drawable.bg_corners_red_soild;
                    txtColor = R.color.white;
                    break;
                case 9:
                    Rid = R.drawable.bg_corners_red_soild;
                    txtColor = R.color.white;
                    break;
                case 13:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 14:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 16:
                    Rid = R.drawable.bg_cx_zhifujian;
                    txtColor = R.color.main_color;
                    break;
                case 18:
                    Rid = R.drawable.bg_corners_red_soild;
                    txtColor = R.color.white;
                    break;

                default:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
            }
            llList.get(i).setVisibility(View.VISIBLE);
            ivList.get(i).setVisibility(View.VISIBLE);
            if (Rid != 0) {
                ivList.get(i).setBackgroundResource(Rid);
                ivList.get(i).setText(actTxt);
                ivList.get(i).setTextColor(getViewSelf().getResources().getColor(txtColor));
            }
            tvList.get(i).setVisibility(View.VISIBLE);
            tvList.get(i).setText(list_goods_promotions.get(i).getActivityName());

            // Type 14 with a ship city shows the shipping text and an info icon that opens the
            // city text in a dialog. Otherwise both are INVISIBLE and keep their space.
            if (list_goods_promotions.get(i).getActivityType() == 14
                    && !TextUtils.isEmpty(list_goods_promotions.get(i).getShipCity())) {
                llShipList.get(i).setVisibility(View.VISIBLE);
                ivShipMoreList.get(i).setVisibility(View.VISIBLE);
                final String s = list_goods_promotions.get(i).getShipCity();
                ivShipMoreList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBaseAct().showInfoDialog("", "" + s, "我知道了", "", null, true);
                    }
                });
            } else {
                llShipList.get(i).setVisibility(View.INVISIBLE);
                ivShipMoreList.get(i).setVisibility(View.INVISIBLE);
            }

            final PromotionBean bean = list_goods_promotions.get(i);
            String imgUrl = bean.getRoleLogo();
            // A role logo replaces the text badge; when the role also has a document, both the
            // logo and a more icon open it in a dialog.
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideHelper.loadmainNoPlaceholderImg(imgUrl, ivMarkList.get(i));
                if (!TextUtils.isEmpty(bean.getRoleDoc())) {
                    ivMarkMoreList.get(i).setVisibility(View.VISIBLE);
                    ivMarkMoreList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseAct().showInfoDialog("", "\n\n" + bean.getRoleDoc() + "\n", "我知道了", "", null, true);
                        }
                    });
                    ivMarkList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseAct().showInfoDialog("", "\n\n" + bean.getRoleDoc() + "\n", "我知道了", "", null, true);
                        }
                    });
                }
                ivMarkList.get(i).setVisibility(View.VISIBLE);
                ivList.get(i).setVisibility(View.GONE);
            } else {
                ivMarkList.get(i).setVisibility(View.GONE);
                ivMarkMoreList.get(i).setVisibility(View.GONE);
                ivList.get(i).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 显示促销活动
     */
    @Override
    public void toShowActivities(){
        // Bottom sheet listing the model's promotions with inset dividers. An activity tap opens
        // search results unless the id is empty or "14"; a gift tap tracks the event and opens a
        // new detail screen for the gift.
        dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_activities))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        TextView tv_dialog_name = (TextView) dialogPlus.findViewById(R.id.tv_dialog_title);
        tv_dialog_name.setText("促销");
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus != null && dialogPlus.isShowing()){
                    dialogPlus.dismiss();
                }
            }
        });
        RecyclerView rvContent = (RecyclerView) dialogView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getBaseAct().getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(DensityUtil.dip2px(51),1)
                .showLastDivider()
                .build());
        rvContent.setAdapter(new PromotionAdapter(getBaseAct(), presenter.getPModelImpl().getPromotion()) {
            @Override
            public void toActivityGoodsList(String activityId, String activityText){
                if(!TextUtils.isEmpty(activityId)&&!"14".equals(activityId)){
                    getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/searchResult"))
                            .putExtra("activityId", activityId)
                    );
                }
            }

            @Override
            public void toGiftDetail(long goodsId,long pharmacyId) {
                if(ZhugeUtils.getInstance() != null){
                    ZhugeUtils.getInstance().eventTrack("进入商品详情页_商品详情-赠品",
                            Arrays.asList("药品名称"),
                            Arrays.asList(getBaseAct().getGoodsName()));
                }
                Intent intent = new Intent(getBaseAct(),GoodsActivity.class);
                intent.putExtra("pharmacyId",""+pharmacyId);
                intent.putExtra("goodsId",""+goodsId);
                startActivity(intent);
            }
        });
        dialogPlus.show();
    }



    @Override
    public void toShowReservation(){
        // Tracks the click, then shows the arrival-notice dialog with the mobile number prefilled
        // for a logged-in user and the count reset to 1.
        if(ZhugeUtils.getInstance() != null){
            ZhugeUtils.getInstance().eventTrack("点击到货通知_商品详情页", Arrays.asList(
                    "药品名称",
                    "套餐名称",
                    "套餐id",
                    "药品品牌",
                    "药品一级分类",
                    "药品二级分类",
                    "药品三级分类"
            ), Arrays.asList(
                    getBaseAct().getGoodsDataBean().getGoodsName(),
                    getBaseAct().getGoodsDataBean().getGroupName(),
                    getBaseAct().getGoodsDataBean().getGroupId() + "",
                    getBaseAct().getGoodsDataBean().getBrandName(),
                    getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameOne(),
                    getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameTwo(),
                    getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameThree()
            ));
        }
        AlertDialog.Builder builder  = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_goods_notice,null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        EditText et_phone = (EditText) dialogView.findViewById(R.id.et_phone);
        EditText et_email = (EditText) dialogView.findViewById(R.id.et_email);
        EditText et_weixin = (EditText)dialogView.findViewById(R.id.et_weixin);
        if (AccountManager.getInstance().hasLogin()) {
            et_phone.setText(AccountManager.getInstance().getMobile());
        }
        currNum = 1;
        tv_num = (TextView) dialogView.findViewById(R.id.tv_num);
        ImageView iv_minus = (ImageView) dialogView.findViewById(R.id.iv_minus);
        ImageView iv_plus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        tv_num.setText("" + currNum);
        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currNum > 1) {
                    tv_num.setText("" + (--currNum));
                    // Price -1 tells refreshDialogMinusAndPlusImage to leave the treatment price
                    // label alone.
                    refreshDialogMinusAndPlusImage(currNum, iv_minus, iv_plus, -1);
                }
            }
        });

        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound here; the picker launched below is given a store of 99.
                tv_num.setText("" + (++currNum));
                refreshDialogMinusAndPlusImage(currNum, iv_minus, iv_plus, -1);
            }
        });
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 routes the picked number into currNum in onActivityResult.
                startActivityForResult(new Intent(getBaseAct(), GoodsDialogActivity.class)
                        .putExtra("store", 99)
                        .putExtra("cNum", currNum), 2);
            }
        });
        dialogView.findViewById(R.id.tv_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies a fixed id to the clipboard and shows the toast only when the copy
                // reports success.
                if(StringUtils.copy(getBaseAct(), "demo_wechat01")){
                    ToastUtil.showToast("药师微信号已复制成功");
                }
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog!=null&&alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_submmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a phone number or an email, and each one given must pass its format check;
                // the WeChat field is not checked. On success the common name is sent, falling
                // back to the goods name when it is empty.
                if(TextUtils.isEmpty(et_phone.getText().toString()) && TextUtils.isEmpty(et_email.getText().toString())){
                    ToastUtil.showToast("请填写手机号或邮箱地址");
                }else if(!TextUtils.isEmpty(et_phone.getText().toString()) && !NumberUtils.isMobile(et_phone.getText().toString())){
                    ToastUtil.showToast("请填写正确的手机号码");
                }else if(!TextUtils.isEmpty(et_email.getText().toString())&&!NumberUtils.isEmail(et_email.getText().toString())){
                    ToastUtil.showToast("请填写正确的邮箱地址");
                }else{
                    if(ZhugeUtils.getInstance() != null){
                        ZhugeUtils.getInstance().eventTrack("提交到货通知_商品详情页", Arrays.asList(
                                "药品名称",
                                "药品数量",
                                "套餐名称",
                                "套餐id",
                                "药品品牌",
                                "药品一级分类",
                                "药品二级分类",
                                "药品三级分类"
                        ), Arrays.asList(
                                getBaseAct().getGoodsDataBean().getGoodsName(),
                                currNum+"",
                                getBaseAct().getGoodsDataBean().getGroupName(),
                                getBaseAct().getGoodsDataBean().getGroupId() + "",
                                getBaseAct().getGoodsDataBean().getBrandName(),
                                getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameOne(),
                                getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameTwo(),
                                getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameThree()
                        ));
                    }
                    presenter.arrivalNotice(et_phone.getText().toString(),et_email.getText().toString(),et_weixin.getText().toString(),
                            TextUtils.isEmpty(presenter.getPModelImpl().getCommonName())?
                                    presenter.getPModelImpl().getGoodName():
                                    presenter.getPModelImpl().getCommonName(),
                            presenter.getPModelImpl().getBn(),
                            presenter.getPModelImpl().getGoodsId(),
                            presenter.getPModelImpl().getPharmacyId(),
                            currNum);
                    if(alertDialog!=null&&alertDialog.isShowing())
                        alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * 刷新dialog中的加减号
     * @param minus 减号
     * @param plus  加号
     * @param price 单价
     */
    public void refreshDialogMinusAndPlusImage(int currnum, ImageView minus, ImageView plus, float price){
        // Resets both buttons to blue and greys minus at a count of 1 or less; plus is never
        // greyed here. A price other than -1 sets the total, e.g. count 3 at 12.5 passes 37.5 to
        // the formatter.
        minus.setImageResource(R.drawable.minus_blue);
        plus.setImageResource(R.drawable.plus_blue);
        if(currnum<=1){
            minus.setImageResource(R.drawable.minus_gray);
        }
        if(price!=-1) {
            tv_treatment_price.setText("金额："+"¥"+NumberUtils.subTwoAfterDotF(currnum * price + ""));
        }
    }
    /**
     * 设置药店名称
     */
    @Override
    public void setPharmacyName(String pharmacyName) {
        mTvPharmacyName.setText(pharmacyName);
    }
    /**
     * 设置配送信息
     */
    @Override
    public void setPharmacyDelivery(String pharmacyDelivery) {
        mTvPharmacyDelivery.setText(pharmacyDelivery);
    }

    @Override
    public void toPharmacyActivity() {
        // When the user came from this same pharmacy's goods list, finishing returns there instead
        // of stacking another pharmacy page.
        if(getBaseAct().isFormPharmacyGoodsList() && presenter.getPModelImpl().getPharmacyId() == getBaseAct().getPharmacyId()){
            getBaseAct().finish();
            return;
        }
        // O2O pharmacies open through the router's one-hour delivery route, the others open
        // PharmacyGoodsActivity.
        if (presenter.getPModelImpl().isO2O()) {
            Intent intent = (Intent) Router.invoke(getBaseAct(),"melralia://jzt.jump.com/toOneHourDelivery");
            intent.putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getBaseAct(), PharmacyGoodsActivity.class);
            intent.putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId());
            startActivity(intent);
        }
    }

    /**
     * 设置药店认证信息
     */
    @Override
    public void setPharmacyIdentity(List<String> pharmacyIdentity) {
        if (pharmacyIdentity != null && pharmacyIdentity.size() > 0) {
            mLlPharmacyServices.setVisibility(View.VISIBLE);
            // Uses the measured width, so the container must already be laid out; with width 0
            // every tag counts as too wide and goes on its own row.
            int containerWidth = mLlPharmacyServices.getMeasuredWidth() - mLlPharmacyServices.getPaddingLeft() - mLlPharmacyServices.getPaddingRight();

            LayoutInflater inflater = LayoutInflater.from(getBaseAct());

            Paint paint = new Paint();
            TextView tvService = (TextView) inflater.inflate(R.layout.item_services, null);
            // Item width is the text width plus 36 px and the TextView's drawable and compound
            // paddings; each tag is followed by a 39-px right margin.
            int itemPadding = 36 + tvService.getCompoundDrawablePadding() + tvService.getCompoundPaddingLeft() + tvService.getCompoundPaddingRight();
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.setMargins(0, 0, 39, 0);
            paint.setTextSize(tvService.getTextSize());

            LinearLayout rowLayout = new LinearLayout(getBaseAct());
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The two-row cap counts the container's children, so it holds only when the container
            // starts empty.
            mLlPharmacyServices.addView(rowLayout);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 21, 0, 0);

            int remainWidth = containerWidth;
            // 最多显示两行，出现第三行时移除并结束
            for (int i = 0; i < pharmacyIdentity.size(); i++) {
                String text = pharmacyIdentity.get(i);
                float itemWidth = paint.measureText(text) + itemPadding;
                // A tag wider than the whole row goes alone into the empty current row, and a
                // fresh row is opened after it.
                if (containerWidth < itemWidth && rowLayout.getChildCount() == 0) {
                    addItemView(inflater, rowLayout, tvParams, text);
                    rowLayout = new LinearLayout(getBaseAct());
                    rowLayout.setLayoutParams(params);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    mLlPharmacyServices.addView(rowLayout);
                    remainWidth = containerWidth;
                    if (3 == mLlPharmacyServices.getChildCount()) {
                        mLlPharmacyServices.removeViewAt(2);
                        break;
                    }
                } else {
                    if (remainWidth > itemWidth) {
                        addItemView(inflater, rowLayout, tvParams, text);
                    } else {
                        rowLayout = new LinearLayout(getBaseAct());
                        rowLayout.setLayoutParams(params);
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        addItemView(inflater, rowLayout, tvParams, text);
                        mLlPharmacyServices.addView(rowLayout);
                        remainWidth = containerWidth;
                        if (3 == mLlPharmacyServices.getChildCount()) {
                            mLlPharmacyServices.removeViewAt(2);
                            break;
                        }
                    }
                    // Rounds to the nearest pixel and subtracts the 39-px margin.
                    remainWidth = (int) (remainWidth - itemWidth + 0.5f) - 39;
                }
            }
        } else {
            mLlPharmacyServices.setVisibility(View.GONE);
        }
    }

    /**
     * 添加药店认证信息Item
     */
    private void addItemView(LayoutInflater inflater, ViewGroup viewGroup, LinearLayout.LayoutParams params, String text) {
        // Inflates a tag without a parent and adds it with the shared wrap-content params and
        // right margin.
        TextView tvItem = (TextView) inflater.inflate(R.layout.item_services, null);
        tvItem.setText(text);
        viewGroup.addView(tvItem, params);
    }

    /**
     * 显示药店认证信息
     */
    @Override
    public void toShowPharmacyIdentity() {
        // Reuses the shared dialogPlus field, so setReservationBack may dismiss this sheet too.
        dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_service))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        TextView tvPharmacyName = (TextView) dialogView.findViewById(R.id.tv_pharmacy_name);
        tvPharmacyName.setText(presenter.getPModelImpl().getPharmacyName());
        dialogPlus.show();
    }

    public void addPharmacyServices(LinearLayout llServices, List<GoodsBaseModel.DataBean.Pharmacy.PharmacyService> list) {
        // Appends one row per service without clearing earlier rows; inflating with the parent but
        // not attaching gives each row the container's layout params before it is added.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View service = getBaseAct().getLayoutInflater().inflate(R.layout.item_pharmacy_service, llServices, false);
                TextView tvServiceTitle = (TextView) service.findViewById(R.id.tv_service_title);
                TextView tvServiceContent = (TextView) service.findViewById(R.id.tv_service_content);
                tvServiceTitle.setText(list.get(i).getName());
                tvServiceContent.setText(list.get(i).getRemark());
                llServices.addView(service);
            }
        }
    }

    /**
     * 设置商品身份
     */
    @Override
    public void setGoodIdentity(int identity) {
        // Bit flags: 4 is prescription, 2 new and 1 the 麻 mark, e.g. 6 shows the prescription
        // icon, its notice and the new icon. Views are only made visible here, never hidden.
        if ((identity & 0x4) == 4) {// 处方 Binary value 00000100
            ivRx.setVisibility(View.VISIBLE);
            mTvRxNotice.setVisibility(View.VISIBLE);
        }

        if ((identity & 0x2) == 2) {// 新品 Binary value 00000010
            ivNew.setVisibility(View.VISIBLE);
        }
        if ((identity & 0x1) == 1) {// 麻 Binary value 00000001
            ivMa.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置评论人数
     */
    @Override
    public void setCommentCount(long commentCount) {
        // Three-drugs goods and prescribed goods (flag 1) hide the comments row and the activity's
        // comment tab; other goods add the comment fragment and show the count.
        if (presenter.getPModelImpl().isThreeDrugs()) {
            mLlComments.setVisibility(View.GONE);
            getBaseAct().setCommentCountView();
            getBaseAct().hideComments();
            return;
        }
        //处方药不加载评论数据
        if(presenter.getPModelImpl().getIsPrescribed() == 1){
            mLlComments.setVisibility(View.GONE);
            getBaseAct().setCommentCountView();
            getBaseAct().hideComments();
        }else{
            getBaseAct().addCommentFragment();
            mTvCommentCount.setText(commentCount + "");
        }
    }

    //查看评论
    @Override
    public void toComment() {
        // Page 2 of the content pager, also opened by the see-all-questions link; toAsk opens page
        // 3.
        getBaseAct().getVpContent().setCurrentItem(2);
    }

    //查看咨询
    @Override
    public void toAsk() {
        getBaseAct().getVpContent().setCurrentItem(3);
    }

    @Override
    public void setUnionTitle(List<String> titles) {
        // Up to three titles fill the buttons in order; a null or empty list hides the set-meal
        // row.
        if (titles != null && titles.size() > 0) {
            mLlUnions.setVisibility(View.VISIBLE);
            List<TextView> btList = new ArrayList<>();
            btList.add(mBtUnionTitle1);
            btList.add(mBtUnionTitle2);
            btList.add(mBtUnionTitle3);
            int size = Math.min(titles.size(), btList.size());
            for (int i = 0; i < size; i++) {
                btList.get(i).setText(titles.get(i));
                btList.get(i).setVisibility(View.VISIBLE);
            }
        } else {
            mLlUnions.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUnionGoodsImg(List<String> urlsList) {
        // Up to three images fill the slots in order; with none, the first slot is still shown and
        // given a null image.
        List<ImageView> ivList = new ArrayList<>();
        ivList.add(mIvUnion1);
        ivList.add(mIvUnion2);
        ivList.add(mIvUnion3);
        if (urlsList != null && urlsList.size() > 0) {
            int size = Math.min(urlsList.size(), ivList.size());
            for (int i = 0; i < size; i++) {
                GlideHelper.setImage(ivList.get(i), urlsList.get(i));
                ivList.get(i).setVisibility(View.VISIBLE);
            }
        } else {
            GlideHelper.setImage(mIvUnion1, null);
            mIvUnion1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setUnionContent(String unionContent) {
        mTvPharmacistSay.setText(unionContent);
    }

    @Override
    public void setGoodsPackListBeanSize(int packListBeanSize) {
        // Same label as setGoodsSize, e.g. 4 gives 全部4件药品.
        mTvUnionImageText.setVisibility(View.VISIBLE);
        mTvUnionImageText.setText("全部" + packListBeanSize + "件药品");
    }

    @Override
    public void setGoodsSize(int goodsSize) {
        mTvUnionImageText.setVisibility(View.VISIBLE);
        mTvUnionImageText.setText("全部" + goodsSize + "件药品");
    }

    @Override
    public void toUnionActivity(GoodsUnionCategoryInfoModel unionCategoryInfoList, String cotent, String cid) {
        // Passes the category data, label, category id and the page's pharmacy and goods ids to
        // the set-meal screen.
        Intent intent = new Intent(getBaseAct(), GoodsUnionActivity.class);
        intent.putExtra("goods_unions_start", unionCategoryInfoList);
        intent.putExtra("goods_unions_label_content", cotent);
        intent.putExtra("goods_unions_cid", cid);
        intent.putExtra("goods_unions_pid", getBaseAct().getPharmacyId());
        intent.putExtra("goods_unions_gid", getBaseAct().getGoodsId());
        startActivity(intent);
    }

    @Override
    public void setBottomButtonsType(int type) {
        getBaseAct().setBottomButtonsType(type);
    }

    @Override
    public void toChat() {
        HlyjManager.getInstance().toHlyjH5(getContext());
    }

    //构建客服会话中展示的商品信息
    private QiyuParam generateProduct() {
        String goods_id = String.valueOf(presenter.getPModelImpl().getGroupId());
        String pharmacy_id = String.valueOf(presenter.getPModelImpl().getPharmacyId());
        String title = presenter.getPModelImpl().getGoodName();
        String desc = presenter.getPModelImpl().getGoodSpec();
        String picture = presenter.getPModelImpl().getGoodPictures().get(0);
        picture = GlideHelper.getImageUrl(picture);
        String url = String.format("http://m.pharmacy-shop.example/product-%s.html?pharmacyId=%s", goods_id, pharmacy_id);
        String note = String.format("¥ %s元", NumberUtils.subZeroAndDot
                (presenter.getPModelImpl().getGoodPrice()));
        return QiyuParam.createProduct(title, desc, picture, url, note);
    }

    //每次添加到购物车
    @Override
    public void addToCart(long pharmacyId, long goodsId, int num, boolean isNeedCheckTreatment) {
        // With treatment checking, the selected pack's goods id and count are used, but the price
        // is still the page goods' price.
        if (isNeedCheckTreatment) {
            presenter.addToCart(pharmacyId,
                    getCurrTreatment().getGoodsId(),
                    presenter.getPModelImpl().getGoodPrice(),
                    getCurrTreatmentNum());
        } else {
            presenter.addToCart(pharmacyId, goodsId, presenter.getPModelImpl().getGoodPrice(), num);
        }

    }

    @Override
    public void updateBeforeBuyDlg(final GoodsTagModel tagModel) {
        specGoodsId = tagModel.getData().getGoodsId();
        specPharmacyId = tagModel.getData().getPharmacyId();
        tv_spec_chose.setText("已选：" + tagModel.getData().getSpec());
        tv_price.setText(String.format("¥ %s", tagModel.getData().getPrice()));
        GlideHelper.setImage(ivImg, tagModel.getData().getThumbnailPic());
        int restriction = tagModel.getData().getRestriction();
        final int purchaseMaxNum = tagModel.getData().getPurchaseMaxNum();
        final int store = tagModel.getData().getStore();
        // A positive purchase limit shows as (限购N件), e.g. 3 gives (限购3件).
        if (purchaseMaxNum > 0) {
            tv_limit.setVisibility(View.VISIBLE);
            tv_limit.setText(String.format("(限购%1$d件)", purchaseMaxNum));
        } else {
            tv_limit.setVisibility(View.GONE);
        }
        currentBuyNumber = 1;

        // Stock under 11 is shown: 0 or less reads 无货, otherwise the formatted count. From 11 on
        // the label keeps its space but is hidden.
        if (store < 11) {
            if (store <= 0) {
                tv_stock.setText("无货");
            } else {
                tv_stock.setText(String.format(getBaseAct().getResources().getString(R.string
                                .goods_store), store));
            }
            tv_stock.setVisibility(View.VISIBLE);
        } else {
            tv_stock.setVisibility(View.INVISIBLE);
        }
        tvNumber.setText(currentBuyNumber + "");
        // Cap for the plus button, e.g. stock 0 gives 0, so plus only shows the no-more toast.
        final int fMaxCount = Math.min(99, store);
        goodPrice = NumberUtils.subZeroAndDot(tagModel.getData().getPrice());
        oldPrice = NumberUtils.subZeroAndDot(tagModel.getData().getOldPrice());
        // A positive seckill price replaces the regular price as the within-limit price.
        if (tagModel.getData().getSeckillPrice() > 0) {
            goodPrice = NumberUtils.subZeroAndDot(tagModel.getData().getSeckillPrice());
        }
        if (tagModel.getData().isInternalPurchase()) {
            NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils
                    .subTwoAfterDotF(goodPrice)));
            tv_pruchase_price.setTextColor(getBaseAct().getResources().getColor(R.color
                    .base_color_title_text));
            // The purchase label shows the lower of the regular and internal-purchase prices.
            if (tagModel.getData().getPrice() < tagModel.getData().getInternalPurchasePrice()) {
                tv_pruchase_price.setText(String.format("¥ %s", tagModel.getData().getPrice()));
            } else {
                tv_pruchase_price.setText(String.format("¥ %s", tagModel.getData()
                        .getInternalPurchasePrice()));
            }
            iv_pruchase_icon.setVisibility(View.VISIBLE);
            tv_pruchase_price.setVisibility(View.VISIBLE);
        } else {
            NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils
                .subTwoAfterDotF(goodPrice)));
            iv_pruchase_icon.setVisibility(View.GONE);
            tv_pruchase_price.setVisibility(View.GONE);
        }
        refreshMinusAndPlusImage(ivMinus, ivPlus);
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentBuyNumber > 1) {
                    tvNumber.setText("" + (--currentBuyNumber));
                    // Back at or under the limit the within-limit price returns; with no limit (0)
                    // the shown price is left alone.
                    if (currentBuyNumber <= purchaseMaxNum) {
                        NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils
                                .subTwoAfterDotF(goodPrice)));
                    }
                    refreshMinusAndPlusImage(ivMinus, ivPlus);
                }
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the limit the special-price toast shows; at or past it the original price is
                // shown before the stock cap is checked. E.g. limit 2, count 2 and stock 10 show
                // the toast, switch to the old price and step to 3.
                if (purchaseMaxNum > 0 && currentBuyNumber == purchaseMaxNum) {
                    ToastUtil.showToast("特价仅限" + purchaseMaxNum + "件");
                }
                if (purchaseMaxNum > 0 && currentBuyNumber >= purchaseMaxNum) {
                    NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils
                            .subTwoAfterDotF(oldPrice)));
                }
                if (currentBuyNumber >= fMaxCount) {
                    ToastUtil.showToast("没有更多了");
                } else {
                    tvNumber.setText("" + (++currentBuyNumber));
                    refreshMinusAndPlusImage(ivMinus, ivPlus);
                }

            }
        });
        int bottomType;
        // Third-party drugs always use type 2, the demand-list buttons.
        if (tagModel.getData().isThirdPartyDrugs()) {
            bottomType = 2;
        } else {
            bottomType = getBottomType(tagModel);
        }
        setBottomType(bottomType);
        tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // Buys the chosen spec at its regular price with the sheet's count.
                        presenter.buyNow(tagModel.getData().getPharmacyId(), tagModel.getData()
                                .getGoodsId(), tagModel.getData().getPrice(), currentBuyNumber);
                    }
                });
            }
        });
        tv_buy_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.addToCart(tagModel.getData().getPharmacyId(), tagModel.getData()
                                .getGoodsId(), tagModel.getData().getPrice(),
                        currentBuyNumber);
            }
        });
        tv_sub_xuqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击需求登记_商品详情页", Arrays
                                    .asList("药品名称", "药品金额", "疗程数量", "套餐名称", "套餐id", "药品品牌", "药品一级分类", "药品二级分类", "药品三级分类"),
                            Arrays.asList(getBaseAct().getGoodsDataBean()
                                            .getGoodsName(), "" + getBaseAct()
                                            .getGoodsDataBean().getPrice(),
                                    "" + currentBuyNumber, getBaseAct().getGoodsDataBean()
                                            .getGroupName(), "" + getBaseAct()
                                            .getGoodsDataBean().getGroupId(), getBaseAct()
                                            .getGoodsDataBean().getBrandName(),
                                    getBaseAct()
                                            .getGoodsDataBean().getGoodsCats().getCatNameOne(),
                                    getBaseAct().getGoodsDataBean().getGoodsCats()
                                            .getCatNameTwo(), getBaseAct().getGoodsDataBean()
                                            .getGoodsCats().getCatNameThree()));
                }
                // Demand registration for the chosen spec, carrying its restriction, image,
                // prescription flag, count and spec text.
                Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                        .putExtra("pharmacyId", "" + tagModel.getData().getPharmacyId())
                        .putExtra("goodsId", "" + tagModel.getData().getGoodsId())
                        .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                        .putExtra("demand_num_litmit", tagModel.getData().getRestriction())
                        .putExtra("demand_goods_name", tagModel.getData().getGoodsName())
                        .putExtra("param_goods_image", tagModel.getData().getThumbnailPic())
                        .putExtra("param_is_prescribed", tagModel.getData().getIsPrescribed())
                        .putExtra("param_goods_num", currentBuyNumber)
                        .putExtra("demand_goods_norm", tagModel.getData().getSpec());
                if (tagModel.getData().getPharmacyId() == 25) {
                    intent.putExtra("PARAM_SHIPPING", "6");
                }
                startActivity(intent);
            }
        });

        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseAct(), GoodsDialogActivity.class);
                // Request code 1 writes the picked number back into currentBuyNumber and this
                // label.
                intent.putExtra("store", fMaxCount);
                intent.putExtra("cNum", currentBuyNumber);
                startActivityForResult(intent, 1);
            }
        });
        getBaseAct().delDialog();
    }


    private int getBottomType(GoodsTagModel tagModel) {
        // The order of the checks matters: gift first (4), then off sale (5). For goods on sale,
        // no stock and no cart gives 9, no cart 2, no stock 3, pharmacy 1597 gives 7 and anything
        // else 1; e.g. stock 0 without cart is 9, not 2.
        if (tagModel.getData().getIsGift() == 0) {
            if (tagModel.getData().getMarketable() == 0) {
                //商品在售
                if (tagModel.getData().getStore() <= 0 && !tagModel.getData().isAllowToCart()) {
                    //缺货
                    return 9;
                }
                if (!tagModel.getData().isAllowToCart()) {
                    return 2;
                }
                if (tagModel.getData().getStore() <= 0) {
                    // 到货通知
                    return 3;
                }
                if (tagModel.getData().getPharmacyId() == 1597) {
                    return 7;
                }
                //普通状态
                return 1;
            } else {
                //商品不在售
                return 5;
            }
        } else {
            return 4;
        }
    }

    private void setBottomType(int type) {
        // Types 3 and 9 show the arrival-notice button, 5 an off-sale notice, 6 hides every button
        // and 7 keeps only buy-now; other values leave the buttons unchanged.
        switch (type) {
            case 1://普通状态
                tv_buy_to_cart.setText("加入购物车");
                tv_buy_to_cart.setVisibility(View.VISIBLE);
                tv_buy_now.setVisibility(View.VISIBLE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.GONE);
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 2:
                tv_buy_to_cart.setText("加入需求清单");
                tv_buy_to_cart.setVisibility(View.VISIBLE);
                tv_sub_xuqiu.setVisibility(View.VISIBLE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.GONE);
                break;
            case 3://缺货
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.VISIBLE);
                tv_bottom_notice.setText("到货通知");
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 4://赠品
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.VISIBLE);
                tv_bottom_notice.setVisibility(View.GONE);
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 5://下架
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.VISIBLE);
                tv_bottom_notice.setText("下架");
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 6:
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.GONE);
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 7:
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.VISIBLE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.GONE);
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 9:
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.VISIBLE);
                tv_bottom_notice.setText("到货通知");
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 单个商品--底部弹出框
     *
     * @param type 0：显示底部按钮  1：立即购买  2：需求登记  3：预约  4：加入购物车
     */
    private void beforeBuyDlg(int type) {
        // Builds the sheet anew on each call and rebinds the sheet view fields, including
        // iv_pruchase_icon and tv_pruchase_price, which until now pointed at page views; later
        // writes to them land in the sheet. The count starts from the treatment count.
        currentBuyNumber = currTreatmentNum;
        beforeBuyDlg = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_before_buy))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // On close, a spec that differs from the activity's goods or pharmacy
                        // switches the activity to it.
                        if (getBaseAct().getPharmacyId() != specPharmacyId || getBaseAct().getGoodsId() != specGoodsId) {
                            getBaseAct().setSpec(specGoodsId, specPharmacyId);
                        }
                    }
                })
                .create();
        final View dialogView = beforeBuyDlg.getHolderView();
        ll_bottom_sure = dialogView.findViewById(R.id.ll_bottom_sure);
        btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);
        ll_bottom = dialogView.findViewById(R.id.ll_bottom);
        iv_pruchase_icon = dialogView.findViewById(R.id.iv_pruchase_icon);
        tv_pruchase_price = (TextView) dialogView.findViewById(R.id.tv_pruchase_price);
        ivImg = (ImageView) dialogView.findViewById(R.id.iv_img);
        tv_stock = (TextView) dialogView.findViewById(R.id.tv_stock);
        tv_spec_chose = (TextView) dialogView.findViewById(R.id.tv_spec_chose);
        tv_limit = (TextView) dialogView.findViewById(R.id.tv_limit);
        tv_price = (TextView) dialogView.findViewById(R.id.tv_price);
        tvNumber = (TextView) dialogView.findViewById(R.id.tv_num);
        ivMinus = (ImageView) dialogView.findViewById(R.id.iv_minus);
        ivPlus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        tv_buy_to_cart = (TextView) dialogView.findViewById(R.id.tv_buy_to_cart);
        tv_buy_now = (TextView) dialogView.findViewById(R.id.tv_buy_now);
        tv_sub_xuqiu = (TextView) dialogView.findViewById(R.id.tv_sub_xuqiu);
        tv_bottom_gift = (TextView) dialogView.findViewById(R.id.tv_bottom_gift);
        tv_bottom_notice = (TextView) dialogView.findViewById(R.id.tv_bottom_notice);
        // Buttons start from the model's bottom type; non-zero types replace the row with the
        // single confirm button handled in btn_sure.
        setBottomType(presenter.getPModelImpl().getBottomButtonsType());
        if (type == 0) {
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom_sure.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.GONE);
            ll_bottom_sure.setVisibility(View.VISIBLE);
        }
        // Needs at least one thumbnail, since index 0 is read without a check.
        GlideHelper.setImage(ivImg, presenter.getPModelImpl().getGoodThumbnailPictures().get(0));
        // Reuses the spec line with its label swapped, e.g. 规格：10g becomes 已选：10g.
        tv_spec_chose.setText(presenter.getPModelImpl().getGoodSpec().replace("规格","已选"));
        final int purchaseMaxNum = presenter.getPModelImpl().getPurchaseMaxNum();//限购数量
        final int store = (int) presenter.getPModelImpl().getStore();//商品库存
        final FlowTagLayout ftlSpecTags = (FlowTagLayout) dialogView.findViewById(R.id.ftl_spec_tags);
        // 单选模式
        ftlSpecTags.setTagCheckedMode(1);
        final SubmitEvaluateTagAdapter<GoodsBaseModel.DataBean.SpecGoods> specTagAdapter = new SubmitEvaluateTagAdapter<>(getBaseAct(), -3, presenter.getPModelImpl().getGoodsId(), presenter.getPModelImpl().getPharmacyId());
        ftlSpecTags.setAdapter(specTagAdapter);
        specTagAdapter.clearAndAddAll(presenter.getPModelImpl().getSpecTags());
        ftlSpecTags.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Single choice, so the first selected index is the tag. Only a spec with stock
                // triggers loading, and its ids are parsed from strings with Long.parseLong.
                GoodsBaseModel.DataBean.SpecGoods specGoods = presenter.getPModelImpl().getSpecTags().get(selectedList.get(0));
                if (null != specGoods && specGoods.getStore() > 0) {
                    presenter.getSpecInfo(Long.parseLong(specGoods.getPharmacy_id()), Long.parseLong(specGoods.getGoodsId()));
                }
            }
        });

        final int maxCount = Math.min(99, store);
        final int fMaxCount = maxCount;
        //如果有限购数量
        if (purchaseMaxNum > 0) {
            tv_limit.setVisibility(View.VISIBLE);
            tv_limit.setText(String.format("(限购%1$d件)", purchaseMaxNum));
        } else {
            tv_limit.setVisibility(View.GONE);
        }
        // Stock text follows the same under-11 rule as updateBeforeBuyDlg.
        if (presenter.getPModelImpl().getStore() < 11) {//不超过10时才显示库存
            tv_stock.setVisibility(View.VISIBLE);
            if (presenter.getPModelImpl().getStore() <= 0) {
                tv_stock.setText("无货");
            } else {
                tv_stock.setText(String.format(getBaseAct().getResources().getString(R.string.goods_store), presenter.getPModelImpl().getStore()));
            }
        } else {
            tv_stock.setVisibility(View.INVISIBLE);
        }
        tvNumber.setText("" + currentBuyNumber);
        goodPrice = NumberUtils.subZeroAndDot(presenter.getPModelImpl().getGoodPrice());
        oldPrice = NumberUtils.subZeroAndDot(presenter.getPModelImpl().getGoodOldPrice());
        // While a flash sale runs (positive buying price and isStart 1), the flash price is the
        // within-limit price and the regular price becomes the after-limit price. E.g. regular 30
        // and flash 25 show 25, switching to 30 past the limit.
        if (null != presenter.getPModelImpl().getGoodsPmtModel() && null != presenter.getPModelImpl().getGoodsPmtModel().getData() && presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice() > 0f && presenter.getPModelImpl().getGoodsPmtModel().getData().getIsStart() == 1) {
            oldPrice = goodPrice;//原价
            goodPrice = NumberUtils.subZeroAndDot(presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice());//限时购价格
        }
        // For internal purchase, the purchase label shows the flash price when a running sale is
        // cheaper than the purchase price, else the purchase price. A running sale also puts the
        // raw flash price in the main label.
        if (presenter.getPModelImpl().isInternalPurchase()) {
            NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(goodPrice)));
            tv_pruchase_price.setTextColor(getBaseAct().getResources().getColor(R.color.base_color_title_text));

            //有限时购存在，并且小于采购价
            if (null != presenter.getPModelImpl().getGoodsPmtModel() && null != presenter.getPModelImpl().getGoodsPmtModel().getData() && presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice() > 0f && presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice() < presenter.getPModelImpl().getPruchasePrice() && presenter.getPModelImpl().getGoodsPmtModel().getData().getIsStart() == 1) {
                //展示限时购价格
                tv_pruchase_price.setText(String.format("¥ %s", presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice()));
            } else {//没有限时购或者限时购没有比采购价低，展示采购价
                tv_pruchase_price.setText(String.format("¥ %s", presenter.getPModelImpl().getPruchasePrice()));
            }

            //限时购进行中，价格展示限时购价格
            if (null != presenter.getPModelImpl().getGoodsPmtModel() && null != presenter.getPModelImpl().getGoodsPmtModel().getData() && presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice() > 0f && presenter.getPModelImpl().getGoodsPmtModel().getData().getIsStart() == 1) {
                NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice()));
            }

            iv_pruchase_icon.setVisibility(View.VISIBLE);
        } else {
            NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(goodPrice)));
            iv_pruchase_icon.setVisibility(View.GONE);
            tv_pruchase_price.setVisibility(View.GONE);
        }
        refreshMinusAndPlusImage(ivMinus, ivPlus);
        ivMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentBuyNumber > 1) {
                    tvNumber.setText("" + (--currentBuyNumber));
                    if (currentBuyNumber <= purchaseMaxNum) {
                        NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(goodPrice)));
                    }
                    refreshMinusAndPlusImage(ivMinus, ivPlus);
                }
            }
        });

        ivPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (purchaseMaxNum > 0 && currentBuyNumber == purchaseMaxNum) {
                    ToastUtil.showToast("特价仅限" + purchaseMaxNum + "件");
                }

                if (purchaseMaxNum > 0 && currentBuyNumber >= purchaseMaxNum) {
                    NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(oldPrice)));
                }
                if (currentBuyNumber >= fMaxCount) {
                    ToastUtil.showToast("没有更多了");
                } else {
                    tvNumber.setText("" + (++currentBuyNumber));
                    refreshMinusAndPlusImage(ivMinus, ivPlus);
                }
            }
        });

        tvNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getBaseAct(), GoodsDialogActivity.class)
                        .putExtra("store", fMaxCount)
                        .putExtra("cNum", currentBuyNumber), 1);
            }
        });

        tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // A selected pack that differs from the page goods is bought with its own
                        // ids, sale price and treatment count; otherwise the page goods is bought
                        // with the sheet's count.
                        if (getCurrTreatment().getGoodsId() != 0 && getBaseAct().getGoodsId() != 0 && getBaseAct().getGoodsId() != getCurrTreatment().getGoodsId()) {
                            presenter.buyNow(getCurrTreatment().getPharmacyId(), getCurrTreatment().getGoodsId(), getCurrTreatment().getSalePrice(getCurrTreatmentNum()), getCurrTreatmentNum());
                        } else {
                            presenter.buyNow(getBaseAct().getPharmacyId(), getBaseAct().getGoodsId(), presenter.getPModelImpl().getGoodPrice(), currentBuyNumber);
                        }
                    }
                });
            }
        });

        tv_buy_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same choice as buy-now, but without requiring the page goods id to be non-zero.
                if (getCurrTreatment().getGoodsId() != 0 && getBaseAct().getGoodsId() != getCurrTreatment().getGoodsId()) {
                    presenter.addToCart(getCurrTreatment().getPharmacyId(), getCurrTreatment().getGoodsId(), getCurrTreatment().getSalePrice(getCurrTreatmentNum()), getCurrTreatmentNum());
                } else {
                    presenter.addToCart(getBaseAct().getPharmacyId(), getBaseAct().getGoodsId(), presenter.getPModelImpl().getGoodPrice(), currentBuyNumber);
                }
            }
        });

        tv_sub_xuqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A differing pack registers demand with the pack's stock as the limit. The page
                // goods uses the activity's limit and also sends the tracking event.
                if (getCurrTreatment().getGoodsId() != 0 && getCurrTreatment().getGoodsId() != 0 && getBaseAct().getGoodsId() != getCurrTreatment().getGoodsId()) {
                    Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                            .putExtra("pharmacyId", "" + getCurrTreatment().getPharmacyId())
                            .putExtra("goodsId", "" + getCurrTreatment().getGoodsId())
                            .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                            .putExtra("demand_num_litmit", getCurrTreatment().getStock())
                            .putExtra("demand_goods_name", getBaseAct().getGoodsName())
                            .putExtra("param_goods_image", getBaseAct().getGoodsImg())
                            .putExtra("param_goods_num", currentBuyNumber)
                            .putExtra("param_is_prescribed", presenter.getPModelImpl().getIsPrescribed())
                            .putExtra("demand_goods_norm", getBaseAct().getGoodsSpec());

                    if (getBaseAct().getPharmacyId() == 25) {
                        intent.putExtra("PARAM_SHIPPING", "6");
                    }

                    startActivity(intent);
                } else {
                    //诸葛IO  针对用户点击“提交需求”按钮的行为进行数据统计
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack(
                                "点击需求登记_商品详情页",
                                Arrays.asList(
                                        "药品名称",
                                        "药品金额",
                                        "疗程数量",
                                        "套餐名称",
                                        "套餐id",
                                        "药品品牌",
                                        "药品一级分类",
                                        "药品二级分类",
                                        "药品三级分类"),
                                Arrays.asList(
                                        getBaseAct().getGoodsDataBean().getGoodsName(),
                                        "" + getBaseAct().getGoodsDataBean().getPrice(),
                                        "" + currentBuyNumber,
                                        getBaseAct().getGoodsDataBean().getGroupName(),
                                        "" + getBaseAct().getGoodsDataBean().getGroupId(),
                                        getBaseAct().getGoodsDataBean().getBrandName(),
                                        getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameOne(),
                                        getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameTwo(),
                                        getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameThree()
                                )
                        );
                    }
                    Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                            .putExtra("pharmacyId", "" + getBaseAct().getPharmacyId())
                            .putExtra("goodsId", "" + getBaseAct().getGoodsId())
                            .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                            .putExtra("demand_num_litmit", getBaseAct().limit)
                            .putExtra("demand_goods_name", getBaseAct().getGoodsName())
                            .putExtra("param_goods_image", getBaseAct().getGoodsImg())
                            .putExtra("param_goods_num", currentBuyNumber)
                            .putExtra("param_is_prescribed", presenter.getPModelImpl().getIsPrescribed())
                            .putExtra("demand_goods_norm", getBaseAct().getGoodsSpec());

                    if (getBaseAct().getPharmacyId() == 25) {
                        intent.putExtra("PARAM_SHIPPING", "6");
                    }

                    startActivity(intent);
                }
            }
        });

        tv_bottom_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预约
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        toShowReservation();
                    }
                });
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beforeBuyDlg.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm runs the matching button's listener directly through callOnClick.
                // Buy-now leaves the sheet open, while the other types close it.
                switch (type) {
                    case 1:
                        tv_buy_now.callOnClick();
                        break;
                    case 2:
                        tv_sub_xuqiu.callOnClick();
                        beforeBuyDlg.dismiss();
                        break;
                    case 3:
                        tv_bottom_notice.callOnClick();
                        beforeBuyDlg.dismiss();
                        break;
                    case 4:
                        tv_buy_to_cart.callOnClick();
                        beforeBuyDlg.dismiss();
                        break;
                }

            }
        });
        beforeBuyDlg.show();
    }//预约到货弹框


  @Override
  public void buyNow(int type) {
    // A selected pack goes to demand registration when the goods cannot go in the cart, and
    // otherwise to a login-gated purchase of the pack.
    if (getCurrTreatment().getGoodsId() > 0) {
      if (!presenter.getPModelImpl().isAllowToCart()) {
        // 处方
        final Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                .putExtra("pharmacyId", "" + getCurrTreatment().getPharmacyId())
                .putExtra("goodsId", "" + getCurrTreatment().getGoodsId())
                .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                .putExtra("demand_num_litmit", getCurrTreatment().getStock())
                .putExtra("demand_goods_name", getBaseAct().getGoodsName())
                .putExtra("param_goods_image", getBaseAct().getGoodsImg())
                .putExtra("param_goods_num", currentBuyNumber)
                .putExtra("param_is_prescribed", presenter.getPModelImpl().getIsPrescribed())
                .putExtra("demand_goods_norm", getBaseAct().getGoodsSpec());
        if (getBaseAct().getPharmacyId() == 25L) {
          intent.putExtra("PARAM_SHIPPING", "6");
        }
        startActivity(intent);
      } else {
        toDoSomethingWithLogin(new LoginOnResult() {
          @Override
          protected void todo() {
            presenter.buyNow(getCurrTreatment().getPharmacyId(), getCurrTreatment().getGoodsId(),
                    getCurrTreatment().getSalePrice(getCurrTreatmentNum()), getCurrTreatmentNum());
          }
        });
      }
      return;
    }

    // With a single spec the same choice is made for the page goods. With several specs the sheet
    // opens with the given type, and its confirm button finishes the action.
    if (getBaseAct().isOnlyOneSpec()) {
      if (!presenter.getPModelImpl().isAllowToCart()) {
        // 处方
        final Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                .putExtra("pharmacyId", "" + getBaseAct().getPharmacyId())
                .putExtra("goodsId", "" + getBaseAct().getGoodsId())
                .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                .putExtra("demand_num_litmit", presenter.getPModelImpl().getStore())
                .putExtra("demand_goods_name", getBaseAct().getGoodsName())
                .putExtra("param_goods_image", getBaseAct().getGoodsImg())
                .putExtra("param_goods_num", currentBuyNumber)
                .putExtra("param_is_prescribed", presenter.getPModelImpl().getIsPrescribed())
                .putExtra("demand_goods_norm", getBaseAct().getGoodsSpec());
        if (getBaseAct().getPharmacyId() == 25L) {
          intent.putExtra("PARAM_SHIPPING", "6");
        }
        startActivity(intent);
      } else {
        toDoSomethingWithLogin(new LoginOnResult() {
          @Override
          protected void todo() {
            if (getCurrTreatment().getGoodsId() != 0 && getBaseAct().getGoodsId() != 0 && getBaseAct().getGoodsId() != getCurrTreatment().getGoodsId()) {

              presenter.buyNow(getCurrTreatment().getPharmacyId(), getCurrTreatment().getGoodsId(),
                      getCurrTreatment().getSalePrice(getCurrTreatmentNum()), getCurrTreatmentNum());
            } else {

              presenter.buyNow(getBaseAct().getPharmacyId(), getBaseAct().getGoodsId(),
                      presenter.getPModelImpl().getGoodPrice(), currentBuyNumber);
            }
          }
        });
      }
    } else {
      beforeBuyDlg(type);
    }
  }


  //显示底部选择型号的优惠券列表
  @Override
  public void toShowCoupons() {
    // Delegates to the shared coupon helper with the presenter and this view; onDestroy clears
    // that helper.
    CouponShowUtils.getInstance().showCoupons(presenter, this);
  }

  @Override
  public void notifyCoupons() {
    CouponShowUtils.getInstance().notifyDataChanged();
  }

  private void hideSoftInput() {
    int count = 0;
    while (true) {
      if (getBaseAct().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED) {
        break;
      }
      if (count == 2) {
        break;
      }

      getBaseAct().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      count++;
    }

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ((InputMethodManager) getBaseAct().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }, 500);
  }

  public void refreshMinusAndPlusImage(ImageView minus, ImageView plus) {

    minus.setImageResource(R.drawable.minus_blue);
    plus.setImageResource(R.drawable.plus_blue);
    if (currentBuyNumber == 1) {
      minus.setImageResource(R.drawable.minus_gray);
    }
    if (currentBuyNumber == presenter.getPModelImpl().getStore()) {
      plus.setImageResource(R.drawable.plus_gray);
    }
  }

  @Override
  public void arrivalNotice() {
    // Presenter-driven path into the same arrival-notice dialog.
    toShowReservation();
  }

  @Override
  public void setCartNumber(int number) {
    // A positive count shows the badge; anything else hides it.
    cartNumber = number;
    if (cartNumber > 0) {
      getBaseAct().setBadge(cartNumber);
    } else {
      getBaseAct().hideBadge();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void addCartNumber() {
    // Fetches cart counts and plays the fly-to-cart animation once if the activity asks for it. It
    // then picks the non-prescription or prescription count depending on whether the goods can go
    // in the cart, caps it at 99 and updates the badge.
    new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
      @Override
      public void getCartNum(int num, int UnrxNum, int rxNum) {

        if (getBaseAct().isToCartAnimShow()) {
          int[] startLocation = new int[2];
          mVpImages.getLocationOnScreen(startLocation);

          new AddToCartAnim(getBaseAct(),
                  getBaseAct().getmTvBottomToCart(),
                  getBaseAct().getIvGoodsImg().getDrawable(),
                  startLocation) {
            @Override
            public void animationEnd() {
              getBaseAct().setToCartAnimShow(false);
            }
          };
        }

        if (presenter.getPModelImpl().isAllowToCart()) {
          cartNumber = UnrxNum;
        } else {
          cartNumber = rxNum;
        }
        if (cartNumber >= 99) {
          cartNumber = 99;
        }

        if (cartNumber > 0) {
          // Finds the pager child tagged with the current page index. A second animation from it
          // runs only when the spec sheet is not showing and that child is an ImageView.
          View view = mVpImages.findViewWithTag(mVpImages.getCurrentItem());
          if ((beforeBuyDlg == null || !beforeBuyDlg.isShowing()) && view != null && (view instanceof ImageView)) {
            int[] start_location = new int[2];
            getBaseAct().AddToCartAnim(start_location, view, cartNumber);
          }
          getBaseAct().setBadge(cartNumber);
        } else {
          getBaseAct().hideBadge();
        }
      }
    });
  }

  @Override
  public void showIsNotBusiness() {
    getBaseAct().showIsNotBusiness();
  }

  // The activity values are read and checked but not shown anywhere.
  @Override
  public void setActive(GoodsPmtModel.DataBean.activeBean title, GoodsPmtModel.DataBean.activeBean content,
                        GoodsPmtModel.DataBean.activeBean banner) {
    // Each value falls back to an empty string when its bean or field is null.
    String name = title != null && title.getActivityName() != null ? title.getActivityName() : "";

    String detail = content != null && content.getActivityDetail() != null ? content.getActivityDetail() : "";

    String contentUrl = content != null && content.getActivityUrl() != null ? content.getActivityUrl() : "";
    if (!TextUtils.isEmpty(contentUrl)) {
      try {
        // Round-trips a non-empty URL through java.net.URL; a malformed one is left unchanged.
        contentUrl = new URL(contentUrl).toString();
      } catch (MalformedURLException e) {
      }
    }


    String bannerUrl = banner != null && banner.getImgUrl() != null ? banner.getImgUrl() : "";
    String btnUrl = banner != null && banner.getActivityUrl() != null ? banner.getActivityUrl() : "";
    if (!TextUtils.isEmpty(btnUrl)) {
      try {
        btnUrl = new URL(btnUrl).toString();
      } catch (MalformedURLException e) {
      }
    }
  }

  @Override
  public GoodsActivity getBaseAct() {
    return activity;
  }

  @Override
  public void setpharmacyPrice(float pharmacyPrice) {
  }

  @Override
  public void setFreeShipping(String hint) {
  }

  @Override
  public void setReservationBack(int status, String msg) {
    ToastUtil.showToast(msg);
    if (dialogPlus != null && dialogPlus.isShowing()) {
      dialogPlus.dismiss();
    }
  }

  @Override
  public void setPurchasedGoods(List<GoodsPurchasedModel.DataBean> datas) {
    // An empty list hides the section. Otherwise a horizontal list is set up, and each tap tracks
    // the goods id and opens its detail page.
    if ((datas != null && datas.size() < 1)) {
      mLlPurchasedGoods.setVisibility(View.GONE);
    } else {
      mLlPurchasedGoods.setVisibility(View.VISIBLE);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      mRlPurchasedGoods.setLayoutManager(linearLayoutManager);
      GoodsPurchasedAdapter purchasedAdapter = new GoodsPurchasedAdapter(getContext(), datas) {
        @Override
        public void toActivityGoodsDetail(int position, long pharmacyId, long goodsId) {
          //诸葛
          if (ZhugeUtils.getInstance() != null){
            ZhugeUtils.getInstance().eventTrack("进入商品详情页_商品详情-推荐", Arrays.asList("药品名称"), Arrays.asList(goodsId + ""));
          }
          Intent intent = new Intent(getBaseAct(), GoodsActivity.class);
          intent.putExtra("pharmacyId", "" + pharmacyId);
          intent.putExtra("goodsId", "" + goodsId);
          startActivity(intent);
        }
      };
      mRlPurchasedGoods.setAdapter(purchasedAdapter);
    }
  }


  private void goToWeb(String url) {
    // Does nothing for an empty URL; otherwise opens the in-app web page titled 优惠活动.
    if (!TextUtils.isEmpty(url)) {
      getBaseAct().startActivity(
              ((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/web")).
                      putExtra("url", url).
                      putExtra("title", "优惠活动"));
    }
  }

  @Override
  public Context getViewSelf() {
    return getContext();
  }

  @Override
  public void onRelease() {
    // Lets the presenter release its resources, then drops the reference.
    if (presenter != null) {
      presenter.onRelease();
    }
    presenter = null;
  }

  public void showRootView() {
    ((GoodsActivity) getActivity()).delDialog();
  }

  public void setParentFragment(GoodsDetailInfoFragment fragment){
    this.parentFragment = fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1 is handled. Request codes 1, 2 and 3 route the picked number into the
    // spec sheet, the arrival-notice dialog or the treatment picker, defaulting to 1 when the
    // extra is missing.
    if (resultCode == 1) {
      // 0xf001: manual customer service
      if (requestCode == 61441) {
        HlyjManager.getInstance().toHlyjH5(getContext());
      } else if (requestCode == 1) {
        if (data != null) {
          currentBuyNumber = data.getIntExtra("cNum", 1);
          if (tvNumber != null) {
            tvNumber.setText(currentBuyNumber + "");
          }
        }
      } else if (requestCode == 2) {
        if (data != null) {
          currNum = data.getIntExtra("cNum", 1);
          if (tv_num != null) {
            tv_num.setText(currNum + "");
          }
        }
      } else if (requestCode == 3) {
        if (data != null) {
          currTreatmentNum = data.getIntExtra("cNum", 1);
          if (tv_treatment_num != null) {
            tv_treatment_num.setText(currTreatmentNum + "");
            // The price and the icons are recomputed once against the count just returned.
            refreshDialogMinusAndPlusImage(currTreatmentNum, iv_treatment_minus, iv_treatment_plus,
                    getCurrTreatment().getSalePrice(currTreatmentNum));
          }
        }
      }
    }
  }


  public void scrollToTop() {
    mSvContent.smoothScrollTo(0, 0);
  }
}
