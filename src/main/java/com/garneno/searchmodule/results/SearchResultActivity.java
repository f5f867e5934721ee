/*
 * Shows the goods list for a keyword, category, coupon or activity search and lets the user narrow
 * it with sort options, a quick-filter row, a filter drawer and several popups. initData reads the
 * launch extras into fields, and onNewIntent reads them again. The sort and filter controls change
 * fields such as type, desc, shippingSelectList, brandSelectList and the boolean flags, then call
 * search. search picks a presenter request by couponId first, then activityId, and passes it the
 * map that creadRequstParameter builds from the current fields. The presenter answers through the
 * SearchResultContract.View methods to set the goods adapter, fill the filter lists, update the
 * cart badge and switch between the list, empty and error views.
 */
package com.garneno.searchmodule.results;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.searchmodule.R;
import com.garneno.searchmodule.SearchActivity;
import com.garneno.searchmodule.defaults.FilterWordsAdapter;
import com.garneno.searchmodule.listener.SearchFilterCallBack;
import com.garneno.searchmodule.tool.PopupWinSelectMenu;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.api.search_api.SearchResultModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.PrintLog;
import com.garneno.utilsmodule.AddToCartAnim;
import com.garneno.utilsmodule.AppTools;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view half of SearchResultContract. It owns all filter state and rebuilds the request
 * from that state on every search.
 */
public class SearchResultActivity extends BaseActivity implements SearchResultContract.View {
    private String categoryName;
    /**
     * -1 means no category. Any other value switches setTitle into category mode and replaces
     * keywords with categoryName.
     */
    private int Cid;
    private String keywords;
    private EditText etSearch;
    private SearchResultContract.Presenter mPresenter;
    /**
     * Stays -1 when the extra is missing. It is only sent in the request when it is greater than
     * 0.
     */
    private long pharmacyId = -1;
    private String pharmacyName;
    private View rl_filter;
    private TextView tvDesc;
    private View ll_desc_filter;
    private TextView tv_sale_desc;
    private TextView tv_price_desc;
    private TextView tvFilter;
    private TextView tvStock;

    private RecyclerView rvResultGoods;

    private TextView tv_self;

    //是否只显示有货商品
    private boolean justShowHasStock = true;
    private boolean isShowPop = false;
    /**
     * Index into descs of the row highlighted in the sort popup. It starts at row 0.
     */
    private int descIndex = 0;
    /**
     * The row order must match the switch in DescMenu, which maps each index to a type and desc
     * pair.
     */
    private String[] descs = new String[]{"综合排序", "价格从低到高", "价格从高到低", "销量从高到低", "销量从低到高"};

    /**
     * Sort field sent to the server: "1" for the default order, "2" for price and "3" for sales.
     * desc holds "desc" or "asc" and is sent with every type.
     */
    private String type = "1";
    private String desc = "desc";

    /**
     * -1 means no shipping word is picked in the filter popup. Otherwise it is a position in the
     * presenter model's shipping list.
     */
    private int filterIndex = -1;
    private boolean isOnlySelf = false;
    private boolean isMarket = false;
    private String brand = "";
    private int shippingId = -1;

    private LinearLayout llNoGoods;
    private ImageButton iv_ask_doctor;
    private ImageButton iv_to_top;
    private ImageButton ivCart;
    private BadgeView badge;

    /**
     * Last count shown on the badge. addCartNumber caps it at 99.
     */
    private int cartNumber = 0;

    private String couponId;
    private String couponText;
    private TextView tvText;
    private ImageView ivBack;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    private DefaultLayout dlError;
    private DrawerLayout drawer_layout;
    private String activityId;
    private RecyclerView rv_shipping_list;
    private RecyclerView rv_brand_list;
    private RecyclerView rv_server_list;

    /**
     * Filled once per intent by setShippingList. The size check there blocks a rebuild while it
     * still holds names.
     */
    private List<String> shippingNames;
    private List<String> brandNames;
    /**
     * Labels of the quick-filter row. setMarketBigLabels clears and refills this same list object,
     * which shippingOutSideAdapter also holds.
     */
    private List<String> fastFilterList;
    /**
     * Kept so brandCallBack can turn a clicked position into a brand id.
     */
    private List<SearchResultModel.DataBean.ListBrandBean> temBrandList;
    private Button btn_rest;
    private Button btn_ok;

    /**
     * shippingAdapter and brandAdapter stay null until setShippingList and setBrandList build
     * them.
     */
    private SearchResultFilterAdapter shippingAdapter;
    private SearchResultFilterAdapter brandAdapter;
    private SearchResultFilterAdapter shippingOutSideAdapter;
    private RecyclerView rv_shipping_outside;
    private CustomPopWindow mCustomPopWindow;
    private ImageButton ib_menu_btn;
    private String wordType;

    /**
     * Holds Integer ids, so removals box the value with Integer.valueOf. remove(int) would remove
     * by index instead.
     */
    private List<Integer> shippingSelectList;
    private List<String> brandSelectList;
    /**
     * Handles taps on the quick-filter row. Each tap toggles one filter, mirrors it in the drawer,
     * refreshes the three adapters and searches again.
     */
    private SearchFilterCallBack shippingOutSideCallBack = new SearchFilterCallBack() {
        @Override
        public void onFilterClick(int position) {
            // Switches on the label text rather than the position, because a market label in front
            // of the list moves every other label one place down.
            switch (fastFilterList.get(position)) {
                case "1小时送达":
                    // Toggles shipping id 3. For example [] becomes [3], and a second tap gives []
                    // again.
                    if (shippingSelectList.contains(3)) {
                        shippingSelectList.remove(Integer.valueOf(3));
                    } else {
                        shippingSelectList.add(Integer.valueOf(3));
                    }
                    // Keeps the drawer's shipping list in step with this row. The adapter is null
                    // until the shipping list has arrived.
                    if (shippingAdapter != null) shippingAdapter.setChecked("1小时送达");
                    break;
                case "海外购":
                    if (shippingSelectList.contains(9)) {
                        shippingSelectList.remove(Integer.valueOf(9));
                    } else {
                        shippingSelectList.add(Integer.valueOf(9));
                    }
                    if (shippingAdapter != null) shippingAdapter.setChecked("海外购");
                    break;
                case "仅看有货":
                    // Shares isInStore with the drawer's service list, so that list's check is
                    // mirrored too.
                    isInStore = !isInStore;
                    serverAdapter.setChecked("仅看有货");
                    break;
                default:
                    // Only the market label reaches this branch. It toggles between -1 (not sent)
                    // and the label id the presenter model holds.
                    if (marketBigLabelId != -1) {
                        marketBigLabelId = -1;
                    } else {
                        marketBigLabelId = mPresenter.getPModelImpl().getMarketBigLabels().getLabelId();
                    }
                    break;
            }
            if (shippingAdapter != null) shippingAdapter.notifyDataSetChanged();
            shippingOutSideAdapter.notifyDataSetChanged();
            serverAdapter.notifyDataSetChanged();
            search();
        }
    };
    /**
     * Handles taps in the drawer's shipping list. The position is looked up in the presenter
     * model's shipping list, so it assumes the drawer shows that list in the same order.
     */
    private SearchFilterCallBack shippingCallBack = new SearchFilterCallBack() {


        public void onFilterClick(int position) {
            // A second tap on the same entry removes its id, so each entry acts as an on/off
            // toggle.
            if (shippingSelectList.contains(mPresenter.getPModelImpl().getShippingList().get(position).getShippingId())) {
                shippingSelectList.remove(Integer.valueOf(mPresenter.getPModelImpl().getShippingList().get(position).getShippingId()));
            } else {
                shippingSelectList.add(Integer.valueOf(mPresenter.getPModelImpl().getShippingList().get(position).getShippingId()));
            }
            // Marks the matching quick-filter label by its memo text, so both lists show the same
            // choice.
            shippingOutSideAdapter.setChecked(mPresenter.getPModelImpl().getShippingList().get(position).getMemo());
            shippingOutSideAdapter.notifyDataSetChanged();
            shippingAdapter.notifyDataSetChanged();
            search();
        }
    };

    private SearchFilterCallBack brandCallBack = new SearchFilterCallBack() {
        @Override
        public void onFilterClick(int position) {
            // brandSelectList holds String ids, so remove takes the id as an object, not as an
            // index.
            if (brandSelectList.contains(temBrandList.get(position).getBrandId())) {
                brandSelectList.remove(temBrandList.get(position).getBrandId());
            } else {
                brandSelectList.add(temBrandList.get(position).getBrandId());
            }
            brandAdapter.notifyDataSetChanged();
            search();
        }
    };

    /**
     * Handles the drawer's service list. It matches the tapped label text against the three labels
     * added to serverData in initView.
     */
    private SearchFilterCallBack serverCallBack = new SearchFilterCallBack() {
        @Override
        public void onFilterClick(int position) {
            if ("自营".equals(serverData.get(position))) {
                isOnlySelf = !isOnlySelf;
            } else if ("仅看有货".equals(serverData.get(position))) {
                isInStore = !isInStore;
                // Mirrors the stock toggle in the quick-filter row, which changes the same
                // isInStore flag.
                shippingOutSideAdapter.setChecked("仅看有货");
            } else if ("优惠促销".equals(serverData.get(position))) {
                isMarket = !isMarket;
            }
            shippingOutSideAdapter.notifyDataSetChanged();
            serverAdapter.notifyDataSetChanged();
            search();
        }
    };
    private SearchResultFilterAdapter serverAdapter;
    private List<String> serverData;
    /**
     * Sent under the literal key "isStore" as "1" or "0".
     */
    private boolean isInStore = false;

    @Override
    @SuppressLint("RestrictedApi")
    protected void initData() throws NullPointerException {
        categoryName = getIntent().getStringExtra("categoryName");
        Cid = getIntent().getIntExtra("cid", -1);
        keywords = getIntent().getStringExtra("keyword");
        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
        pharmacyName = getIntent().getStringExtra("pharmacyName");
        couponId = getIntent().getStringExtra("couponId");
        couponText = getIntent().getStringExtra("couponText");
        activityId = getIntent().getStringExtra("activityId");
        wordType = getIntent().getStringExtra("keyword_type");
        // The tracker singleton may be null, so every tracking call in this class is guarded the
        // same way.
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("进入关键词结果页", null, null);
        }
        shippingNames = new ArrayList<>();
        fastFilterList = new ArrayList<>();
        brandNames = new ArrayList<>();
        shippingSelectList = new ArrayList<>();
        brandSelectList = new ArrayList<>();
        // Wraps fastFilterList itself, so setMarketBigLabels only has to change the list and
        // notify.
        shippingOutSideAdapter = new SearchResultFilterAdapter(this, fastFilterList, shippingOutSideCallBack, R.drawable.bg_filter_text_15dp);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        categoryName = intent.getStringExtra("categoryName");
        Cid = intent.getIntExtra("cid", -1);
        keywords = intent.getStringExtra("keyword");
        pharmacyId = intent.getLongExtra("pharmacyId", -1);
        pharmacyName = intent.getStringExtra("pharmacyName");
        couponId = intent.getStringExtra("couponId");
        couponText = intent.getStringExtra("couponText");
        activityId = intent.getStringExtra("activityId");
        wordType = intent.getStringExtra("keyword_type");
        if (pharmacyId != -1) {
            tag = "200025";
        } else {
            tag = "200025";
        }
        // setTitle may overwrite keywords with categoryName, so it has to run after the extras are
        // read and before the search.
        setTitle();
        resetAll();
        // Emptying these lists lets the size checks in setShippingList and setBrandList pass, so
        // they rebuild the adapters for the new result.
        shippingNames.clear();
        brandNames.clear();
        initPresenter();
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_search_result;
    }


    @Override
    protected void initView() {
        rl_filter = findViewById(R.id.rl_filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(this, rl_filter);

            // Without a category the in-page search bar is shown, so the whole page root also gets
            // the status-bar padding.
            if (Cid == -1) {

                AppTools.setStatusPadding(this, findViewById(R.id.activity_search_result));

            }


        }

        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        ll_desc_filter = findViewById(R.id.ll_desc_filter);
        setTextViewSelect(tvDesc, true, false);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        tv_self = (TextView) findViewById(R.id.tv_self);
        setTextViewSelect(tv_self, false, false);
        tvStock = (TextView) findViewById(R.id.tv_Show_Stock);
        setTextViewSelect(tvStock, false, false);
        rvResultGoods = (RecyclerView) findViewById(R.id.rv_goods_result);
        rvResultGoods.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.base_color_line).size(1).marginResId(R.dimen.activity_horizontal_margin, R.dimen.activity_horizontal_margin).build());
        rvResultGoods.setLayoutManager(new LinearLayoutManager(this));

        iv_ask_doctor = (ImageButton) findViewById(R.id.iv_ask_doctor);
        iv_to_top = (ImageButton) findViewById(R.id.iv_to_top);
        ivCart = (ImageButton) findViewById(R.id.iv_cart);
        badge = new BadgeView(this, ivCart);
        llNoGoods = (LinearLayout) findViewById(R.id.ll_no_goods);
        tvText = (TextView) findViewById(R.id.tv_text);
        vsrlRefresh = (VerticalSwipeRefreshLayout) findViewById(R.id.vsrl_refresh);
        dlError = (DefaultLayout) findViewById(R.id.dl_error);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer cannot be opened by a swipe, only through tvFilter.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setTitle();
        // For this one pharmacy id the cart icon and badge are hidden. setCartIconNumber applies
        // the same check.
        if (pharmacyId == 1597) {
            ivCart.setVisibility(View.GONE);
            badge.hide();
        }

        rv_shipping_list = (RecyclerView) findViewById(R.id.rv_shipping_list);
        rv_brand_list = (RecyclerView) findViewById(R.id.rv_brand_list);
        rv_server_list = (RecyclerView) findViewById(R.id.rv_server_list);
        rv_shipping_outside = (RecyclerView) findViewById(R.id.rv_shipping_outside);
        // serverCallBack matches these labels by their text, so a change here must also be made
        // there.
        serverData = new ArrayList<>();
        serverData.add("自营");
        serverData.add("仅看有货");
        serverData.add("优惠促销");
        serverAdapter = new SearchResultFilterAdapter(this, serverData, serverCallBack);
        rv_server_list.setAdapter(serverAdapter);
        tv_price_desc = (TextView) findViewById(R.id.tv_price_desc);
        tv_sale_desc = (TextView) findViewById(R.id.tv_sale_desc);
        tv_price_desc.setTag(false);
        tv_sale_desc.setTag(false);
        setTextViewSelect(tv_price_desc, false, true);
        setTextViewSelect(tv_sale_desc, false, true);
        btn_rest = (Button) findViewById(R.id.btn_rest);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_rest.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        ib_menu_btn = (ImageButton) findViewById(R.id.ib_menu_btn);
        ib_menu_btn.setOnClickListener(this);
        // The navigation menu is inflated once here and shown again on each tap of ib_menu_btn.
        View contentView = LayoutInflater.from(this).inflate(R.layout.searh_pop_menu, null);
        handleLogic(contentView);
// 创建PopupWindow对象
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();

        rv_shipping_outside.setAdapter(shippingOutSideAdapter);
    }

    /**
     * Every menu entry first dismisses the popup, then routes. Home, cart and profile go to the
     * same home-page route and differ only by the "type" extra. The message entry runs only once
     * the user is logged in.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                int viewId = v.getId();
                if (viewId == R.id.tv_to_main) {
                    startActivity(((Intent) Router.invoke(SearchResultActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                } else if (viewId == R.id.tv_to_car) {
                    startActivity(((Intent) Router.invoke(SearchResultActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 4));
                } else if (viewId == R.id.tv_to_my) {
                    startActivity(((Intent) Router.invoke(SearchResultActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 5));
                } else if (viewId == R.id.tv_to_message) {
                    toDoSomethingWithLogin(new LoginOnResult() {
                        @Override
                        protected void todo() {
                            startActivity((Intent) Router.invoke(SearchResultActivity.this, "melralia://jzt.jump.com/message"));
                        }
                    });
                }
            }
        };
        contentView.findViewById(R.id.tv_to_main).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_car).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_my).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_message).setOnClickListener(listener);
    }

    /**
     * With a category, it shows the base title bar with the category name and hides the search
     * bar. It also makes the category name the keyword sent to the server. Otherwise the search
     * bar is shown.
     */
    private void setTitle() {
        // Runs before keywords may be replaced, so the hint shows the keyword passed in the
        // intent.
        etSearch.setHint(keywords);
        if (Cid != -1) {
            initTitle(2, R.string.default_title);
            setTitleText(categoryName);
            keywords = categoryName;
            dividerLine.setVisibility(View.GONE);
            findViewById(R.id.ll_title).setVisibility(View.GONE);
            findViewById(R.id.fr_base_parentLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
            findViewById(R.id.fr_base_parentLayout).setVisibility(View.GONE);
            // In coupon or activity mode the box reads as a search inside the results, and the
            // current keyword is put in as text rather than as a hint.
            if (!TextUtils.isEmpty(couponId)) {
                etSearch.setHint("结果内搜索");
                if (!TextUtils.isEmpty(keywords)) {
                    etSearch.setText(keywords);
                }
            } else if (!TextUtils.isEmpty(activityId)) {
                etSearch.setHint("结果内搜索");
                if (!TextUtils.isEmpty(keywords)) {
                    etSearch.setText(keywords);
                }

            }
        }
    }


    @Override
    protected void initListener() {
        findViewById(R.id.btn_to_chat).setOnClickListener(this);
        findViewById(R.id.btn_to_medicine).setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etSearch.clearFocus();

        // Gaining focus, not a click, opens SearchActivity. It passes the current coupon,
        // activity, pharmacy, keyword and keyword type, so the new search keeps the same scope.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent searchResultIntent = new Intent(SearchResultActivity.this, SearchActivity.class);
                    searchResultIntent.putExtra("activityId", activityId);
                    searchResultIntent.putExtra("couponId", couponId);
                    searchResultIntent.putExtra("pharmacyId", pharmacyId);
                    searchResultIntent.putExtra("couponText", couponText);
                    searchResultIntent.putExtra("keyword", keywords);
                    searchResultIntent.putExtra("keyword_type", wordType);
                    startActivity(searchResultIntent);
                }
            }
        });

        tvDesc.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        tv_self.setOnClickListener(this);
        tv_sale_desc.setOnClickListener(this);
        tv_price_desc.setOnClickListener(this);
        tvStock.setOnClickListener(this);
        ivCart.setOnClickListener(this);

        iv_ask_doctor.setOnClickListener(this);
        iv_to_top.setOnClickListener(this);
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    // true is passed to loadMoreData for a pull-down refresh.
                    mPresenter.loadMoreData(true);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        dlError.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // The retry repeats the same search with the current filters and also refreshes
                // the cart count.
                showDialog();
                search();
                mPresenter.getCartNumber();
            }
        });
        rvResultGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //给“返回顶部”按钮添加隐藏显示
                LinearLayoutManager layoutManager = null;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) manager;
                    // The button is hidden only while item 0 is fully visible. For example, after
                    // scrolling so that item 3 is first, it shows.
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition == 0) {
                        iv_to_top.setVisibility(View.INVISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    @Override
    protected void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new SearchResultPresenter(this);
        }
        showDialog();
        search();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the page comes back, for example after the cart page
        // changed the count. mPresenter must already exist here.
        mPresenter.getCartNumber();
        etSearch.clearFocus();
    }

    /**
     * Highlights only the clicked control. Price and sales keep a Boolean tag that flips only when
     * that control is clicked, so repeated clicks switch the order. For example, the price tag
     * starts false, a first click makes it true (desc "desc" with the up arrow) and a second click
     * makes it false ("asc").
     */
    private void selectMenu(TextView textView) {
        setTextViewSelect(tvDesc, textView.equals(tvDesc), false);
        setTextViewSelect(tvStock, textView.equals(tvStock), false);

        if (textView.equals(tv_price_desc)) {
            tv_price_desc.setTag(!(Boolean) tv_price_desc.getTag());
        }
        if (textView.equals(tv_sale_desc)) {
            tv_sale_desc.setTag(!(boolean) tv_sale_desc.getTag());
        }

        setTextViewSelect(tv_price_desc, textView.equals(tv_price_desc), true);
        setTextViewSelect(tv_sale_desc, textView.equals(tv_sale_desc), true);

    }

    /**
     * Colors the text by the selected state. When hasImg is true it also shows the up arrow for a
     * true tag and the down arrow for a false tag.
     */
    private void setTextViewSelect(View v, boolean select, boolean hasImg) {
        v.setSelected(select);
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setTextColor(ContextCompat.getColor(this, select ? R.color.base_color_button_bg_stroke : R.color.base_color_title_hint_text));
            if (hasImg) {
                Drawable drawable = ContextCompat.getDrawable(this, (boolean) v.getTag() ? R.drawable.ic_desc_up : R.drawable.ic_desc_down);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set from its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setCompoundDrawablePadding(10);
            }
        }
    }

    /**
     * Styles tv_self as chosen or not chosen through its background and text color.
     */
    private void setOnlySelfSelect(boolean select) {
        tv_self.setSelected(select);
        tv_self.setBackgroundResource(select ? R.drawable.bg_result_title : R.color.white);
        tv_self.setTextColor(ContextCompat.getColor(this, select ? R.color.base_color_button_bg_stroke : R.color.base_color_title_text));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_desc) {
            // Switches to the default order. desc keeps its last value and is still sent.
            type = "1";
            selectMenu(tvDesc);
            search();
        } else if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_filter) {
            drawer_layout.openDrawer(Gravity.END);
        } else if (viewId == R.id.iv_cart) {
            startActivity((Intent) Router.invoke(this, "melralia://jzt.jump.com/cart"));
        } else if (viewId == R.id.btn_to_chat) {
            //咨询药剂师
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().addChatTracker(1);
            }
            HlyjManager.getInstance().toHlyjH5(this);
        } else if (viewId == R.id.btn_to_medicine) {
            // Opens the web search page and closes this page.
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", Urls.WEB_DOMAIN + "/globalSearch/listAPP.htm"));
            finish();
        } else if (viewId == R.id.tv_Show_Stock) {
            // Opens the stock popup and highlights tvStock. The search itself happens when a row
            // in StockMenu is chosen.
            showStock(v);
            selectMenu(tvStock);
        } else if (viewId == R.id.tv_self) {
            // Changes the same isOnlySelf flag as the "自营" entry in the drawer's service list.
            isOnlySelf = !isOnlySelf;
            setOnlySelfSelect(isOnlySelf);
            search();
        } else if (viewId == R.id.tv_sale_desc) {
            type = "3";
            selectMenu(tv_sale_desc);
            // The order follows the tag that selectMenu has just flipped, so selectMenu must run
            // first.
            desc = (boolean) tv_sale_desc.getTag() ? "desc" : "asc";
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击销量_搜索列表页", Arrays.asList("排序"), Arrays.asList((boolean) tv_sale_desc.getTag() ? "降序" : "升序"));
            }
            search();
        } else if (viewId == R.id.tv_price_desc) {
            type = "2";
            selectMenu(tv_price_desc);
            desc = (boolean) tv_price_desc.getTag() ? "desc" : "asc";
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击价格_搜索列表页", Arrays.asList("排序"), Arrays.asList((boolean) tv_price_desc.getTag() ? "降序" : "升序"));
            }
            search();
        } else if (viewId == R.id.btn_rest) {
            // Clears the filters and searches at once. The drawer stays open.
            resetAll();
            search();
        } else if (viewId == R.id.btn_ok) {
            // Closes the drawer and sends a tracking event. The search has already run on each
            // filter tap, so none is run here.
            drawer_layout.closeDrawer(Gravity.END);
            if (ZhugeUtils.getInstance() != null) {
                String filterInfo = "";
                if (!TextUtils.isEmpty(shippingAdapter.getChecked())) {
                    filterInfo += shippingAdapter.getChecked();
                }
                if (!TextUtils.isEmpty(serverAdapter.getChecked())) {
                    filterInfo += serverAdapter.getChecked();
                }
                if (!TextUtils.isEmpty(brandAdapter.getChecked())) {
                    filterInfo += brandAdapter.getChecked();
                }
                // When the joined text contains "/", its first character is removed.
                if (filterInfo.contains("/")) {
                    filterInfo = filterInfo.substring(1);
                }
                ZhugeUtils.getInstance().eventTrack("点击筛选_搜索列表页", Arrays.asList("筛选内容"), Arrays.asList(filterInfo));
            }
        } else if (viewId == R.id.ib_menu_btn) {
            // Shows the navigation menu that initView built, right under the button.
            mCustomPopWindow.showAsDropDown(ib_menu_btn, 0, 0);
        } else if (viewId == R.id.iv_ask_doctor) {
            //咨询药剂师
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 3));
        } else if (viewId == R.id.iv_to_top) {
            rvResultGoods.smoothScrollToPosition(0);
        }

    }

    /**
     * Clears every filter back to "not set". shippingAdapter and brandAdapter stay null until the
     * first shipping and brand lists arrive, so until then they are skipped.
     */
    private void resetAll() {
        // Any exception raised in this block is caught and dropped. The steps after it are
        // skipped, and the caller still goes on to search.
        try {
            isInStore = false;
            isMarket = false;
            isOnlySelf = false;
            shippingId = -1;
            filterIndex = -1;
            brand = "";
            brandSelectList.clear();
            shippingSelectList.clear();
            marketBigLabelId = -1;

            if (shippingAdapter != null) shippingAdapter.resetCheck();
            if (brandAdapter != null) brandAdapter.resetCheck();
            // serverAdapter and shippingOutSideAdapter are built in initView and initData, so they
            // are not null-checked here.
            serverAdapter.resetCheck();
            shippingOutSideAdapter.resetCheck();
            if (shippingAdapter != null) shippingAdapter.notifyDataSetChanged();
            if (brandAdapter != null) brandAdapter.notifyDataSetChanged();
            serverAdapter.notifyDataSetChanged();
            shippingOutSideAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

    }


    @Override
    public void hasData(boolean hasData, int type) {
        if (!hasData) {
            dlError.setVisibility(View.VISIBLE);
            switch (type) {

                //没有数据
                case 1:
                    llNoGoods.setVisibility(View.VISIBLE);
                    tvFilter.setEnabled(true);
                    dlError.setVisibility(View.GONE);
                    break;
                case 2:
                    dlError.setType(DefaultLayout.NET_ERROR);
                    break;
                //网络断开连接
                case 3:
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    break;

            }

        } else {
            // With data, both the error and the empty views are hidden.
            dlError.setVisibility(View.GONE);
            llNoGoods.setVisibility(View.GONE);
        }

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The presenter owns the goods adapter and hands it in through this method.
        rvResultGoods.setAdapter(adapter);
    }


    @Override
    public void setCategoryName(String val) {
        if (Cid != -1 && !TextUtils.isEmpty(val) && TextUtils.isEmpty(categoryName)) {
            setTitleText(val);
        }
    }

    @Override
    public void setMarketBigLabels(SearchResultModel.DataBean.MarketBigLabels marketBigLabels) {
        fastFilterList.clear();
        if (marketBigLabels != null && marketBigLabels.getLabelName() != null) {
            fastFilterList.add(marketBigLabels.getLabelName());
        }
        fastFilterList.add("1小时送达");
        fastFilterList.add("海外购");
        fastFilterList.add("仅看有货");
        shippingOutSideAdapter.notifyDataSetChanged();
    }

    /**
     * Stops a second popup from opening while one is showing. Each menu resets it through its
     * showPopAnimChange override.
     */
    private boolean isShowPopAnim;

    /**
     * Opens the popup only when isShowPopAnim was false, and sets the flag first.
     */
    private void showPop(View v, PopupWinSelectMenu.PopupWindowBuilder builder) {
        if (!isShowPopAnim) {
            isShowPopAnim = true;
            PopupWinSelectMenu popupWinSelect = new PopupWinSelectMenu(builder);
            popupWinSelect.showPopupWindow(v);
        }
    }

    @Override
    public void showDesc(View v) {
        showPop(v, new DescMenu());
    }

    @Override
    public void showFilter(View v) {
        showPop(v, new FilterMenu());
    }

    private void showStock(View v) {
        showPop(v, new StockMenu());
    }

    /**
     * -1 means the market label is off. Its key is then left out of the request.
     */
    private int marketBigLabelId = -1;

    /**
     * Optional values are left out when they are not set: empty strings, Cid or pharmacyId of 0 or
     * less, empty lists, marketBigLabelId of -1. desc, type and the four 0/1 flags are always
     * sent. Most keys come from the presenter; the isStore key is a literal.
     */
    private Map<String, String> creadRequstParameter() {
        Map<String, String> para = new HashMap<String, String>();
        if (!TextUtils.isEmpty(keywords)) {
            // The keys come from fields on the presenter, so the request names are defined there.
            para.put(mPresenter.keywords, keywords);
        }

        if (Cid > 0) {
            para.put(mPresenter.cid, Cid + "");
        }
        // desc and type are sent whatever the sort. Under type "1", desc still carries its last
        // value.
        para.put(mPresenter.desc, desc);
        para.put(mPresenter.type, type);
        if (pharmacyId > 0) {
            para.put(mPresenter.pharmacyId, pharmacyId + "");
        }

        if (!TextUtils.isEmpty(couponId)) {
            para.put(mPresenter.couponId, couponId);
        }

        if (!TextUtils.isEmpty(activityId)) {
            para.put(mPresenter.activityId, activityId);
        }
        // Selected shipping ids are joined with commas, and the trailing comma is removed after
        // the loop. For example [3, 9] becomes "3,9". The check ensures there is a comma to
        // remove.
        if (shippingSelectList.size() > 0 || filterIndex > -1) {
            StringBuilder showIds = null;
            //所有被选中的显示IDs
            showIds = new StringBuilder();
            for (Integer id : shippingSelectList) {
                showIds.append(id).append(",");
            }
            // The filter popup's word is the shipping at filterIndex in the list its words come from.
            if (filterIndex > -1) {
                // A pick in the filter popup is added on top of the toggled ids. An id chosen in
                // both places is therefore sent twice.
                showIds.append(mPresenter.getPModelImpl().getShippingList().get(filterIndex).getShippingId()).append(",");
            }
            showIds.deleteCharAt(showIds.length() - 1);
            if (showIds != null) {
                para.put(mPresenter.shippingId, showIds.toString());
            }
        }
        if (!TextUtils.isEmpty(wordType)) {
            para.put(mPresenter.wordType, wordType);
        }

        para.put("isStore", isInStore ? "1" : "0");
        // justShowHasStock starts true, so "1" is sent until "all" is chosen in StockMenu.
        para.put(mPresenter.storage, (justShowHasStock ? 1 : 0) + "");
        para.put(mPresenter.isSelf, (isOnlySelf ? 1 : 0) + "");

        para.put(mPresenter.isMarket, (isMarket ? 1 : 0) + "");
        // Brand ids are joined the same way as shipping ids. For example ["12", "40"] becomes
        // "12,40", and the size check makes sure there is a trailing comma to delete.
        if (brandSelectList.size() > 0) {
            StringBuilder brands = null;
            brands = new StringBuilder();
            for (String id : brandSelectList) {
                brands.append(id).append(",");
            }
            brands.deleteCharAt(brands.length() - 1);
            if (brands != null) {
                para.put(mPresenter.brand, brands.toString());
            }
        }

        if (marketBigLabelId != -1) {
            para.put(mPresenter.marketBigLabelId, marketBigLabelId + "");
        }

        // Writes the full request map to the debug log.
        PrintLog.d("Ajay", para.toString());
        return para;
    }

    /**
     * Runs one of three presenter requests with a map built fresh from the current fields.
     * couponId takes precedence over activityId, and the plain search runs only when both are
     * empty.
     */
    private void search() {
        if (!TextUtils.isEmpty(couponId)) {
            mPresenter.getCouponGoods(creadRequstParameter());
        } else if (!TextUtils.isEmpty(activityId)) {
            mPresenter.getActivityGoods(creadRequstParameter());
        } else {
            mPresenter.startToLoad(creadRequstParameter());
        }
    }

    @Override
    public void cancelSwipeRefreshView() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showSwipeRefreshView() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(true);
        }
    }

    @Override
    public void setCartIconNumber(int number) {
        if (pharmacyId != 1597) {
            cartNumber = number;
            if (number > 0) {
                badge.destroyDrawingCache();
                badge.setBadgePosition(2);
                badge.setText(cartNumber >= 99 ? "99+" : cartNumber + "");
                badge.setTextSize(10);
                badge.show();
            } else {
                badge.destroyDrawingCache();
                badge.setVisibility(View.GONE);
                badge.hide();
            }
        } else {
            badge.destroyDrawingCache();
            badge.setVisibility(View.GONE);
            badge.hide();
        }

    }


    @Override
    public void addCartNumber(final ImageView animImage) {
        new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
            @Override
            public void getCartNum(final int num, int UnrxNum, int rxNum) {

                final int[] start_location = new int[2];//一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                // Fills start_location with the image's screen x and y, which is where the
                // animation starts.
                animImage.getLocationOnScreen(start_location);
                new AddToCartAnim(SearchResultActivity.this, ivCart, animImage.getDrawable(), start_location) {
                    @Override
                    public void animationEnd() {
                        cartNumber = num;
                        // Caps the value at 99, so for example 150 is stored as 99 and shown as
                        // "99+".
                        if (cartNumber >= 99) {
                            cartNumber = 99;
                        }
                        if (cartNumber > 0) {
                            badge.destroyDrawingCache();
                            badge.setBadgePosition(2);
                            badge.setText(cartNumber >= 99 ? "99+" : cartNumber + "");
                            badge.setTextSize(10);
                            badge.setGravity(Gravity.CENTER);
                            badge.show();
                        } else {
                            badge.setVisibility(View.GONE);
                        }
                    }
                };


            }
        });
    }

    @Override
    public void setActivityText(String val) {
        if (!TextUtils.isEmpty(val)) {
            tvText.setText(val);
            tvText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setShippingList(List<SearchResultModel.DataBean.ListShippingsBean> shippingList) {
        if (shippingList != null && shippingNames.size() <= 0) {
            for (SearchResultModel.DataBean.ListShippingsBean listShippingsBean : shippingList) {
                shippingNames.add(listShippingsBean.getMemo());
            }
            shippingAdapter = new SearchResultFilterAdapter(this, shippingNames, shippingCallBack);
            rv_shipping_list.setAdapter(shippingAdapter);

        }
    }

    @Override
    public void setBrandList(List<SearchResultModel.DataBean.ListBrandBean> brandList) {
        if (brandList != null && brandNames.size() <= 0) {
            temBrandList = brandList;
            for (SearchResultModel.DataBean.ListBrandBean listBrandBean : brandList) {
                brandNames.add(listBrandBean.getBrandName());
            }
            brandAdapter = new SearchResultFilterAdapter(this, brandNames, brandCallBack);
            rv_brand_list.setAdapter(brandAdapter);
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }


    @Override
    public void onRelease() {
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }


    /**
     * Sort popup with five rows. It highlights the row at descIndex, and a tap sets type and desc,
     * updates tvDesc and searches.
     */
    private class DescMenu extends SearchResultBaseMenu {

        @Override
        public View creadPopupView(PopupWinSelectMenu popupWinSelectMenu) {
            View content = getLayoutInflater().inflate(R.layout.pop_desc, (ViewGroup) findViewById(R.id.ll_main), false);
            // Passes the current animation flag to the base menu.
            setContentView(content, isShowPopAnim);
            initPopupWindowClickListener(content, popupWinSelectMenu, descIndex);
            super.creadPopupView(popupWinSelectMenu);
            return content;
        }

        @Override
        public void popupWindowWillClose() {
            super.popupWindowWillClose();
            // Clears tvDesc's highlight when the popup closes.
            setTextViewSelect(tvDesc, false, false);
        }

        @Override
        public void showPopAnimChange(boolean change) {
            isShowPopAnim = change;
        }

        /**
         * The three lists are parallel: index i is the same row in each, and descs must have at
         * least as many entries as rows.
         */
        private void initPopupWindowClickListener(View content, final PopupWinSelectMenu popupWinSelectMenu, int index) {
            final List<View> vList = new ArrayList<>();
            vList.add(content.findViewById(R.id.ll_desc_1));
            vList.add(content.findViewById(R.id.ll_desc_2));
            vList.add(content.findViewById(R.id.ll_desc_3));
            vList.add(content.findViewById(R.id.ll_desc_4));
            vList.add(content.findViewById(R.id.ll_desc_5));

            final List<TextView> tvList = new ArrayList<>();
            tvList.add((TextView) content.findViewById(R.id.tv_desc_1));
            tvList.add((TextView) content.findViewById(R.id.tv_desc_2));
            tvList.add((TextView) content.findViewById(R.id.tv_desc_3));
            tvList.add((TextView) content.findViewById(R.id.tv_desc_4));
            tvList.add((TextView) content.findViewById(R.id.tv_desc_5));

            final List<ImageView> ivList = new ArrayList<>();
            ivList.add((ImageView) content.findViewById(R.id.iv_desc_1));
            ivList.add((ImageView) content.findViewById(R.id.iv_desc_2));
            ivList.add((ImageView) content.findViewById(R.id.iv_desc_3));
            ivList.add((ImageView) content.findViewById(R.id.iv_desc_4));
            ivList.add((ImageView) content.findViewById(R.id.iv_desc_5));


            for (int i = 0; i < tvList.size(); i++) {
                tvList.get(i).setText(descs[i]);
                if (i == index) {
                    vList.get(i).setBackgroundResource(R.color.base_color_background);
                    tvList.get(i).setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));
                    ivList.get(i).setVisibility(View.VISIBLE);
                } else {
                    vList.get(i).setBackgroundColor(Color.WHITE);
                    tvList.get(i).setTextColor(getResources().getColor(R.color.base_color_title_text));
                    ivList.get(i).setVisibility(View.GONE);
                }
                // A final copy of i is needed because the anonymous listener captures it.
                final int finalI = i;
                tvList.get(finalI).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        descIndex = finalI;
                        tvDesc.setText(descs[descIndex]);
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("综合排序", Arrays.asList("关键词"), Arrays.asList(descs[descIndex]));
                        }
                        // Closes the popup before the search is sent.
                        popupWinSelectMenu.willClosePopupWindow();
                        // Maps the row to a request. Row 0 keeps the old desc, rows 1 and 2 sort
                        // by price ascending and descending, rows 3 and 4 by sales descending and
                        // ascending, in line with the labels in descs.
                        switch (finalI) {
                            case 0:
                                type = "1";
                                break;
                            case 1:
                                type = "2";
                                desc = "asc";
                                break;
                            case 2:
                                type = "2";
                                desc = "desc";
                                break;
                            case 3:
                                type = "3";
                                desc = "desc";
                                break;
                            case 4:
                                type = "3";
                                desc = "asc";
                                break;
                        }

                        // Moves the icon and background to the newly chosen row without rebuilding
                        // the popup.
                        for (int i = 0; i < ivList.size(); i++) {
                            ivList.get(i).setVisibility(descIndex == i ? View.VISIBLE : View.GONE);
                            if (descIndex == i) {
                                vList.get(i).setBackgroundResource(R.color.base_color_background);
                            } else {
                                vList.get(i).setBackgroundColor(Color.WHITE);
                            }
                        }
                        search();
                    }
                });
            }

            // A tap on the popup's root area closes it without a change.
            content.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWinSelectMenu.willClosePopupWindow();
                }
            });
        }
    }

    /**
     * Filter popup that shows the presenter's shipping names as tags, plus an in-stock toggle.
     * Picks change filterIndex and isInStore at once, but the search runs only on tv_sure.
     */
    private class FilterMenu extends SearchResultBaseMenu {
        private TextView tv_in_store;
        private FilterWordsAdapter filterWordsAdapter;

        @Override
        public View creadPopupView(PopupWinSelectMenu popupWinSelectMenu) {
            View content = getLayoutInflater().inflate(R.layout.pop_filternew, (ViewGroup) findViewById(R.id.ll_main), false);
            setContentView(content, isShowPopAnim);
            // Built from the presenter model's list, so a picked position is the filterIndex that
            // creadRequstParameter looks up in that same list.
            List<String> shippingList = new ArrayList<>();
            if (mPresenter.getPModelImpl().getShippingList() != null) {
                for (int i = 0; i < mPresenter.getPModelImpl().getShippingList().size(); i++) {
                    shippingList.add(mPresenter.getPModelImpl().getShippingList().get(i).getMemo());
                }
            }
            tv_in_store = (TextView) content.findViewById(R.id.tv_in_store);
            // Opens with the in-stock tag styled by the current isInStore.
            if (isInStore) {
                tv_in_store.setTextColor(ContextCompat.getColor(getViewSelf(), R.color.base_color_button_bg_stroke));
                tv_in_store.setBackgroundResource(R.drawable.filter_tag_bg_check);
            }
            tv_in_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyles from the old value, then flips it, so the look always matches the
                    // new state.
                    if (isInStore) {
                        tv_in_store.setTextColor(ContextCompat.getColor(getViewSelf(), R.color.base_color_title_text));
                        tv_in_store.setBackgroundResource(R.drawable.filter_tag_bg_uncheck_new);
                    } else {
                        tv_in_store.setTextColor(ContextCompat.getColor(getViewSelf(), R.color.base_color_button_bg_stroke));
                        tv_in_store.setBackgroundResource(R.drawable.filter_tag_bg_check);
                    }
                    isInStore = !isInStore;
                }
            });
            FlowTagLayout ftlWords = (FlowTagLayout) content.findViewById(R.id.ftl_words);
            ftlWords.setTagCheckedMode(1);
            ftlWords.setLines(10);
            // Passes the current filterIndex, so the earlier pick is shown as selected.
            filterWordsAdapter = new FilterWordsAdapter(SearchResultActivity.this, shippingList, filterIndex) {
                @Override
                public void selectChange(int select) {
                    filterIndex = select;
                }
            };
            ftlWords.setAdapter(filterWordsAdapter);
            filterWordsAdapter.notifyDataSetChanged();
            initPopupWindowClickListener(content, popupWinSelectMenu, filterIndex);
            super.creadPopupView(popupWinSelectMenu);
            return content;
        }

        @Override
        public void popupWindowWillClose() {
            super.popupWindowWillClose();
            setTextViewSelect(tvFilter, false, false);
        }

        @Override
        public void showPopAnimChange(boolean change) {
            isShowPopAnim = change;
        }

        private void initPopupWindowClickListener(View content, final PopupWinSelectMenu popupWinSelectMenu, int index) {
            content.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the pick and, through callOnClick, turns the in-stock toggle off when
                    // it was on. No search runs until tv_sure.
                    filterIndex = -1;
                    filterWordsAdapter.setSelectIndex(-1);
                    if (isInStore) {
                        tv_in_store.callOnClick();
                    }

                }
            });

            content.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searches with the popup's picks, then closes.
                    search();
                    popupWinSelectMenu.willClosePopupWindow();
                }
            });

            content.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWinSelectMenu.willClosePopupWindow();
                }
            });
        }
    }

    /**
     * Stock popup with "all" and "only in stock" rows. It changes justShowHasStock and searches
     * only when the choice differs from the current one.
     */
    private class StockMenu extends SearchResultBaseMenu {

        @Override
        public View creadPopupView(PopupWinSelectMenu popupWinSelectMenu) {
            View content = getLayoutInflater().inflate(R.layout.pop_stock, (ViewGroup) findViewById(R.id.ll_main), false);
            setContentView(content, isShowPopAnim);
            initPopupWindowClickListener(content, popupWinSelectMenu);
            super.creadPopupView(popupWinSelectMenu);
            return content;
        }

        @Override
        public void popupWindowWillClose() {
            super.popupWindowWillClose();
            setTextViewSelect(tvStock, false, false);
        }

        @Override
        public void showPopAnimChange(boolean change) {
            isShowPopAnim = change;
        }

        private void initPopupWindowClickListener(View content, final PopupWinSelectMenu popupWinSelectMenu) {
            final TextView tv_all_show = ((TextView) content.findViewById(R.id.tv_all_show));
            final TextView tv_just_stock = ((TextView) content.findViewById(R.id.tv_just_stock));
            // The chosen row is shown in the highlight color and the other in the normal title
            // color.
            tv_all_show.setTextColor(justShowHasStock ? getResources().getColor(R.color.base_color_title_text) : getResources().getColor(R.color.base_color_button_bg_stroke));
            tv_just_stock.setTextColor(justShowHasStock ? getResources().getColor(R.color.base_color_button_bg_stroke) : getResources().getColor(R.color.base_color_title_text));
            tv_all_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the current choice only closes the popup without searching.
                    if (justShowHasStock) {
                        justShowHasStock = !justShowHasStock;
                        // tvStock takes the chosen row's text as its label.
                        tvStock.setText(tv_all_show.getText());
                        search();
                    }
                    popupWinSelectMenu.willClosePopupWindow();
                }
            });
            tv_just_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!justShowHasStock) {
                        justShowHasStock = !justShowHasStock;
                        tvStock.setText(tv_just_stock.getText());
                        search();
                    }
                    popupWinSelectMenu.willClosePopupWindow();
                }
            });
            content.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWinSelectMenu.willClosePopupWindow();
                }
            });
        }
    }

}
