/*
 * Shows a two-tab shopping cart in a ViewPager2 and drives its edit/delete mode, select-all,
 * bottom totals bar and checkout. getData loads the cart once and feeds the whole model to tab 0
 * and its check data to tab 1. It then stores the model for setBottomLayout and requests the tab
 * badge counts. Every mutating action (delete, select-all, dialog dismissal, the EventBus event,
 * resume) ends by calling getData again, so the screen is always redrawn from a fresh server
 * response. currentTabIndex is set only by the pager callback and decides which tab's adapter and
 * server cart each handler works on. Handlers index the fragments list and the tabs' custom views,
 * so initTabs must have run before any of them fire.
 */
package com.teldanix.shopmodule.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.R2;
import com.teldanix.shopmodule.base.BaseShopActivity;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.http.OdyHttpResponse;
import com.teldanix.shopmodule.model.BuyNowToSubmitOrderModel;
import com.teldanix.shopmodule.model.CartDataModel;
import com.teldanix.shopmodule.model.CartTabCountVO;
import com.teldanix.shopmodule.model.Product;
import com.teldanix.shopmodule.model.VerifyModel;
import com.teldanix.shopmodule.sensors.SensorsUtils;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.PostOrderUtil;
import com.teldanix.shopmodule.util.ShoppingCartUtils;
import com.teldanix.shopmodule.util.ShoppingTipsDialog;
import com.teldanix.shopmodule.widget.CartTitleTab;
import com.teldanix.shopmodule.widget.DialogFactory;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jk.libbase.utils.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartActivityOld extends BaseShopActivity {

    @BindView(R2.id.vp2)
    ViewPager2 vp2;
    @BindView(R2.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R2.id.tv_title)
    TextView pageTitleTv;
    @BindView(R2.id.tv_submit)
    TextView tv_submit;
    @BindView(R2.id.btn_nav_back)
    View btn_nav_back;
    @BindView(R2.id.tv_nav_right)
    TextView tv_nav_right;
    @BindView(R2.id.tv_check_all)
    TextView tv_check_all;
    @BindView(R2.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R2.id.layer_bottom)
    Layer layer_bottom;
    @BindView(R2.id.layer_delete)
    Layer layer_delete;
    @BindView(R2.id.button_sure2)
    View button_sure2;
    @BindView(R2.id.cb_all)
    ImageView cb_all;
    @BindView(R2.id.cl_bottom)
    View cl_bottom;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Index matches the pager position and currentTabIndex. Position 0 is the checkout tab and
     * position 1 is the tab fed with getCheckData(). It is filled only by initTabs.
     */
    ArrayList<CartTabFragment> fragments = new ArrayList<>();
    /**
     * Built eagerly at construction, but initTabs may swap these for fragments the FragmentManager
     * restored. getData writes to these two fields, so they must always point at the instances the
     * pager actually shows.
     */
    CartTabFragment tabFragment1 = CartTabFragment.newInstance(0);
    CartTabFragment tabFragment2 = CartTabFragment.newInstance(1);

    /**
     * Written only by the page-change callback; the button handlers, setBottomLayout and the
     * verify request all read it to pick cart 0 or 1.
     */
    int currentTabIndex = 0;

    private int currPage = 0;

    /**
     * Last successful list response. While it is null, setBottomLayout hides the bottom bar and
     * the edit button.
     */
    private CartDataModel mCartDataModel;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_shopping_cart2;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.activity_shoppingCart;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public boolean isShowLine() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with an empty intent, whether or not the cart changed.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public boolean isEditStatus() {
        // Edit mode has no flag of its own; it is read back from the delete layer's visibility,
        // which the nav-right toggle sets.
        return layer_delete.getVisibility() == View.VISIBLE;
    }

    @Override
    public void initView() {
        // The guard prevents a second registration, which EventBus would reject with an exception;
        // the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSoftKeyboardAutoHide(false);

        BarUtils.transparentStatusBar(this);

        // With a transparent status bar the title bar would sit underneath it, so its top padding
        // is set to the status bar height.
        findViewById(R.id.fl_title).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        initTabs();
        btn_nav_back.setOnClickListener(v -> onBackPressed());
        tv_nav_right.setText("编辑");
        // The toggle keys off the label text. The edit label switches to delete mode (delete layer
        // shown, checkout layer hidden); any other text switches back. Both label strings must
        // stay in step or the toggle sticks.
        tv_nav_right.setOnClickListener(v -> {
            String text = tv_nav_right.getText().toString();
            if ("编辑".contentEquals(text)) {
                tv_nav_right.setText("完成");
                layer_delete.setVisibility(View.VISIBLE);
                layer_bottom.setVisibility(View.GONE);
            } else {
                tv_nav_right.setText("编辑");
                layer_delete.setVisibility(View.GONE);
                layer_bottom.setVisibility(View.VISIBLE);
            }
        });
        //删除商品弹框
        button_sure2.setOnClickListener(v -> {
            // Only the visible tab's adapter is inspected and deleted from, so items checked on
            // the other tab are untouched.
            ShoppingCartPromotionAdapter cartAdapter = fragments.get(currentTabIndex).shoppingCartAdapter;
            boolean isCheck = false;
            // The first pass sets isCheck when a product has checked == 1. It aborts the whole
            // delete with a toast at the first checked product that has a prescription number, so
            // no dialog opens in that case.
            for (ShoppingCartPromotionAdapter.MySection mySection : cartAdapter.getData()) {
                if (mySection.getProductList() != null) {
                    for (Product product : mySection.getProductList()) {
                        if (1 == product.getChecked()) {
                            isCheck = true;
                            if (!TextUtils.isEmpty(product.getPrescriptionNum())) {
                                ToastUtil.showCenterToast(R.string.prescription_delete_tips);
                                return;
                            }
                        }
                    }
                }
            }
            if (!isCheck) {
                ToastUtil.showCenterToast("您还没有选择商品哦");
                return;
            }
            // The bottom sheet is full width, wrap-content height and dims the page by half; its
            // cancel and confirm buttons are wired before show().
            DialogFactory.Holder holder = DialogFactory.Companion.newBuild(ShoppingCartActivityOld.this)
                    .setLayout(R.layout.dialog_bottom_delete)
                    .setWidth(1f)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setDimAmount(0.5f)
                    .setGravity(Gravity.BOTTOM)
                    .create();

            holder.getView(R.id.button_cancel).setOnClickListener(v1 -> holder.dismiss());
            holder.getView(R.id.button_sure).setOnClickListener(v12 -> {
                holder.dismiss();
                showLoadingDialog(ShoppingCartActivityOld.this);
                // list collects item ids for the delete request, and productList keeps the same
                // products for tracking afterwards.
                ArrayList<String> list = new ArrayList<>();
                ArrayList<Product> productList = new ArrayList<>();
                for (int i = 0; i < cartAdapter.getData().size(); i++) {
                    // Header sections are skipped. In item sections, every product whose checked
                    // value is nonzero is collected.
                    if (!cartAdapter.getData().get(i).isHeader()) {
                        for (int j = 0; j < cartAdapter.getData().get(i).getProductList().size(); j++) {
                            CartDataModel.ProductGroup group = cartAdapter.getData().get(i).getGroup();
                            if (cartAdapter.getData().get(i).getProductList().get(j).getChecked() != 0) {
                                Product product = cartAdapter.getData().get(i).getProductList().get(j);
                                list.add(product.getItemId());

                                if (group != null) {
                                    // The section's store id and channel are copied onto the
                                    // product's temp fields so the tracking call can report them.
                                    // Products in a section without a group keep whatever temp
                                    // values they already had.
                                    product.storeIdTemp = group.getStoreId();
                                    product.storeChannelModelTemp = group.getStoreChannelModel();
                                }

                                productList.add(product);
                            }
                        }
                    }
                }

                // On success the cart is reloaded through getData(), which opens its own loading
                // dialog; onComplete closes the dialog opened above.
                ShoppingCartUtils.getInstance().delete(list, new OdyHttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        getData();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }
                });

                // Tracking is sent as soon as the request is started, independent of its result.
                // Channel "O2O" maps to "2"; anything else, including null, maps to "1".
                for (Product product : productList) {
                    // 埋点：从购物车移除商品
                    SensorsUtils.trackDelShoppingCartCommodity(String.valueOf(product.getMpId()), product.medicalGeneralName,
                            product.getName(), product.storeIdTemp, "O2O".equals(product.storeChannelModelTemp) ? "2" : "1",
                            product.firstCfdaName, product.secondCfdaName, product.thirdCfdaName);
                }
            });
            holder.show();
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh reloads without the loading dialog; getData's onComplete calls
        // finishRefresh to stop the header.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getData(false, null));
        tv_submit.setOnClickListener(v -> {
            // 先判断是否选中商品
            ShoppingCartPromotionAdapter cartAdapter = fragments.get(currentTabIndex).shoppingCartAdapter;
            boolean isCheck = false;
            // Any product with checked == 1 is enough here. The break only leaves the inner loop,
            // so the outer loop keeps scanning sections.
            for (ShoppingCartPromotionAdapter.MySection mySection : cartAdapter.getData()) {
                if (mySection.getProductList() != null) {
                    for (Product product : mySection.getProductList()) {
                        if (1 == product.getChecked()) {
                            isCheck = true;
                            break;
                        }
                    }
                }
            }
            if (!isCheck) {
                ToastUtil.showCenterToast("您还没有选择商品哦");
                return;
            }
            showLoadingDialog(ShoppingCartActivityOld.this);
            // The server validates the current tab's checked items, and the returned model decides
            // which flow opens.
            ShoppingCartUtils.getInstance().verify(currentTabIndex, null, new OdyHttpResponse<VerifyModel>() {
                @Override
                public void onSuccess(VerifyModel data) {
                    super.onSuccess(data);
                    dismissDialog();

                    // Tab 0 branches in order. validResult -1 shows the tips dialog and reloads
                    // the cart when it is dismissed. Otherwise B2C details win over O2O, so a
                    // response carrying both goes to B2C checkout.
                    if (currentTabIndex == 0) {
                        if (data.getValidResult() == -1) {
                            ShoppingTipsDialog dialog = new ShoppingTipsDialog(data, ShoppingCartActivityOld.this);
                            dialog.setDismissListener(dialog1 -> getData());
                            dialog.showDialog();
                        } else if (data.getB2C() != null && data.getB2C().getDetailList() != null) {
                            List<VerifyModel.ResultBean.DetailListBean> detailList = data.getB2C().getDetailList();
                            if (detailList == null) return;
                            // The store id of every B2C detail entry is collected in response
                            // order for the submit-order model.
                            List<Long> storeIds = new ArrayList<>();
                            for (int i = 0; i < detailList.size(); i++) {
                                storeIds.add(detailList.get(i).getStoreId());
                            }
                            BuyNowToSubmitOrderModel buyNowToSubmitOrderModel = new BuyNowToSubmitOrderModel(
                                    0,
                                    storeIds,
                                    ""
                            );
                            // The final callback reloads the cart via getData.
                            PostOrderUtil.Companion.toB2CSubmitOrder(ShoppingCartActivityOld.this, buyNowToSubmitOrderModel, "111", "", null, null, dialog1 -> getData());
                        } else if (data.getO2O() != null && data.getO2O().getDetailList() != null) {
                            List<VerifyModel.ResultBean.DetailListBean> detailList = data.getO2O().getDetailList();
                            if (detailList == null) return;
                            List<Long> storeIds = new ArrayList<>();
                            for (int i = 0; i < detailList.size(); i++) {
                                storeIds.add(detailList.get(i).getStoreId());
                            }

                            // o2o 单门店 购物车结算
                            if (storeIds.size() != 0) {
                                ShoppingTipsDialog.Companion.check(ShoppingCartActivityOld.this, String.valueOf(storeIds.get(0)), () -> {
                                    BuyNowToSubmitOrderModel buyNowToSubmitOrderModel = new BuyNowToSubmitOrderModel(
                                            0,
                                            storeIds,
                                            ""
                                    );
                                    PostOrderUtil.Companion.toO2OSubmitOrder(ShoppingCartActivityOld.this, buyNowToSubmitOrderModel, 0, "购物车页", null, null);
                                    return null;
                                });
                            }
                        }
                    } else {
                        // 开方购药
                        String platformId = (data.getDemandStoreInfo() != null && !TextUtils.isEmpty(data.getDemandStoreInfo().getStoreId())) ? data.getDemandStoreInfo().getStoreId() : "";
                        String platformType = "";
                        if (data.getDemandStoreInfo() != null) {
                            if ("B2C".equals(data.getDemandStoreInfo().getStoreChannelModel())) {
                                platformType = "0";
                            } else if ("O2O".equals(data.getDemandStoreInfo().getStoreChannelModel())) {
                                platformType = "1";
                            }
                        }
                        ArrayList<Product> productList = data.getProductList();
                        PostOrderUtil.Companion.toInquire4MedicineActivity(ShoppingCartActivityOld.this, platformId, productList, platformType);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // Closes the loading dialog and shows the server message; the cart is not
                    // reloaded.
                    super.onError(errorMessage);
                    dismissDialog();
                    ToastUtil.showCenterText(errorMessage);
                }
            });
        });
        // Sends the opposite of cb_all's current state for the whole tab (empty item id, reason
        // "1"). cb_all itself only changes later, when setBottomLayout reads the reloaded data.
        // The icon and its label behave identically.
        cb_all.setOnClickListener(v -> editItemCheck(currentTabIndex, "", cb_all.isSelected() ? "0" : "1", "1"));
        tv_check_all.setOnClickListener(v -> editItemCheck(currentTabIndex, "", cb_all.isSelected() ? "0" : "1", "1"));
    }

    private void initTabs() {
        // After recreation the adapter restores its own fragments under "f" + item id, so reuse them.
        Fragment restored1 = getSupportFragmentManager().findFragmentByTag("f0");
        if (restored1 instanceof CartTabFragment) tabFragment1 = (CartTabFragment) restored1;
        Fragment restored2 = getSupportFragmentManager().findFragmentByTag("f1");
        if (restored2 instanceof CartTabFragment) tabFragment2 = (CartTabFragment) restored2;
        // Order matters: createFragment returns fragments.get(position), so index 0 must be
        // tabFragment1.
        fragments.add(tabFragment1);
        fragments.add(tabFragment2);

        // 禁用滑动
        vp2.setUserInputEnabled(false);
        // 预加载条数
        vp2.setOffscreenPageLimit(1);

        // Returning the pre-built instances, not new ones, keeps tabFragment1/2 the same fragments
        // that getData updates. The item count is fixed at two.
        vp2.setAdapter(new FragmentStateAdapter(ShoppingCartActivityOld.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        // On each page change it stores the index, restyles every custom tab and redraws the
        // bottom bar for the new tab.
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // The cast relies on every tab carrying a CartTitleTab, which the mediator
                    // below installs.
                    CartTitleTab tabView = (CartTitleTab) tabLayout.getTabAt(i).getCustomView();
                    tabView.chooseTab(position == i);
                }

                setBottomLayout();
            }
        });

        // Existing tabs are cleared first. attach() then creates one tab per adapter item, each
        // with a CartTitleTab marked chosen when it matches currentTabIndex.
        tabLayout.removeAllTabs();
        new TabLayoutMediator(tabLayout, vp2, true, (tab, position) -> {
            CartTitleTab titleTab = new CartTitleTab(ShoppingCartActivityOld.this, position);
            titleTab.chooseTab(position == currentTabIndex);
            tab.setCustomView(titleTab);
        }).attach();
    }

    private void editItemCheck(int type, String itemId, String checked, String reason) {
        // Arguments go to ShoppingCartUtils unchanged. On success getData reloads the cart; on
        // error only the loading dialog is closed, with no message.
        showLoadingDialog(ShoppingCartActivityOld.this);

        ShoppingCartUtils.getInstance().editItemCheck(type, itemId, checked, reason, new OdyHttpResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getData();
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                dismissDialog();
            }
        });
    }

    @Override
    public void setDataToView() {

    }

    public void getData() {
        getData(true, null);
    }

    /**
     * Pull-to-refresh passes showLoading false; a non-empty msg is shown as a toast once the
     * request completes.
     */
    public void getData(boolean showLoading, String msg) {
        if (showLoading)
            showLoadingDialog(ShoppingCartActivityOld.this);
        ShoppingCartUtils.getInstance().getList(null, new OdyHttpResponse<CartDataModel>() {
            @Override
            public void onSuccess(CartDataModel data) {
                mCartDataModel = data;
                // One response feeds both tabs: tab 0 gets the whole model, and tab 1 gets its
                // check data, or null when the response is null.
                tabFragment1.setData(data);
                tabFragment2.setData(data != null ? data.getCheckData() : null);
                // The edit button shows when either cart has a store list. setBottomLayout runs
                // right after and re-decides it for the current tab, so its result is what stays
                // on screen.
                if (data != null && ( !CollectionUtils.isEmpty(data.getStoreList()) || (data.getCheckData() != null && !CollectionUtils.isEmpty(data.getCheckData().getStoreList())))) {
                    tabLayout.setVisibility(View.VISIBLE);
                    tv_nav_right.setVisibility(View.VISIBLE);
                    pageTitleTv.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    tv_nav_right.setVisibility(View.GONE);
                    pageTitleTv.setVisibility(View.GONE);
                }
                setBottomLayout();
                // Badge counts come from a separate request rather than from this response.
                getTabBadgeCount();
            }

            @Override
            public void onComplete() {
                if (!TextUtils.isEmpty(msg)) ToastUtil.showCenterToast(msg);
                smartRefreshLayout.finishRefresh();
                // Reads each fragment's adapter directly, so both fragments must already have
                // created shoppingCartAdapter by the time a load completes.
                fragments.get(0).shoppingCartAdapter.setEmptyView(R.layout.layout_empty_shop_cart);
                fragments.get(1).shoppingCartAdapter.setEmptyView(R.layout.layout_empty_shop_cart);
                dismissDialog();
            }

            @Override
            public void onError(String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) ToastUtil.showCenterToast(errorMessage);
                // Hides the bottom bar and the edit button, but leaves mCartDataModel and the
                // fragments' previous data as they were.
                cl_bottom.setVisibility(View.GONE);
                tv_nav_right.setVisibility(View.GONE);
                dismissDialog();
            }
        });
    }

    /**
     * Sums num over every checked == 1 product in store groups and their nested product groups.
     * CollectionUtils.size counts a null list as zero, so absent levels are skipped. For example,
     * checked products with num 2 and 3 give 5.
     */
    private int getTabBadgeNum(CartDataModel data) {
        int num = 0;
        if (data != null) {
            for (int i = 0; i < CollectionUtils.size(data.getStoreList()); i++) {
                CartDataModel.ProductGroup group = data.getStoreList().get(i);
                for (int j = 0; j < CollectionUtils.size(group.getProductGroups()); j++) {
                    CartDataModel.ProductGroup group1 = group.getProductGroups().get(j);
                    for (int k = 0; k < CollectionUtils.size(group1.getProductList()); k++) {
                        Product product = group1.getProductList().get(k);
                        if (product != null && 1 == product.getChecked()) {
                            num = num + product.getNum();
                        }
                    }
                }
            }
        }

        return num;
    }

    private void getTabBadgeCount() {
        // Errors are ignored. On success tab 0 shows count and tab 1 shows demandCount; both are
        // read from the tabs' custom views, so the mediator must be attached.
        ApiFactory.ODY_API_SERVICE.getCartTabNum(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OdyHttpResponse<CartTabCountVO>() {
                    @Override
                    public void onSuccess(CartTabCountVO data) {
                        super.onSuccess(data);
                        CartTitleTab normalTab = (CartTitleTab) tabLayout.getTabAt(0).getCustomView();
                        CartTitleTab bespokeTab = (CartTitleTab) tabLayout.getTabAt(1).getCustomView();
                        normalTab.setNumber(data.getCount());
                        bespokeTab.setNumber(data.getDemandCount());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);

                    }
                });
    }

    /**
     * Uses only mCartDataModel and currentTabIndex, so the same call serves after a load and on a
     * tab switch.
     */
    private void setBottomLayout() {

        if (mCartDataModel == null) {
            cl_bottom.setVisibility(View.GONE);
            tv_nav_right.setVisibility(View.GONE);
            return;
        }

        // If both carts are empty, everything is hidden. Otherwise only the current tab's own
        // store list decides. For example, data present only in check data shows the bar on tab 1
        // but hides it on tab 0.
        if (CollectionUtils.isEmpty(mCartDataModel.getStoreList()) && (mCartDataModel.getCheckData() == null || CollectionUtils.isEmpty(mCartDataModel.getCheckData().getStoreList()))) {
            cl_bottom.setVisibility(View.GONE);
            tv_nav_right.setVisibility(View.GONE);
        } else {
            if (currentTabIndex == 0) {
                if (CollectionUtils.isNotEmpty(mCartDataModel.getStoreList())) {
                    cl_bottom.setVisibility(View.VISIBLE);
                    tv_nav_right.setVisibility(View.VISIBLE);
                } else {
                    cl_bottom.setVisibility(View.GONE);
                    tv_nav_right.setVisibility(View.GONE);
                }
            } else if (currentTabIndex == 1) {
                if (mCartDataModel.getCheckData() != null && !CollectionUtils.isEmpty(mCartDataModel.getCheckData().getStoreList())) {
                    cl_bottom.setVisibility(View.VISIBLE);
                    tv_nav_right.setVisibility(View.VISIBLE);
                } else {
                    cl_bottom.setVisibility(View.GONE);
                    tv_nav_right.setVisibility(View.GONE);
                }
            }
        }

        // These defaults stay when the chosen summary is missing: empty money and "0" items.
        String money = "";
        String totalNum = "0";
        if (currentTabIndex == 0) {
            // The select-all icon mirrors the server's all-checked flag for the current cart; tab
            // 1 counts as not all checked when check data is absent.
            cb_all.setSelected(mCartDataModel.isAllChecked());

            if (mCartDataModel.getSummary() != null) {
                money = mCartDataModel.getSummary().getAmount();
                totalNum = mCartDataModel.getSummary().getTotalNum();
            }
        } else {
            cb_all.setSelected(mCartDataModel.getCheckData() != null && mCartDataModel.getCheckData().isAllChecked());

            if (mCartDataModel.getCheckData() != null && mCartDataModel.getCheckData().getSummary() != null) {
                money = mCartDataModel.getCheckData().getSummary().getAmount();
                totalNum = mCartDataModel.getCheckData().getSummary().getTotalNum();
            }
        }

        // The amount text goes through NumberUtils.subZeroAndDot before the currency sign is
        // prefixed.
        NumberUtils.setFormatPrice(tv_total_money, "¥" + NumberUtils.subZeroAndDot(money));
        tv_total_num.setText("已选" + totalNum + "件，合计");
        // The submit label follows the tab, matching the two branches of the submit handler.
        tv_submit.setText(currentTabIndex == 0 ? "结算" : "开方购药");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is reloaded on every resume, including the first one after creation.
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostFeeRuleDialogClose(PostFeeRuleDialogEvent event) {
        getData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity while it is torn
        // down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
