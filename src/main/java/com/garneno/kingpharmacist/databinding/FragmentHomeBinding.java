/*
 * Holds typed references to the views of the R.layout.fragment_home layout, so callers reach them
 * through final fields instead of repeated findViewById calls. The static inflate methods build
 * the view tree from that layout and pass its root to bind, which looks up each required id in a
 * fixed order. bind either returns a binding with every field filled or throws with the resource
 * name of the first id it could not find, so a binding never holds a null view. The root must be a
 * FrameLayout, and getRoot returns it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jk.libbase.weiget.CircleImageView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.widget.AdvertSwitcher;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.zhpan.bannerview.BannerViewPager;

import org.libpag.PAGView;

/**
 * Implements ViewBinding, and the rootView field meets its getRoot contract. The constructor is
 * private, so instances come only from bind, called directly or through inflate, and bind's
 * all-present check is the only way in. Every field is final and set once, so a binding always
 * points at the view tree it was built from; inflating again gives a new binding for a new tree.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The outermost view of the layout, stored as FrameLayout because bind casts the root to that
     * type. It is private and reached only through getRoot, which the ViewBinding interface
     * requires.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * AdvertSwitcher is a widget from the app's own ui.widget package. Its lookup is the first one
     * in bind, so a layout without R.id.asAdvertText fails before any other view is checked.
     */
    @NonNull
    public final AdvertSwitcher asAdvertText;

    @NonNull
    public final BannerViewPager bvpDiseaseCenter;

    @NonNull
    public final ConstraintLayout clHomeTitleBar;

    @NonNull
    public final ConstraintLayout clRecommendDiseaseCenter;

    /**
     * One of four RecyclerView fields, with diseaseRecycle, mHomeRectView and mRecyclerViewBottom.
     * Each is a separate view found under its own id, so each needs its own adapter and layout
     * manager.
     */
    @NonNull
    public final RecyclerView diseaseCenter;

    @NonNull
    public final RecyclerView diseaseRecycle;

    /**
     * Field names are camel-cased from the layout id, so this one is looked up as
     * R.id.fl_specialist_content. Search the layout for that id, not for the field name.
     */
    @NonNull
    public final FrameLayout flSpecialistContent;

    @NonNull
    public final LottieAnimationView headLottie;

    @NonNull
    public final ImageView headTip;

    /**
     * Typed as a plain View, so only View members such as visibility and layout params are
     * reachable without a cast. The same holds for ivBannerTopBg, statusHeightView, the two cover
     * views, viewLeft and viewRight.
     */
    @NonNull
    public final View heightView;

    /**
     * Bound from R.id.home_NestedScrollView; the underscore in that id is dropped in this
     * camel-case field name.
     */
    @NonNull
    public final NestedScrollView homeNestedScrollView;

    /**
     * Declared and looked up as View, not ImageView, so image methods are not available on this
     * field without a cast.
     */
    @NonNull
    public final View ivBannerTopBg;

    @NonNull
    public final ImageView ivHomeBannerEmpty;

    @NonNull
    public final ImageView ivHomeSearchIcon;

    @NonNull
    public final ImageView ivHomeSearchLogo;

    @NonNull
    public final ImageView ivRedPoint;

    @NonNull
    public final LinearLayout layoutSummaryIllnessMessage;

    /**
     * Bound from R.id.ll_homeList, while the next field comes from R.id.ll_home_search. The two
     * ids use different separator styles, and each must match the layout exactly.
     */
    @NonNull
    public final LinearLayout llHomeList;

    @NonNull
    public final LinearLayout llHomeSearch;

    /**
     * The login guide row and its text come from R.id.login_guide_rl and R.id.login_guide_tv. Both
     * are required, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final RelativeLayout loginGuideRl;

    @NonNull
    public final TextView loginGuideTv;

    @NonNull
    public final AppBarLayout mAppBarLayout;

    /**
     * One of two XBanner fields, the other being xbImages at the end. They are different views,
     * found under R.id.mBanner and R.id.xb_images.
     */
    @NonNull
    public final XBanner mBanner;

    @NonNull
    public final RecyclerView mHomeRectView;

    @NonNull
    public final RecyclerView mRecyclerViewBottom;

    @NonNull
    public final ImageView messageHeadImgIv;

    /**
     * PAGView comes from org.libpag. bind treats it like every other entry, so the layout must
     * always contain R.id.pagHomeSearchMsg.
     */
    @NonNull
    public final PAGView pagHomeSearchMsg;

    /**
     * CircleImageView comes from com.jk.libbase.weiget, and summaryImg uses the same class. This
     * field's id is R.id.person_head_img_iv, while the CardView below uses the camel-case id
     * R.id.personHeadImgIvLayout.
     */
    @NonNull
    public final CircleImageView personHeadImgIv;

    @NonNull
    public final CardView personHeadImgIvLayout;

    @NonNull
    public final RelativeLayout rlHomeLeftAsk;

    @NonNull
    public final RelativeLayout rlHomeRightAsk;

    @NonNull
    public final RelativeLayout rlHomeToolbar;

    /**
     * Bound from R.id.rl_message but typed ConstraintLayout. The field type, not the rl prefix,
     * decides what the view in the layout must be.
     */
    @NonNull
    public final ConstraintLayout rlMessage;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final View statusHeightView;

    @NonNull
    public final TextView summaryContent;

    @NonNull
    public final CircleImageView summaryImg;

    /**
     * Bound from R.id.summary_tittle. Renaming that id in the layout means renaming its R.id
     * reference in bind as well.
     */
    @NonNull
    public final TextView summaryTittle;

    @NonNull
    public final TabLayout tlDiseaseCenter;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView tvDiseaseCenterMore;

    @NonNull
    public final TextView tvDiseaseCenterTitle;

    @NonNull
    public final TextView tvHomeAskTitle;

    @NonNull
    public final TextView tvHomeBuyTitle;

    /**
     * The eight tvHomeFunction fields map to R.id.tv_home_function_1 through
     * R.id.tv_home_function_8 in order, and bind looks them up in that same order.
     */
    @NonNull
    public final TextView tvHomeFunction1;

    @NonNull
    public final TextView tvHomeFunction2;

    @NonNull
    public final TextView tvHomeFunction3;

    @NonNull
    public final TextView tvHomeFunction4;

    @NonNull
    public final TextView tvHomeFunction5;

    @NonNull
    public final TextView tvHomeFunction6;

    @NonNull
    public final TextView tvHomeFunction7;

    @NonNull
    public final TextView tvHomeFunction8;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleSub;

    @NonNull
    public final View vHomeTitleBarCover;

    @NonNull
    public final View vHomeToolbarCover;

    @NonNull
    public final View viewLeft;

    @NonNull
    public final View viewRight;

    /**
     * Last field and last lookup in bind. If every earlier id is present but R.id.xb_images is
     * not, the exception names xb_images.
     */
    @NonNull
    public final XBanner xbImages;

    /**
     * Takes the root followed by one argument per field, in the same order bind looks them up.
     * Many parameters share a type, such as the TextViews, so swapping two of them would still
     * compile and silently bind the wrong views.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView,
            @NonNull AdvertSwitcher asAdvertText, @NonNull BannerViewPager bvpDiseaseCenter,
            @NonNull ConstraintLayout clHomeTitleBar,
            @NonNull ConstraintLayout clRecommendDiseaseCenter,
            @NonNull RecyclerView diseaseCenter, @NonNull RecyclerView diseaseRecycle,
            @NonNull FrameLayout flSpecialistContent, @NonNull LottieAnimationView headLottie,
            @NonNull ImageView headTip, @NonNull View heightView,
            @NonNull NestedScrollView homeNestedScrollView, @NonNull View ivBannerTopBg,
            @NonNull ImageView ivHomeBannerEmpty, @NonNull ImageView ivHomeSearchIcon,
            @NonNull ImageView ivHomeSearchLogo, @NonNull ImageView ivRedPoint,
            @NonNull LinearLayout layoutSummaryIllnessMessage, @NonNull LinearLayout llHomeList,
            @NonNull LinearLayout llHomeSearch, @NonNull RelativeLayout loginGuideRl,
            @NonNull TextView loginGuideTv, @NonNull AppBarLayout mAppBarLayout,
            @NonNull XBanner mBanner, @NonNull RecyclerView mHomeRectView,
            @NonNull RecyclerView mRecyclerViewBottom, @NonNull ImageView messageHeadImgIv,
            @NonNull PAGView pagHomeSearchMsg, @NonNull CircleImageView personHeadImgIv,
            @NonNull CardView personHeadImgIvLayout, @NonNull RelativeLayout rlHomeLeftAsk,
            @NonNull RelativeLayout rlHomeRightAsk, @NonNull RelativeLayout rlHomeToolbar,
            @NonNull ConstraintLayout rlMessage, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull View statusHeightView, @NonNull TextView summaryContent,
            @NonNull CircleImageView summaryImg, @NonNull TextView summaryTittle,
            @NonNull TabLayout tlDiseaseCenter, @NonNull CollapsingToolbarLayout toolbarLayout,
            @NonNull TextView tvDiseaseCenterMore, @NonNull TextView tvDiseaseCenterTitle,
            @NonNull TextView tvHomeAskTitle, @NonNull TextView tvHomeBuyTitle,
            @NonNull TextView tvHomeFunction1, @NonNull TextView tvHomeFunction2,
            @NonNull TextView tvHomeFunction3, @NonNull TextView tvHomeFunction4,
            @NonNull TextView tvHomeFunction5, @NonNull TextView tvHomeFunction6,
            @NonNull TextView tvHomeFunction7, @NonNull TextView tvHomeFunction8,
            @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvTitleSub,
             @NonNull View vHomeTitleBarCover, @NonNull View vHomeToolbarCover,
             @NonNull View viewLeft, @NonNull View viewRight,
            @NonNull XBanner xbImages) {
        // Each field is assigned straight from its parameter with no null check here. The non-null
        // guarantee comes from bind, which calls this constructor only after every lookup
        // succeeded.
        this.rootView = rootView;
        this.asAdvertText = asAdvertText;
        this.bvpDiseaseCenter = bvpDiseaseCenter;
        this.clHomeTitleBar = clHomeTitleBar;
        this.clRecommendDiseaseCenter = clRecommendDiseaseCenter;
        this.diseaseCenter = diseaseCenter;
        this.diseaseRecycle = diseaseRecycle;
        this.flSpecialistContent = flSpecialistContent;
        this.headLottie = headLottie;
        this.headTip = headTip;
        this.heightView = heightView;
        this.homeNestedScrollView = homeNestedScrollView;
        this.ivBannerTopBg = ivBannerTopBg;
        this.ivHomeBannerEmpty = ivHomeBannerEmpty;
        this.ivHomeSearchIcon = ivHomeSearchIcon;
        this.ivHomeSearchLogo = ivHomeSearchLogo;
        this.ivRedPoint = ivRedPoint;
        this.layoutSummaryIllnessMessage = layoutSummaryIllnessMessage;
        this.llHomeList = llHomeList;
        this.llHomeSearch = llHomeSearch;
        this.loginGuideRl = loginGuideRl;
        this.loginGuideTv = loginGuideTv;
        this.mAppBarLayout = mAppBarLayout;
        this.mBanner = mBanner;
        this.mHomeRectView = mHomeRectView;
        this.mRecyclerViewBottom = mRecyclerViewBottom;
        this.messageHeadImgIv = messageHeadImgIv;
        this.pagHomeSearchMsg = pagHomeSearchMsg;
        this.personHeadImgIv = personHeadImgIv;
        this.personHeadImgIvLayout = personHeadImgIvLayout;
        this.rlHomeLeftAsk = rlHomeLeftAsk;
        this.rlHomeRightAsk = rlHomeRightAsk;
        this.rlHomeToolbar = rlHomeToolbar;
        this.rlMessage = rlMessage;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusHeightView = statusHeightView;
        this.summaryContent = summaryContent;
        this.summaryImg = summaryImg;
        this.summaryTittle = summaryTittle;
        this.tlDiseaseCenter = tlDiseaseCenter;
        this.toolbarLayout = toolbarLayout;
        this.tvDiseaseCenterMore = tvDiseaseCenterMore;
        this.tvDiseaseCenterTitle = tvDiseaseCenterTitle;
        this.tvHomeAskTitle = tvHomeAskTitle;
        this.tvHomeBuyTitle = tvHomeBuyTitle;
        this.tvHomeFunction1 = tvHomeFunction1;
        this.tvHomeFunction2 = tvHomeFunction2;
        this.tvHomeFunction3 = tvHomeFunction3;
        this.tvHomeFunction4 = tvHomeFunction4;
        this.tvHomeFunction5 = tvHomeFunction5;
        this.tvHomeFunction6 = tvHomeFunction6;
        this.tvHomeFunction7 = tvHomeFunction7;
        this.tvHomeFunction8 = tvHomeFunction8;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvTitleSub = tvTitleSub;
        this.vHomeTitleBarCover = vHomeTitleBarCover;
        this.vHomeToolbarCover = vHomeToolbarCover;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
        this.xbImages = xbImages;
    }

    /**
     * Returns the same FrameLayout object that was passed to bind, so callers can add it to a
     * container or hand it back as the fragment's view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_home and binds it. parent may be null only when attachToParent is
     * false; with true, parent.addView is called on it directly.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params of the
        // parent's type from the root's XML attributes without adding the view. With a null parent
        // those layout attributes are not applied.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Attaching is done by hand instead of through inflate's attachToRoot flag. With that flag
        // true, LayoutInflater returns parent rather than the layout root, and bind needs the
        // layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a required view is missing, the root is already
        // attached to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Form with no parent. The root is neither attached nor given parent-derived layout params, so
     * the caller attaches it later.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Checks that each required id exists under rootView, then builds the binding. It accepts any
     * view tree whose root is a FrameLayout holding every id, not only one inflated by this class,
     * so an already inflated view can be bound too.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Labeled block used as a forward jump. Each failed lookup breaks out with id still
        // holding the id that failed. The block's last statement returns, so the code after the
        // block runs only on failure.
        missingId: {
            // id is set before each lookup, not after, so at a break it names the view that was
            // not found. For example, if R.id.asAdvertText is absent, bind stops here and reports
            // that id without checking the others.
            id = R.id.asAdvertText;
            // findChildViewById is generic in its return type, so the cast to AdvertSwitcher
            // happens at this assignment. A view with this id but of another class makes bind
            // throw ClassCastException instead of the missing-view exception.
            AdvertSwitcher asAdvertText = ViewBindings.findChildViewById(rootView, id);
            if (asAdvertText == null) {
                break missingId;
            }

            id = R.id.bvpDiseaseCenter;
            BannerViewPager bvpDiseaseCenter = ViewBindings.findChildViewById(rootView, id);
            if (bvpDiseaseCenter == null) {
                break missingId;
            }

            id = R.id.clHomeTitleBar;
            ConstraintLayout clHomeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clHomeTitleBar == null) {
                break missingId;
            }

            id = R.id.clRecommendDiseaseCenter;
            ConstraintLayout clRecommendDiseaseCenter = ViewBindings.findChildViewById(rootView, id);
            if (clRecommendDiseaseCenter == null) {
                break missingId;
            }

            id = R.id.diseaseCenter;
            RecyclerView diseaseCenter = ViewBindings.findChildViewById(rootView, id);
            if (diseaseCenter == null) {
                break missingId;
            }

            id = R.id.diseaseRecycle;
            RecyclerView diseaseRecycle = ViewBindings.findChildViewById(rootView, id);
            if (diseaseRecycle == null) {
                break missingId;
            }

            // The id constant here differs from the local name. When adding a view, the R.id
            // constant must match the layout id, and the local must go to the matching constructor
            // parameter.
            id = R.id.fl_specialist_content;
            FrameLayout flSpecialistContent = ViewBindings.findChildViewById(rootView, id);
            if (flSpecialistContent == null) {
                break missingId;
            }

            id = R.id.headLottie;
            LottieAnimationView headLottie = ViewBindings.findChildViewById(rootView, id);
            if (headLottie == null) {
                break missingId;
            }

            id = R.id.headTip;
            ImageView headTip = ViewBindings.findChildViewById(rootView, id);
            if (headTip == null) {
                break missingId;
            }

            id = R.id.heightView;
            View heightView = ViewBindings.findChildViewById(rootView, id);
            if (heightView == null) {
                break missingId;
            }

            id = R.id.home_NestedScrollView;
            NestedScrollView homeNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (homeNestedScrollView == null) {
                break missingId;
            }

            id = R.id.ivBannerTopBg;
            // Looked up as a plain View, so any view class in the layout satisfies this entry;
            // only the presence of the id is checked.
            View ivBannerTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBannerTopBg == null) {
                break missingId;
            }

            id = R.id.ivHomeBannerEmpty;
            ImageView ivHomeBannerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeBannerEmpty == null) {
                break missingId;
            }

            id = R.id.ivHomeSearchIcon;
            ImageView ivHomeSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSearchIcon == null) {
                break missingId;
            }

            id = R.id.ivHomeSearchLogo;
            ImageView ivHomeSearchLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSearchLogo == null) {
                break missingId;
            }

            id = R.id.ivRedPoint;
            ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivRedPoint == null) {
                break missingId;
            }

            id = R.id.layoutSummaryIllnessMessage;
            LinearLayout layoutSummaryIllnessMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutSummaryIllnessMessage == null) {
                break missingId;
            }

            id = R.id.ll_homeList;
            LinearLayout llHomeList = ViewBindings.findChildViewById(rootView, id);
            if (llHomeList == null) {
                break missingId;
            }

            id = R.id.ll_home_search;
            LinearLayout llHomeSearch = ViewBindings.findChildViewById(rootView, id);
            if (llHomeSearch == null) {
                break missingId;
            }

            id = R.id.login_guide_rl;
            RelativeLayout loginGuideRl = ViewBindings.findChildViewById(rootView, id);
            if (loginGuideRl == null) {
                break missingId;
            }

            id = R.id.login_guide_tv;
            TextView loginGuideTv = ViewBindings.findChildViewById(rootView, id);
            if (loginGuideTv == null) {
                break missingId;
            }

            id = R.id.mAppBarLayout;
            AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (mAppBarLayout == null) {
                break missingId;
            }

            id = R.id.mBanner;
            XBanner mBanner = ViewBindings.findChildViewById(rootView, id);
            if (mBanner == null) {
                break missingId;
            }

            id = R.id.mHomeRectView;
            RecyclerView mHomeRectView = ViewBindings.findChildViewById(rootView, id);
            if (mHomeRectView == null) {
                break missingId;
            }

            id = R.id.mRecyclerViewBottom;
            RecyclerView mRecyclerViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerViewBottom == null) {
                break missingId;
            }

            id = R.id.message_head_img_iv;
            ImageView messageHeadImgIv = ViewBindings.findChildViewById(rootView, id);
            if (messageHeadImgIv == null) {
                break missingId;
            }

            id = R.id.pagHomeSearchMsg;
            PAGView pagHomeSearchMsg = ViewBindings.findChildViewById(rootView, id);
            if (pagHomeSearchMsg == null) {
                break missingId;
            }

            id = R.id.person_head_img_iv;
            CircleImageView personHeadImgIv = ViewBindings.findChildViewById(rootView, id);
            if (personHeadImgIv == null) {
                break missingId;
            }

            id = R.id.personHeadImgIvLayout;
            CardView personHeadImgIvLayout = ViewBindings.findChildViewById(rootView, id);
            if (personHeadImgIvLayout == null) {
                break missingId;
            }

            id = R.id.rlHomeLeftAsk;
            RelativeLayout rlHomeLeftAsk = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeLeftAsk == null) {
                break missingId;
            }

            id = R.id.rlHomeRightAsk;
            RelativeLayout rlHomeRightAsk = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeRightAsk == null) {
                break missingId;
            }

            id = R.id.rlHomeToolbar;
            RelativeLayout rlHomeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeToolbar == null) {
                break missingId;
            }

            id = R.id.rl_message;
            // If the layout's R.id.rl_message view is not a ConstraintLayout, this assignment
            // throws ClassCastException even though the id is present.
            ConstraintLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
            if (rlMessage == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.statusHeightView;
            View statusHeightView = ViewBindings.findChildViewById(rootView, id);
            if (statusHeightView == null) {
                break missingId;
            }

            id = R.id.summary_content;
            TextView summaryContent = ViewBindings.findChildViewById(rootView, id);
            if (summaryContent == null) {
                break missingId;
            }

            id = R.id.summary_img;
            CircleImageView summaryImg = ViewBindings.findChildViewById(rootView, id);
            if (summaryImg == null) {
                break missingId;
            }

            id = R.id.summary_tittle;
            TextView summaryTittle = ViewBindings.findChildViewById(rootView, id);
            if (summaryTittle == null) {
                break missingId;
            }

            id = R.id.tlDiseaseCenter;
            TabLayout tlDiseaseCenter = ViewBindings.findChildViewById(rootView, id);
            if (tlDiseaseCenter == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tvDiseaseCenterMore;
            TextView tvDiseaseCenterMore = ViewBindings.findChildViewById(rootView, id);
            if (tvDiseaseCenterMore == null) {
                break missingId;
            }

            id = R.id.tvDiseaseCenterTitle;
            TextView tvDiseaseCenterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDiseaseCenterTitle == null) {
                break missingId;
            }

            id = R.id.tv_home_askTitle;
            TextView tvHomeAskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeAskTitle == null) {
                break missingId;
            }

            id = R.id.tv_home_buyTitle;
            TextView tvHomeBuyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeBuyTitle == null) {
                break missingId;
            }

            // Function entries one to eight are checked in numeric order. If tv_home_function_3
            // and tv_home_function_6 are both missing, only function_3 is reported, because the
            // block is left at the first failure.
            id = R.id.tv_home_function_1;
            TextView tvHomeFunction1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFunction1 == null) {
                break missingId;
            }

            id = R.id.tv_home_function_2;
            TextView tvHomeFunction2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFunction2 == null) {
                break missingId;
            }

            id = R.id.tv_home_function_3;
            TextView tvHomeFunction3 = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFunction3 == null) {
                break missingId;
            }

            id = R.id.tv_home_function_4;
            TextView tvHomeFunction4 = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFunction4 == null) {
                break missingId;
            }

            id = R.id.tv_home_function_5;
            TextView tvHomeFunction5 = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFunction5 == null) {
                break missingId;
            }

            id = R.id.tv_home_function_6;
            TextView tvHomeFunction6 = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFunction6 == null) {
                break missingId;
            }

            id = R.id.tv_home_function_7;
            TextView tvHomeFunction7 = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFunction7 == null) {
                break missingId;
            }

            id = R.id.tv_home_function_8;
            TextView tvHomeFunction8 = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFunction8 == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_sub;
            TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSub == null) {
                break missingId;
            }

            id = R.id.vHomeTitleBarCover;
            View vHomeTitleBarCover = ViewBindings.findChildViewById(rootView, id);
            if (vHomeTitleBarCover == null) {
                break missingId;
            }

            id = R.id.vHomeToolbarCover;
            View vHomeToolbarCover = ViewBindings.findChildViewById(rootView, id);
            if (vHomeToolbarCover == null) {
                break missingId;
            }

            id = R.id.view_left;
            View viewLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewLeft == null) {
                break missingId;
            }

            id = R.id.view_right;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Last required lookup. Reaching the return below means every entry, from asAdvertText
            // through xbImages, was found.
            id = R.id.xb_images;
            XBanner xbImages = ViewBindings.findChildViewById(rootView, id);
            if (xbImages == null) {
                break missingId;
            }

            // The cast of rootView to FrameLayout happens only after every lookup succeeded. A
            // root of another class with all ids present therefore throws ClassCastException here,
            // not NullPointerException. Arguments must stay in the constructor's parameter order,
            // since many share a type.
            return new FragmentHomeBinding((FrameLayout) rootView, asAdvertText, bvpDiseaseCenter,
                    clHomeTitleBar, clRecommendDiseaseCenter, diseaseCenter, diseaseRecycle,
                    flSpecialistContent, headLottie, headTip, heightView, homeNestedScrollView,
                    ivBannerTopBg, ivHomeBannerEmpty, ivHomeSearchIcon, ivHomeSearchLogo,
                    ivRedPoint, layoutSummaryIllnessMessage, llHomeList, llHomeSearch,
                    loginGuideRl, loginGuideTv, mAppBarLayout, mBanner, mHomeRectView,
                    mRecyclerViewBottom, messageHeadImgIv, pagHomeSearchMsg, personHeadImgIv,
                    personHeadImgIvLayout, rlHomeLeftAsk, rlHomeRightAsk, rlHomeToolbar, rlMessage,
                    smartRefreshLayout, statusHeightView, summaryContent, summaryImg,
                    summaryTittle, tlDiseaseCenter, toolbarLayout, tvDiseaseCenterMore,
                    tvDiseaseCenterTitle, tvHomeAskTitle, tvHomeBuyTitle, tvHomeFunction1,
                    tvHomeFunction2, tvHomeFunction3, tvHomeFunction4, tvHomeFunction5,
                    tvHomeFunction6, tvHomeFunction7, tvHomeFunction8, tvTips, tvTitle, tvTitleSub,
                    vHomeTitleBarCover, vHomeToolbarCover, viewLeft, viewRight, xbImages);
        }
        // getResourceName gives the full "package:type/entry" form, for example
        // "com.garneno.kingpharmacist:id/tv_tips". This turns the raw int into a name someone can find
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException because every field is declared @NonNull. No binding is
        // returned, so callers never receive a partly filled instance, and only the first missing
        // id appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
