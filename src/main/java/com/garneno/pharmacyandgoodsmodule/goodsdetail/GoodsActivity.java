/*
 * A product detail screen. initData reads the goods, pharmacy and group ids and tracking extras
 * from the launching Intent. initView and initListener bind the top bar, the title views and the
 * bottom action bar, and place a GoodsDetailInfoFragment as page 0 of a ViewPager that cannot be
 * swiped. The detail fragment then drives the activity through its public setters: it stores
 * product data, appends instruction and ask pages, picks the bottom-button layout by a type code
 * and updates the cart badge. Tab, share, menu and bottom-bar clicks are routed back into the
 * pager or the fragment, and the root view stays invisible until delDialog runs.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garneno.basemodule.AdAutoUtils;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.ShowMaskAdManager;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.ask.AskBean;
import com.garneno.pharmacyandgoodsmodule.ask.AskListFragment;
import com.garneno.pharmacyandgoodsmodule.pharmacygoods.PharmacyGoodsActivity;
import com.garneno.support.constants.UrlsType;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.garneno.support.link.UniversalType;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AddToCartAnim;
import com.garneno.utilsmodule.AppTools;
import com.garneno.widgetmodule.widget.BadgeView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, UMShareListener {
    /**
     * The scene fields, and fromZhugeTag below, are copied from Intent extras in initData and are
     * only read back through getters.
     */
    private String sceneType;
    private String sceneStatus;
    private String sceneIndex;
    private String sceneName;
    private String fromZhugeTag;
    private View iv_video_close;
    private View mRootView;
    private TextView tvGoods, tvInstruction, tvComments, tv_asks;
    private ImageView ivBack, iv_back_gray, iv_share_gray;
    private ImageView ivMore, iv_share, img_maskAd;
    private LinearLayout ll_asks;
    private NoScrollViewPager vpContent;
    private Fragment detailFragment;
    private Fragment instructionFragment;
    private Fragment commentsFragment;
    private Fragment askFragment;
    /**
     * The adapter holds this same list object, so adding or removing an entry here and then
     * calling mAdapter.notifyDataSetChanged changes the pages. The detail page is always at index
     * 0, and later pages follow in the order the add methods are called.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentPagerAdapter mAdapter;
    private PopupWindow popupWindow;
    /**
     * These are filled in initData by parsing string extras. A value stays 0 on first creation
     * when its extra is missing or cannot be parsed.
     */
    private long goodsId, pharmacyId, groupId;
    private String pName, gPic, norm, price, shareUrl;
    private TextView tv_title;
    private LinearLayout ll_title;
    private String imageHtml;
    private String bn;
    private String barcode;
    private ArrayList<UniversalType> imageText;
    private boolean toPro;
    private String canGoDemandMsg = "";
    private String toastInfo;
    public int limit = -1;
    private boolean isOnlyOneSpec;
    private String goodsSpec;
    private String goodsName;
    private String imgListGoodsUrl;
    /**
     * onBottomClick sets this to true just before it adds a single-spec item to the cart; it is
     * read back through isToCartAnimShow.
     */
    private boolean isToCartAnimShow;
    private ImageView ivGoodsImg;
    private String fromAcName;

    public String getFromZhugeTag() {
        return fromZhugeTag;
    }

    public String getFromZhugeTagGoodsName() {
        return fromZhugeTagGoodsName;
    }

    private String fromZhugeTagGoodsName;

    public String getImageHtml() {
        return imageHtml;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    /**
     * Passed to setTitleShow whenever the goods or instruction tab is clicked; it is assigned from
     * outside this class.
     */
    public boolean titleShow;

    /**
     * A null or empty value is ignored, so the default share URL built in initData stays in place.
     */
    public void setShareUrl(String shareurl) {
        if (!TextUtils.isEmpty(shareurl)) {
            this.shareUrl = shareurl;
        }
    }

    /**
     * Casts detailFragment, so this may only be called after initListener has created that
     * fragment.
     */
    public void setPageHeight(int height, int place) {
        ((GoodsDetailInfoFragment) detailFragment).setPageHeight(height, place);
    }


    public String getToastInfo() {
        return toastInfo;
    }

    public void setToastInfo(String toastInfo) {
        this.toastInfo = toastInfo;
    }

    public void setImageHtml(String imageHtml) {
        this.imageHtml = imageHtml;
    }

    public String getBarcode() {
        return barcode;
    }


    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public ArrayList<UniversalType> getImageText() {
        return imageText;
    }

    public void setImageText(ArrayList<UniversalType> imageText) {
        this.imageText = imageText;
    }

    public NoScrollViewPager getVpContent() {
        return vpContent;
    }

    /**
     * A non-empty list shows the ask tab. A null or empty list hides the tab and, when more than
     * two pages exist, drops the page at index 2: with pages [detail, instruction, ask] the size
     * is 3, so the ask page is removed. In both cases the list is also handed to the detail
     * fragment.
     */
    public void setAsks(ArrayList<AskBean.DataBean> askList) {
        if (askList != null && askList.size() > 0) {
            ll_asks.setVisibility(View.VISIBLE);
        } else {
            ll_asks.setVisibility(View.GONE);
            if (fragmentList.size() > 2) {
                fragmentList.remove(2);
                mAdapter.notifyDataSetChanged();
            }
        }
        if (detailFragment != null) {
            ((GoodsDetailInfoFragment) detailFragment).setAsks(askList);
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // tag, and pageId further down, are inherited fields that are set here for this screen.
        tag = "200005";

        // Ids arrive as strings and are parsed through Double, so both "42" and "42.0" become 42.
        // A null extra makes Double.valueOf throw, and the exception is swallowed. Because both
        // ids share one try block, a bad goodsId also leaves pharmacyId unparsed.
        try {
            goodsId = Double.valueOf(getIntent().getStringExtra("goodsId")).longValue();
            pharmacyId = Double.valueOf(getIntent().getStringExtra("pharmacyId")).longValue();
        } catch (Exception e) {
        }

        fromZhugeTag = getIntent().getStringExtra("goodsfrom");

        fromZhugeTagGoodsName = getIntent().getStringExtra("goodsfromgoods");

        sceneName = getIntent().getStringExtra("goodsfromname");

        sceneIndex = getIntent().getStringExtra("goodsfromindex");

        sceneStatus = getIntent().getStringExtra("goodsfromstatus");

        sceneType = getIntent().getStringExtra("goodsfromtype");

        fromAcName = getIntent().getStringExtra("FROM_ACTIVITY");

        // groupId is parsed in its own try block, so a missing group id does not affect the two
        // ids above.
        try {
            groupId = Double.valueOf(getIntent().getStringExtra("groupId")).longValue();
        } catch (Exception e) {

        }
        // The pharmacy id comes first here: pharmacyId 7 and goodsId 42 give "7-42".
        pageId = pharmacyId + "-" + goodsId;

        // The default share path puts the goods id first, the reverse of pageId: goodsId 42 and
        // pharmacyId 7 end in "42-7-detail.html". setShareUrl can replace it later with a
        // non-empty value.
        shareUrl = UrlsType.getGoodsShareUrls() + "product/#/" + goodsId + "-" + pharmacyId + "-detail.html";

        imgListGoodsUrl = getIntent().getStringExtra("goodslistimg");
    }

    public String getImgListGoodsUrl() {
        return imgListGoodsUrl;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getSceneStatus() {
        return sceneStatus;
    }

    public String getSceneIndex() {
        return sceneIndex;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_goods_detail;
    }


    public String getFromAcName() {
        return fromAcName;
    }

    public void setFromAcName(String fromAcName) {
        this.fromAcName = fromAcName;
    }

    /**
     * True only when the FROM_ACTIVITY extra equals PharmacyGoodsActivity's simple class name; a
     * missing extra gives false.
     */
    public boolean isFormPharmacyGoodsList(){
        return fromAcName != null && PharmacyGoodsActivity.class.getSimpleName().equals(fromAcName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void initView() {
        // Binds every top-bar view. The ask tab starts hidden and only setAsks with a non-empty
        // list reveals it.
        img_maskAd = findViewById(R.id.img_maskAd);
        ll_bar = findViewById(R.id.ll_bar);
        vpContent = (NoScrollViewPager) findViewById(R.id.vp_content);
        vpContent.setNoScroll(true);
        tvGoods = (TextView) findViewById(R.id.tv_goods);
        tvInstruction = (TextView) findViewById(R.id.tv_instruction);
        tvComments = (TextView) findViewById(R.id.tv_comments);
        tv_asks = (TextView) findViewById(R.id.tv_asks);
        ll_asks = findViewById(R.id.ll_asks);
        ll_asks.setVisibility(View.GONE);
        iv_video_close = findViewById(R.id.iv_video_close);
        iv_back_gray = findViewById(R.id.iv_back_gray);
        iv_more_gray = findViewById(R.id.iv_more_gray);
        iv_share = findViewById(R.id.iv_share);
        iv_share_gray = findViewById(R.id.iv_share_gray);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        mRootView = findViewById(R.id.activity_goods_detail);

        // 标题
        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        // Both title rows start GONE; showBaseTitle or showTilte makes them visible later.
        hideTitle();

        initBottomView();

        // Both blocks check the same API level (19), so the translucent status bar and
        // AppTools.setStatusPadding on the root view are always applied together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            AppTools.setStatusPadding(this, mRootView);
        }
    }

    /**
     * These accessors give callers outside the activity direct access to the top-bar views.
     */
    public LinearLayout getTopBar() {
        return ll_bar;
    }

    public View getTopBarBack() {
        return ivBack;
    }

    public View getTopBarVideoClose() {
        return iv_video_close;
    }

    public View getTopBarBackGray() {
        return iv_back_gray;
    }

    public View getTopBarGoods() {
        return tvGoods;
    }

    public View getTopBarInstruction() {
        return tvInstruction;
    }

    public View getTopBarAsks() {
        return tv_asks;
    }

    public View getTopBarMore() {
        return ivMore;
    }

    public View getTopBarMoreGray() {
        return iv_more_gray;
    }

    public View getTopBarShare() {
        return iv_share;
    }

    public View getTopBarShareGray() {
        return iv_share_gray;
    }

    /**
     * Reloads the screen for another spec. The work is posted to a Handler so it runs after the
     * current callback returns. The new ids are written back into the current Intent as strings
     * because initData parses string extras; setSpec(42, 7) stores "42" and "7". The activity then
     * finishes and restarts with CLEAR_TOP, NEW_TASK and NO_ANIMATION, and
     * overridePendingTransition(0, 0) on both sides of finish removes the transition.
     */
    public void setSpec(final long goodsid, final long pharmacyid) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                intent.putExtra("pharmacyId", "" + pharmacyid);
                intent.putExtra("goodsId", "" + goodsid);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                overridePendingTransition(0, 0);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter is created here, so addInstructionFragment, addAskFragment and setAsks must not
     * run before this method. The offscreen limit of 4 keeps every page alive once it is created.
     * The root view is hidden until delDialog makes it visible.
     */
    @Override
    protected void initListener() {
        iv_video_close.setOnClickListener(this);
        tvGoods.setOnClickListener(this);
        tvInstruction.setOnClickListener(this);
        tvComments.setOnClickListener(this);
        tv_asks.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        iv_more_gray.setOnClickListener(this);
        iv_back_gray.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_share_gray.setOnClickListener(this);

        detailFragment = new GoodsDetailInfoFragment();
        fragmentList.add(detailFragment);

        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpContent.setAdapter(mAdapter);
        vpContent.setCurrentItem(0);
        vpContent.setOffscreenPageLimit(4);
        vpContent.addOnPageChangeListener(this);
        tvGoods.setSelected(true);
        mRootView.setVisibility(View.INVISIBLE);

        initBottomListener();
    }

    /**
     * Appends to the end of the list, so the page lands at index 1 only when it is the first page
     * added after the detail page; the instruction tab always selects index 1.
     */
    public void addInstructionFragment() {
        instructionFragment = new GoodsInstructionsFragment();
        fragmentList.add(instructionFragment);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the instruction page has not been added.
     */
    public void setInstructionToSpecPage() {
        if (instructionFragment != null) {
            ((GoodsInstructionsFragment) instructionFragment).setTitleStatus(false);
        }
    }

    public void addCommentFragment() {
    }

    /**
     * The ids are copied into the arguments when this runs, so a later setGoodsId or setPharmacyId
     * does not reach this fragment.
     */
    public void addAskFragment() {
        askFragment = new AskListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("goodsId", goodsId);
        bundle.putLong("pharmacyId", pharmacyId);
        askFragment.setArguments(bundle);
        fragmentList.add(askFragment);
        mAdapter.notifyDataSetChanged();
    }

    private View mLlBottom;
    private TextView mTvBottomToConsult, mTvBottomToCart, mTvBottomBuyToCart, mTvBottomBuyNow, mTvBottomGift, mTvBottomNotice, mTvBottomSubXuqiu, mTvBottomConsult, mTvBottomOff;
    private RelativeLayout rl_not_business;
    private BadgeView badge;

    /**
     * Both hide methods look up the tab container by id on each call.
     */
    public void hideComments() {
        findViewById(R.id.ll_comments).setVisibility(View.GONE);
    }

    public void hideAsks(){
        findViewById(R.id.ll_asks).setVisibility(View.GONE);
    }

    /**
     * Two ad requests start here. Each callback uses only the first advert and its first link.
     */
    @Override
    protected void initPresenter() {

        //当前APP悬浮球广告请求调用
        AdAutoUtils.getInstance().getShowAd(1, 5, new AdAutoUtils.AdCallback() {
            @Override
            public void showAd(AdAutoModel.DataBean model) {
                // A null first advert hides the floating image. Otherwise the image is loaded and,
                // together with its current screen position and its first link, handed to
                // ShowMaskAdManager.
                if (model.getAdverList().get(0) != null) {
                    img_maskAd.setVisibility(View.VISIBLE);
                    GlideHelper.loadmainImg(GoodsActivity.this, model.getAdverList().get(0).getAdvertLinks().get(0).getAdImgUrl(), img_maskAd);
                    int[] start_location = new int[2];
                    img_maskAd.getLocationOnScreen(start_location);
                    ShowMaskAdManager.getInstance().initManager(img_maskAd, img_maskAd.getDrawable(), start_location, model.getAdverList().get(0).getAdvertLinks().get(0));
                    ShowMaskAdManager.getInstance().toGetBitmap(GoodsActivity.this, img_maskAd);
                    img_maskAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ZhugeUtils.getInstance() != null) {
                                ZhugeUtils.getInstance().eventTrack("app悬浮球（点击）", Arrays.asList("图片链接", "链接地址"), Arrays.asList(model.getAdverList().get(0).getAdvertLinks().get(0).getAdImgUrl(), model.getAdverList().get(0).getAdvertLinks().get(0).getLinkContent()));
                            }
                            // The position is read again at click time, so the manager receives
                            // where the image is now rather than where it was when it loaded.
                            int[] start_location = new int[2];
                            img_maskAd.getLocationOnScreen(start_location);
                            ShowMaskAdManager.getInstance().initToShow(GoodsActivity.this, img_maskAd, img_maskAd.getDrawable(), start_location, model.getAdverList().get(0).getAdvertLinks().get(0));
                        }
                    });
                } else {
                    img_maskAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void showAdFail() {

            }
        });

        //当前APP中间通屏广告请求调用
        AdAutoUtils.getInstance().getShowAd(2, 5, new AdAutoUtils.AdCallback() {
            @Override
            public void showAd(AdAutoModel.DataBean model) {
                // The full-screen ad goes straight to the inherited showImageDialog with the first
                // link of the first advert.
                showImageDialog(model.getAdverList().get(0).getAdvertLinks().get(0));
            }

            @Override
            public void showAdFail() {

            }
        });
    }

    /**
     * Resets the goods, instruction and ask tabs to 14sp and enlarges the chosen one to 16sp; the
     * comments tab is never resized.
     */
    void setTabBig(TextView v) {
        tvGoods.setTextSize(14f);
        tvInstruction.setTextSize(14f);
        tv_asks.setTextSize(14f);
        v.setTextSize(16f);

    }

    /**
     * Runs the inherited handler first, then dispatches top-bar and tab clicks, and finally always
     * passes the same view to onBottomClick, which handles the bottom-bar ids. Tab colours are set
     * in onPageSelected, which calls back into this method through callOnClick. This does not
     * loop, because ViewPager ignores a request for the page it is already showing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();// 获取控件ID
        if (id == R.id.tv_goods) {
            setTabBig(tvGoods);
            vpContent.setCurrentItem(0);
            setTitleShow(titleShow);
        } else if (id == R.id.tv_instruction) {
            setTabBig(tvInstruction);
            vpContent.setCurrentItem(1);
            setTitleShow(titleShow);
            // ViewPager clamps an index beyond the last page, so the page type is checked before
            // init(2) is called on it.
            if (fragmentList.get(vpContent.getCurrentItem()) instanceof GoodsInstructionsFragment) {
                ((GoodsInstructionsFragment) fragmentList.get(vpContent.getCurrentItem())).init(2);
            }
        } else if (id == R.id.iv_video_close) {
            // The video close button only acts while the current page is the detail fragment.
            if (fragmentList.get(vpContent.getCurrentItem()) instanceof GoodsDetailInfoFragment) {
                ((GoodsDetailInfoFragment) fragmentList.get(vpContent.getCurrentItem())).setVideoClose();
            }
        } else if (id == R.id.tv_comments) {
            vpContent.setCurrentItem(2);
            // The comments and ask tabs always pass false, so the title is hidden on those pages
            // whatever titleShow holds.
            setTitleShow(false);
        } else if (id == R.id.tv_asks) {
            setTabBig(tv_asks);
            vpContent.setCurrentItem(3);
            setTitleShow(false);
        } else if (id == R.id.iv_back || id == R.id.iv_back_gray) {
            finish();
        } else if (id == R.id.iv_share || id == R.id.iv_share_gray) {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击分享药品", Arrays.asList("药品名称"), Arrays.asList(getGoodsName()));
            }
            sharePop();
        } else if (id == R.id.iv_more || id == R.id.iv_more_gray) {
            showMore(v);
        }
        onBottomClick(v);
    }

    /**
     * The parameter hides the field of the same name. The flag reaches the current page only when
     * that page is a detail or instructions fragment; other pages ignore it.
     */
    private void setTitleShow(boolean titleShow) {
        if (fragmentList.get(vpContent.getCurrentItem()) instanceof GoodsDetailInfoFragment) {
            ((GoodsDetailInfoFragment) fragmentList.get(vpContent.getCurrentItem())).setTitleShow(titleShow);
        } else if (fragmentList.get(vpContent.getCurrentItem()) instanceof GoodsInstructionsFragment) {
            ((GoodsInstructionsFragment) fragmentList.get(vpContent.getCurrentItem())).setTitleShow(titleShow);
        }
    }

    /**
     * 点击更多
     */
    private void showMore(View v) {
        // getPopupWindow builds the popup on first use and otherwise dismisses it if it is
        // showing, so the popup is shown again anchored directly below the tapped view.
        v.setEnabled(false);
        getPopupWindow();
        // 点击外部可消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置可以点击
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(v, 0, 0);
        v.setEnabled(true);
    }

    private void initPopupWindow() {
        // The container is passed only so the inflated layout gets its layout params; attachToRoot
        // is false, so the content is not added to it.
        View content = getLayoutInflater().inflate(R.layout.pop_goods_more, (ViewGroup) findViewById(R.id.ll_more), false);
        // 设置宽高
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 初始化popupwindow里面控件的点击效果
        initPopupWindowClickListener(content);
    }

    private ImageView iv_more_gray;
    private LinearLayout ll_bar;

    private void initPopupWindowClickListener(View content) {
        // The index codes map as follows: 1 and 3 open the home route with "type" 1 and 5, 2 opens
        // search, and 4 opens messages.
        content.findViewById(R.id.tv_main).setOnClickListener(new MyOnClickListener(1));
        content.findViewById(R.id.tv_profile).setOnClickListener(new MyOnClickListener(3));
        content.findViewById(R.id.tv_msg).setOnClickListener(new MyOnClickListener(4));
        content.findViewById(R.id.tv_search).setOnClickListener(new MyOnClickListener(2));
    }

    private void getPopupWindow() {
        if (null == popupWindow) {
            initPopupWindow();
        } else {
            closePopupWindow();
        }
    }

    private void closePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private class MyOnClickListener implements View.OnClickListener {

        private int index = 0;

        private MyOnClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (index) {
                case 1:
                    startActivity(((Intent) Router.invoke(GoodsActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                    break;
                case 2:
                    intent = (Intent) Router.invoke(GoodsActivity.this, "melralia://jzt.jump.com/search");
                    startActivity(intent);

                    break;
                case 3:
                    startActivity(((Intent) Router.invoke(GoodsActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 5));
                    break;
                case 4:
                    toDoSomethingWithLogin(new LoginOnResult() {
                        @Override
                        protected void todo() {
                            startActivity((Intent) Router.invoke(GoodsActivity.this, "melralia://jzt.jump.com/message"));
                        }
                    });
                    break;
            }
            closePopupWindow();
        }
    }

    /**
     * Reveals the root view that initListener hid.
     */
    @Override
    public void delDialog() {
        super.delDialog();
        mRootView.setVisibility(View.VISIBLE);
    }

    public void setCurrentPlace(int place) {
        vpContent.setCurrentItem(place);
    }

    public void setNoScroll(boolean scroll) {
        vpContent.setNoScroll(true);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * When JCVideoPlayer.backPress returns true, the player has handled back itself and the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releasing every video on pause stops playback whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        JCVideoPlayer.clearSavedProgress(this, "");
        super.onDestroy();
    }

    /**
     * These share callbacks receive results because sharePop passes this activity as the listener;
     * onError shows the platform followed by the error message.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功", Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast( share_media + throwable.getMessage(), Toast.LENGTH_LONG);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享取消", Toast.LENGTH_LONG);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions 0, 1 and 2 style the goods, instruction and ask tabs. callOnClick then runs
     * onClick, which sets the tab's size and title state; any other position changes nothing.
     */
    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                clearSelection();
                tvGoods.setTextColor(this.getResources().getColor(R.color.base_color_button_bg_stroke));
                tvGoods.setBackgroundResource(R.drawable.bg_goods_detail_title);
                tvGoods.callOnClick();
                break;
            case 1:
                clearSelection();
                tvInstruction.setTextColor(this.getResources().getColor(R.color.base_color_button_bg_stroke));
                tvInstruction.setBackgroundResource(R.drawable.bg_goods_detail_title);
                tvInstruction.callOnClick();
                break;
            case 2:
                clearSelection();
                tv_asks.setTextColor(this.getResources().getColor(R.color.base_color_button_bg_stroke));
                tv_asks.setBackgroundResource(R.drawable.bg_goods_detail_title);
                tv_asks.callOnClick();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Resets all four tabs, including comments, to the hint colour on white before one tab is
     * highlighted.
     */
    public void clearSelection() {
        tvGoods.setTextColor(this.getResources().getColor(R.color.base_color_title_hint_text));
        tvGoods.setBackgroundColor(this.getResources().getColor(R.color.white));
        tvInstruction.setTextColor(this.getResources().getColor(R.color.base_color_title_hint_text));
        tvInstruction.setBackgroundColor(this.getResources().getColor(R.color.white));
        tvComments.setTextColor(this.getResources().getColor(R.color.base_color_title_hint_text));
        tvComments.setBackgroundColor(this.getResources().getColor(R.color.white));
        tv_asks.setTextColor(this.getResources().getColor(R.color.base_color_title_hint_text));
        tv_asks.setBackgroundColor(this.getResources().getColor(R.color.white));
    }


    /**
     * @param type 0：上移后隐藏 1：显示并自下移入 2：下移后隐藏 3：显示并自上移入
     */
    private void translateTitle(View view, int type) {
        // TranslateAnimation values are pixels, so each slide moves 160 px over 400 ms. The show
        // types (1 and 3) make the view visible before they start. The hide types (0 and 2) set it
        // GONE only in onAnimationEnd, so it stays visible while it slides. setAnimation starts
        // the animation on the view's next draw. showTilte only ever passes types 0 to 3.
        Animation animation = null;
        if (type == 0) {
            animation = new TranslateAnimation(0, 0, 0, -160);
        } else if (1 == type) {
            animation = new TranslateAnimation(0, 0, 160, 0);
            view.setVisibility(View.VISIBLE);
        } else if (2 == type) {
            animation = new TranslateAnimation(0, 0, 0, 160);
        } else if (3 == type) {
            animation = new TranslateAnimation(0, 0, -160, 0);
            view.setVisibility(View.VISIBLE);
        }
        animation.setDuration(400);
        view.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (type == 0 || 2 == type) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Runs two slides at once. With showTop false, the bar row moves up and out while the plain
     * title enters from below; with true, the title drops out and the bar row comes in from above.
     */
    public void showTilte(boolean showTop) {
        if (!showTop) {
            translateTitle(ll_title, 0);
            translateTitle(tv_title, 1);
        } else {
            translateTitle(tv_title, 2);
            translateTitle(ll_title, 3);
        }
    }

    /**
     * Switches between the two title rows with no animation.
     */
    public void showBaseTitle() {
        ll_title.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
    }

    public void hideTitle() {
        ll_title.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the UMeng share SDK receives the results of the share screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享
    String title;
    Bitmap shareBitmap = null;
    /**
     * Set through setGoodsImg; sharePop uses it both for the UMImage and for the Glide bitmap.
     */
    private String goodsImg;
    UMImage umImage;

    /**
     * Returns early, showing nothing, when no goods name has been set. Otherwise it builds the
     * title, loads the goods image as a bitmap and opens the share panel only after the load
     * either succeeds or fails. Both paths share the same title, text, URL and mini-program path
     * containing goodsId; only the success path adds the bitmap as the mini-program icon.
     */
    private void sharePop() {
        title = goodsName;
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // title is non-empty here, so it becomes name plus spec when a spec is set, e.g. "A" and "B" give "A B".
        title = TextUtils.isEmpty(title) ? goodsSpec : TextUtils.isEmpty(goodsSpec) ? title : title + " " + goodsSpec;
        // umImage is reset to null when there is no image, so an image from an earlier share is
        // not reused.
        if (!TextUtils.isEmpty(goodsImg)) {
            umImage = new UMImage(this, GlideHelper.getImageUrl(goodsImg));
        } else {
            umImage = null;
        }
        Glide.with(this).load(GlideHelper.getImageUrl(goodsImg)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareBitmap = resource;
                ShareFactory shareFactory = ShareFactory.getShareFactory()
                        .setActContext(GoodsActivity.this)
                        .getShareModel(true)//分享模式
                        .setShareTitle(title)//分享标题，可为null
                        .setShareText("下载好药师APP，注册即领158元优惠券")//分享内容，可为null
                        .setShareUrl(shareUrl)//分享网页链接
                        .setShareWxMiniPath("/pages/goods/goods?channelSkuId=" + goodsId)//小程序路径
                        .setShareBitmap(shareBitmap)//分享小程序的自定义图标
                        .setShareMedia(umImage);//默认可以不设置
                SharePop.getInstance().startShareWxMini(shareFactory, GoodsActivity.this, GoodsActivity.this);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                ShareFactory shareFactory = ShareFactory.getShareFactory()
                        .setActContext(GoodsActivity.this)
                        .getShareModel(true)//分享模式
                        .setShareTitle(title)//分享标题，可为null
                        .setShareText("下载好药师APP，注册即领158元优惠券")//分享内容，可为null
                        .setShareUrl(shareUrl)//分享网页链接
                        .setShareWxMiniPath("/pages/goods/goods?channelSkuId=" + goodsId)//小程序路径
                        .setShareMedia(umImage);//默认可以不设置
                SharePop.getInstance().startShareWxMini(shareFactory, GoodsActivity.this, GoodsActivity.this);
            }
        });
    }

    /**
     * The bottom bar and the not-in-business notice start hidden until setBottomButtonsType,
     * showBottomView or showIsNotBusiness runs. The badge is attached to the cart button.
     */
    private void initBottomView() {
        mLlBottom = findViewById(R.id.ll_bottom);
        mLlBottom.setVisibility(View.GONE);
        mTvBottomToConsult = findViewById(R.id.tv_bottom_to_consult);
        mTvBottomToCart = findViewById(R.id.tv_bottom_to_cart);
        mTvBottomBuyToCart = findViewById(R.id.tv_bottom_buy_to_cart);
        mTvBottomBuyNow = findViewById(R.id.tv_bottom_buy_now);
        mTvBottomGift = findViewById(R.id.tv_bottom_gift);
        mTvBottomNotice = findViewById(R.id.tv_bottom_notice);
        mTvBottomSubXuqiu = findViewById(R.id.tv_sub_xuqiu);
        mTvBottomConsult = findViewById(R.id.tv_bottom_consult);

        mTvBottomOff = findViewById(R.id.tv_bottom_off);
        //该商家不在经营范围
        rl_not_business = findViewById(R.id.rl_not_business);
        rl_not_business.setVisibility(View.GONE);
        badge = new BadgeView(GoodsActivity.this, mTvBottomToCart);
    }

    /**
     * The gift and off-shelf views get no listener. The other bottom views send clicks to onClick,
     * which forwards them to onBottomClick.
     */
    private void initBottomListener() {
        mTvBottomToConsult.setOnClickListener(this);
        mTvBottomToCart.setOnClickListener(this);
        mTvBottomBuyToCart.setOnClickListener(this);
        mTvBottomBuyNow.setOnClickListener(this);
        mTvBottomNotice.setOnClickListener(this);
        mTvBottomSubXuqiu.setOnClickListener(this);
        mTvBottomConsult.setOnClickListener(this);
    }

    public ImageView getIvGoodsImg() {
        return ivGoodsImg;
    }

    public void setIvGoodsImg(ImageView ivGoodsImg) {
        this.ivGoodsImg = ivGoodsImg;
    }

    public boolean isToCartAnimShow() {
        return isToCartAnimShow;
    }

    public void setToCartAnimShow(boolean toCartAnimShow) {
        isToCartAnimShow = toCartAnimShow;
    }

    public TextView getmTvBottomToCart() {
        return mTvBottomToCart;
    }

    public TextView getmTvBottomBuyToCart() {
        return mTvBottomBuyToCart;
    }

    public void setIsOnlyOneSpec(boolean isOnlyOneSpec) {
        this.isOnlyOneSpec = isOnlyOneSpec;
    }

    public boolean isOnlyOneSpec() {
        return isOnlyOneSpec;
    }

    /**
     * Both consult buttons send the same tracking event and open chat. The event fields are read
     * from goodsDataBean, so setGoodsDataBean must have been called before these buttons are used.
     */
    private void onBottomClick(View v) {
        GoodsDetailInfoFragment goodsDetailInfoFragment = ((GoodsDetailInfoFragment) detailFragment);
        int id = v.getId();
        if (id == R.id.tv_bottom_to_consult) {
            if (goodsDetailInfoFragment != null) {

                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击咨询药师_商品详情页",
                            Arrays.asList("药品名称", "药品金额", "套餐名称", "套餐id", "药品品牌", "药品一级分类", "药品二级分类", "药品三级分类"),
                            Arrays.asList(getGoodsDataBean().getGoodsName(), price + "", getGoodsDataBean().getGroupName(), getGoodsDataBean().getGroupId() + "",
                                    getGoodsDataBean().getBrandName(), getGoodsDataBean().getGoodsCats().getCatNameOne(), getGoodsDataBean().getGoodsCats().getCatNameTwo(), getGoodsDataBean().getGoodsCats().getCatNameThree()));

                }
                goodsDetailInfoFragment.toChat();
            }
        } else if (id == R.id.tv_bottom_to_cart) {
            // The cart screen receives isRx, which is true only for bottom type 2.
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/cart")).putExtra("isRx", isRx()));
        } else if (id == R.id.tv_bottom_buy_to_cart) {
            if (goodsDetailInfoFragment != null) {
                // Chooses one of three paths. A selected treatment with a non-zero goods id adds
                // with fromSpec true. Otherwise a single-spec product turns the cart animation
                // flag on and adds directly. Otherwise buyNow(4) is left to the fragment.
                if (goodsDetailInfoFragment.getCurrTreatment().getGoodsId() != 0) {
                    goodsDetailInfoFragment.addToCart(getPharmacyId(), getGoodsId(), 1, true);
                } else if (isOnlyOneSpec) {
                    setToCartAnimShow(true);
                    goodsDetailInfoFragment.addToCart(getPharmacyId(), getGoodsId(), 1, false);
                } else {
                    goodsDetailInfoFragment.buyNow(4);
                }
            }
        } else if (id == R.id.tv_bottom_buy_now) {
            if (goodsDetailInfoFragment != null) {
                goodsDetailInfoFragment.buyNow(1);
            }
        } else if (id == R.id.tv_bottom_notice) {
            showArrivalNotice();
        } else if (id == R.id.tv_bottom_consult) {
            if (goodsDetailInfoFragment != null) {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击咨询药师_商品详情页",
                            Arrays.asList("药品名称", "药品金额", "套餐名称", "套餐id", "药品品牌", "药品一级分类", "药品二级分类", "药品三级分类"),
                            Arrays.asList(getGoodsDataBean().getGoodsName(), price + "", getGoodsDataBean().getGroupName(), getGoodsDataBean().getGroupId() + "",
                                    getGoodsDataBean().getBrandName(), getGoodsDataBean().getGoodsCats().getCatNameOne(), getGoodsDataBean().getGoodsCats().getCatNameTwo(), getGoodsDataBean().getGoodsCats().getCatNameThree()));

                }
                goodsDetailInfoFragment.toChat();
            }
        } else if (id == R.id.tv_sub_xuqiu) {
            if (goodsDetailInfoFragment != null) {
                goodsDetailInfoFragment.buyNow(2);
            }
        }
    }

    /**
     * Forwards to the detail fragment and does nothing before that fragment exists.
     */
    public void addToCart(long pharmacyId, long goodsId, int number, boolean fromSpec) {
        if (detailFragment != null) {
            ((GoodsDetailInfoFragment) detailFragment).addToCart(pharmacyId, goodsId, number, fromSpec);
        }
    }

    public void showArrivalNotice() {
        GoodsDetailInfoFragment goodsDetailInfoFragment = ((GoodsDetailInfoFragment) detailFragment);
        if (goodsDetailInfoFragment != null) {
            goodsDetailInfoFragment.arrivalNotice();
        }
    }

    /**
     * Shows the same buttons as bottom type 2 and also hides consult, notice, gift and buy-now. It
     * leaves bottomsType unchanged, so isRx keeps its earlier result.
     */
    public void setCommentCountView() {
        mTvBottomToCart.setText("需求清单");
        mTvBottomToCart.setGravity(Gravity.CENTER);
        mTvBottomToCart.setVisibility(View.VISIBLE);
        mTvBottomConsult.setVisibility(View.GONE);
        mTvBottomNotice.setVisibility(View.GONE);
        mTvBottomGift.setVisibility(View.GONE);
        mTvBottomBuyNow.setVisibility(View.GONE);
        mTvBottomBuyToCart.setVisibility(View.VISIBLE);
        mTvBottomBuyToCart.setText("加入需求清单");
        mTvBottomSubXuqiu.setVisibility(View.VISIBLE);
        mTvBottomToConsult.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.VISIBLE);
        mTvBottomGift.setVisibility(View.GONE);
    }

    //2 //需求清单 ， 加入需求清单 ， 咨询药师
    // 7 //单品购买
    private int bottomsType = 1;

    /**
     * bottomsType starts at 1, so this is false until setBottomButtonsType(2) runs.
     */
    public boolean isRx() {
        return bottomsType == 2;
    }

    /**
     * The type is stored before any view changes. Each case touches only the views it names, and
     * the others keep their earlier visibility: type 4 and then type 1 leaves the gift view
     * visible, because case 1 never hides it. Types 5 and 6 hide the whole bar and show one
     * separate view. An unknown type is stored but changes nothing.
     */
    public void setBottomButtonsType(int type) {
        this.bottomsType = type;
        switch (type) {
            case 5:
                mLlBottom.setVisibility(View.GONE);
                mTvBottomOff.setVisibility(View.VISIBLE);
                break;
            case 3:
                mLlBottom.setVisibility(View.VISIBLE);
                mTvBottomToConsult.setVisibility(View.VISIBLE);
                mTvBottomToCart.setVisibility(View.VISIBLE);
                mTvBottomToCart.setText("需求清单");
                mTvBottomNotice.setVisibility(View.VISIBLE);
                mTvBottomSubXuqiu.setVisibility(View.GONE);
                mTvBottomBuyToCart.setVisibility(View.GONE);
                break;
            case 6:
                mLlBottom.setVisibility(View.GONE);
                mTvBottomConsult.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLlBottom.setVisibility(View.VISIBLE);
                mTvBottomToCart.setText("需求清单");
                mTvBottomToCart.setGravity(Gravity.CENTER);
                mTvBottomToCart.setVisibility(View.VISIBLE);
                mTvBottomBuyToCart.setVisibility(View.VISIBLE);
                mTvBottomBuyToCart.setText("加入需求清单");
                mTvBottomToConsult.setVisibility(View.VISIBLE);
                mTvBottomSubXuqiu.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLlBottom.setVisibility(View.VISIBLE);
                mTvBottomToConsult.setVisibility(View.VISIBLE);
                mTvBottomToCart.setVisibility(View.VISIBLE);
                mTvBottomSubXuqiu.setVisibility(View.GONE);
                mTvBottomToCart.setText("购物车");
                mTvBottomBuyToCart.setVisibility(View.VISIBLE);
                mTvBottomBuyToCart.setText("加入购物车");
                mTvBottomBuyNow.setVisibility(View.VISIBLE);
                break;
            case 4:
                mLlBottom.setVisibility(View.VISIBLE);
                mTvBottomToConsult.setVisibility(View.VISIBLE);
                mTvBottomToCart.setVisibility(View.VISIBLE);
                mTvBottomGift.setVisibility(View.VISIBLE);
                break;
            case 7:
                mLlBottom.setVisibility(View.VISIBLE);
                mTvBottomToConsult.setVisibility(View.VISIBLE);
                mTvBottomToCart.setVisibility(View.GONE);
                mTvBottomBuyToCart.setVisibility(View.GONE);
                mTvBottomBuyNow.setVisibility(View.VISIBLE);
                break;
            case 9:
                mLlBottom.setVisibility(View.VISIBLE);
                mTvBottomToConsult.setVisibility(View.VISIBLE);
                mTvBottomToCart.setVisibility(View.VISIBLE);
                mTvBottomToCart.setText("购物车");
                mTvBottomNotice.setVisibility(View.VISIBLE);
                mTvBottomSubXuqiu.setVisibility(View.GONE);
                mTvBottomBuyToCart.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void showBottomView(int visible) {
        mLlBottom.setVisibility(visible);
    }

    /**
     * The incoming contents of start_location are overwritten with the add-to-cart button's screen
     * position. The image is animated from there toward the cart button, and the badge is set when
     * the animation ends. The view must be an ImageView because of the cast.
     */
    public void AddToCartAnim(int[] start_location, View view, int number) {
        mTvBottomBuyToCart.getLocationOnScreen(start_location);//获取按钮的坐标
        new AddToCartAnim(GoodsActivity.this, mTvBottomToCart, ((ImageView) view).getDrawable(), start_location) {
            @Override
            public void animationEnd() {
                setBadge(number);
            }
        };
    }

    public void setBadge(int number) {
        // The badge is skipped entirely when the pharmacy id is 1597.
        if (getPharmacyId() != 1597L) {
            badge.destroyDrawingCache();
            badge.setBadgePosition(2);
            // Counts of 99 or more are capped: 120 shows "99+" and 5 shows "5".
            badge.setText(number >= 99 ? "99+" : number + "");
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            badge.show();
        }
    }

    public void hideBadge() {
        badge.destroyDrawingCache();
        badge.setVisibility(View.GONE);
        badge.hide();
    }

    public void showIsNotBusiness() {
        rl_not_business.setVisibility(View.VISIBLE);
    }

    public void setBuyStatus(boolean isThreeDrugs) {
        // Sets toPro, hides the badge and relabels the add button. Under bottom type 9 the add
        // button is hidden again straight away, so it stays hidden for that type.
        this.toPro = true;
        hideBadge();
        mTvBottomBuyToCart.setVisibility(View.VISIBLE);
        mTvBottomBuyToCart.setText("加入需求清单");
        mTvBottomToCart.setVisibility(View.VISIBLE);
        if (bottomsType == 9) {
            mTvBottomBuyToCart.setVisibility(View.GONE);
        }
    }

    public void setPharmacyName(String pharmacyName) {
        this.pName = pharmacyName;
        // The highlight guide is only requested while the add button is visible at this moment;
        // the "guide2" label keeps it apart from other guides.
        if (mTvBottomBuyToCart.getVisibility() == View.VISIBLE) {
            NewbieGuide.with(this).setLabel("guide2")//设置引导层标示区分多个引导层
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(mTvBottomBuyToCart, HighLight.Shape.ROUND_RECTANGLE, 18, 0, null)
                            .setLayoutRes(R.layout.view_guide_cart_add)
                    ).show();
        }
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setGoodsNorm(String norm) {
        this.norm = norm;
    }

    public void setGoodsPrice(String price) {
        this.price = price;
    }

    public void setGoodPictures(String gPic) {
        this.gPic = gPic;
    }

    public void setGoodsInfoList(List<GoodsBaseModel.DataBean.GoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public List<GoodsBaseModel.DataBean.GoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    private List<GoodsBaseModel.DataBean.GoodsInfo> goodsInfoList;

    public GoodsBaseModel.DataBean getGoodsDataBean() {
        return goodsDataBean;
    }

    public void setGoodsDataBean(GoodsBaseModel.DataBean goodsDataBean) {
        this.goodsDataBean = goodsDataBean;
    }

    private GoodsBaseModel.DataBean goodsDataBean;

    /**
     * getCount reads the shared list's size each time, so appended pages appear after
     * notifyDataSetChanged and a removal shrinks the pager. FragmentPagerAdapter keeps fragments
     * it has already created for a position rather than asking getItem again.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {


        private ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public ArrayList<Fragment> getList() {
            return list;
        }


    }

}
