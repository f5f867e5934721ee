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

/**
 * 商品详情页
 */
public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View, View.OnClickListener {
    private GoodsActivity activity;
    private GoodsDetailInfoFragment parentFragment;
    private GoodsDetailContract.Presenter presenter;
    private View ll_match;
    private SlidingTabLayout tl_match;
    private ViewPager vp_match;
    private ViewPagerAdapter adapter;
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
    private CustScrollView mSvContent;
    private com.garneno.widgetmodule.widget.NoScrollViewPager mVpImages;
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
    private List<GoodsTreatmentModel.DataBean.TreatmentListBean> treatmentList;
    private LinearLayout mLlPromotions, mLlPromotion1, mLlPromotion2, mLlUnions, mLlPharmacy, mLlPharmacyServices, mLlComments, mLlCouponsPromotions;
    private TextView mTvCommentCount;
    private FrameLayout fl_goods_detail;
    private RecyclerView mRlPurchasedGoods;
    private CountDownUtils.CountDownCallBack countDownCallBack, countDownPreCallBack;
    private ImageView iv_flashsale_prepare_tag, iv_flashsale_pre, iv_flashsale_txt, iv_flashsale_tag, iv_set_notice_salebar_prepare;
    private View ll_salebar_prepare, ll_pruchase_price_bar, ll_rx_mark, ll_video_time, ll_tab_img_video, ll_treatment, v_line_set_notice_salebar_prepare;
    private View mLlPurchasedGoods;
    private NoScrollViewPager vp_brand_recommend;
    private SlidingTabLayout tl_brand_recommend;
    private ImageView mIvActiveBanner;
    private View ll_brand_recommend;
    public int treatMaxCount;
    public int treatPurchaseMaxNum;
    private List<GoodsTreatmentModel.DataBean.RecommendListBean> sameclassGoods;
    private LinearLayout ll_sameclass_goods;
    private View ll_sameclass;
    private TextView tv_sameclass_more;
    private ArrayList<BrandRecommendFragment> fragments;
    private BrandRecommendFragment fragment1, fragment2;
    private TextView tv_asks_all;
    private TextView tv_ask_1, tv_ask_2;
    private long specGoodsId;
    private long specPharmacyId;
    private DialogPlus dialogPlus;
    private TextView tv_video_time, tv_tab_video, tv_tab_img;
    private LinearLayout ll_match_frag;
    private ArrayList<Integer> matchFragHeights;
    private FlowTagLayout ftl_treatment;
    /**
     * Purchase quantities start at 1, not 0.
     */
    private int currentBuyNumber = 1;
    private boolean hasCollection = false;
    private int currTreatmentNum = 1;
    /**
     * Index 0 selects the first treatment option by default.
     */
    private int currTreatmentIndex = 0;
    public int currGoodsTreatNum = 1;
    private int defaultheight = DensityUtil.dip2px(1000.0F);
    private int height = 0;
    private boolean hasNotice = false;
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
    private float mOldPrice;
    private String goodPrice;
    private String oldPrice;
    private int currNum = 1;
    private boolean good_type_offline = false;
    private int cartNumber;
    private TextView tv_buy_now, tv_buy_to_cart;
    private boolean isGift = false;

    @Override
    protected void initPresenter() {
        // Loading starts as soon as the presenter exists. Any view callback it makes writes into
        // the fields that initView binds, so those fields must already be bound by then.
        presenter = new GoodsDetailPresenter(this, getBaseAct().getPharmacyId(), getBaseAct().getGoodsId(), getBaseAct().getGroupId());
        presenter.startLoadGoodsInfo();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_goods_detail;
    }

    /**
     * Every view is looked up by id in f_goods_detail. An id missing from that layout leaves its
     * field null, which fails later when the field is used. A view whose type differs from its
     * cast fails here with ClassCastException.
     */
    @Override
    protected void initView(View view) {
        // This cast throws ClassCastException if the fragment is hosted by anything other than
        // GoodsActivity.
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
        // The flash-sale artwork comes from fixed URLs, not from goods data. It is loaded while
        // the views are bound, so it is already in place whenever the flash-sale or pre-sale bar
        // is shown.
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
        // The name is fully qualified on purpose. Without an import, a bare NoScrollViewPager
        // resolves to the class in this package, which is the one vp_brand_recommend uses. The two
        // classes are different types with different APIs (setIsCanScroll here, setNoScroll
        // there), so swapping one name for the other will not compile or will give a failing cast.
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
        // The page id joins the two ids with a dash. For example, pharmacy 12 and goods 345 give
        // "12-345".
        pageId = getBaseAct().getPharmacyId() + "-" + getBaseAct().getGoodsId();
        // The spec ids start as the goods and pharmacy this page was opened with.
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
     * The two lists are parallel. The fragment at index i and the title at index i describe the
     * same tab, so pages must be added only through addFrag to keep them in step.
     * FragmentPagerAdapter keeps a fragment once it has been created for a position, so replacing
     * list entries afterwards does not change pages that were already shown. Adding pages after
     * the adapter is attached also needs notifyDataSetChanged.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            try {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This throws IndexOutOfBoundsException if asked for a position that has no title.
            // That cannot happen while every page comes through addFrag, because getCount()
            // follows the fragment list.
            return mFragmentTitleList.get(position);
        }
    }

}
