/*
 * Shows one tab of the shopping cart as a sectioned list. setData turns a CartDataModel into a
 * header section per store, one section per promotion group under each store, and one trailing
 * section that holds every unavailable product. User actions raised by
 * ShoppingCartPromotionAdapter call ShoppingCartUtils to change the server cart, then post a
 * ChangeValue to the activity-scoped CartViewModel, which tells observers to reload. The tab index
 * from newInstance drives the tips banner and the adapter, and is sent with the check and clear
 * requests. A debounced RxJava stream turns prescription countdown finishes into a toast, followed
 * by a delayed reload.
 */
package com.teldanix.shopmodule.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.R2;
import com.teldanix.shopmodule.base.BaseShopFragment;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.http.OdyHttpResponse;
import com.teldanix.shopmodule.model.BaseModel;
import com.teldanix.shopmodule.model.CartDataModel;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.model.Product;
import com.teldanix.shopmodule.model.PromotionGiftModel;
import com.teldanix.shopmodule.model.RepackModel;
import com.teldanix.shopmodule.sensors.SensorsUtils;
import com.teldanix.shopmodule.ui.order.ShoppingCartPromotionAdapter.MySection;
import com.teldanix.shopmodule.util.ShoppingCartUtils;
import com.teldanix.shopmodule.widget.DialogFactory;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment for a single cart tab; it needs a HealthBaseActivity host, and its tab index must be
 * supplied through newInstance arguments before initView runs.
 */
public class CartTabFragment extends BaseShopFragment{


    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tips_ll)
    View tips_ll;
    /**
     * Rebuilt by initRecyclerView each time the view is set up; setData creates one only while
     * this is still null, so an adapter built there before the view exists is replaced once
     * initRecyclerView runs.
     */
    public ShoppingCartPromotionAdapter shoppingCartAdapter;
    /**
     * Assigned in onAttach; used as the ViewModel owner, the adapter context and the fragment
     * manager for the gift dialog.
     */
    HealthBaseActivity activity;
    /**
     * Obtained from the activity's ViewModelStore, so every fragment of the same activity shares
     * it; posting to its change LiveData is how each action here asks for a cart refresh.
     */
    private CartViewModel viewModel;
    /**
     * Captured when the debounce stream is subscribed; onPrescriptionCountFinish pushes into it,
     * and it is nulled in onDestroyView so later callbacks are ignored.
     */
    private ObservableEmitter<String> emitter;
    private Disposable countdownDisposable;
    ConcatAdapter concatAdapter;
    RecommendAdapter recommendAdapter = new RecommendAdapter("购物车页");

    /**
     * Reused across setData calls and handed to the failure section as its product list; it is
     * cleared only when the new data has failures, so with no failures it keeps the previous
     * contents but no section is built from it.
     */
    ArrayList<Product> failureProductList = new ArrayList<>();
    /**
     * 1 shows the tips banner and hides the promotion join entry; the value is also sent as the
     * tab parameter of the check and clear requests.
     */
    private int tabIndex = 0;
    /**
     * Zero-based page index for the recommendation request; advanced after each successful
     * response.
     */
    private int currPage = 0;
    /**
     * Held for other code through the accessors below; setData does not read or write it.
     */
    private CartDataModel cartDataModel;

    /**
     * Stores the tab index in the arguments Bundle rather than a field, so it survives the
     * fragment being recreated by the system.
     */
    public static CartTabFragment newInstance(int tabIndex){
        CartTabFragment fragment = new CartTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex",tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.cart_tab_fragment_layout;
    }

    @Override
    public void initView() {
        // getArguments must be non-null here, which holds when the fragment was built through
        // newInstance.
        tabIndex = getArguments().getInt("tabIndex");
        tips_ll.setVisibility(tabIndex == 1?View.VISIBLE:View.GONE);
        initRecyclerView();
        // The listeners installed by initRecyclerView use viewModel, which is only assigned on
        // this line; that works because those callbacks fire on user action after initView has
        // finished.
        viewModel = new ViewModelProvider(activity).get(CartViewModel.class);
        // The create lambda only keeps the emitter, so values enter the stream solely through
        // onPrescriptionCountFinish; debounce then drops every value followed by another within
        // 300 ms, e.g. three countdowns finishing 100 ms apart produce one toast with the last
        // time.
        countdownDisposable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
            CartTabFragment.this.emitter = emitter;
        }).debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Runs on the main thread because of observeOn, so the no-argument Handler
                    // below binds to the main looper.
                    ToastUtil.showCenterToast(getString(R.string.prescription_count_finish_tips, s));
                    // Waits two seconds after the toast before posting the refresh request with no
                    // message.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));
                        }
                    }, 2000);
                });
    }

    @Override
    public void setDataToView() {
    }

    @Override
    public void onDestroyView() {
        // Disposing ends the subscription and its debounce timer; nulling emitter makes
        // onPrescriptionCountFinish a no-op afterwards.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        emitter = null;
        super.onDestroyView();
    }

    /**
     * Rebuilds the whole section list from data: for each store, one header section followed by
     * one section per product group, then, if there are any, one header plus one section for all
     * failed products; ends with a single notifyDataSetChanged.
     */
    public void setData(CartDataModel data){
        if(shoppingCartAdapter == null){
            shoppingCartAdapter = new ShoppingCartPromotionAdapter(activity);
        }
        // Resets the adapter's data first, so a null argument leaves the list empty and a repeated
        // call never doubles the sections.
        shoppingCartAdapter.setNewInstance(null);
        if(data == null){
            return;
        }
        //正常商品
        for (int i = 0; i < data.getStoreList().size(); i++) {
            MySection shopSection = new MySection();
            // Stamps each section with the monotonic clock at build time; it is unaffected by
            // changes to the wall clock.
            shopSection.elapsedRealtime = SystemClock.elapsedRealtime();
            shopSection.setHeader(true);
            shopSection.setGroup(data.getStoreList().get(i));
            shopSection.getGroup().setChecked(data.getStoreList().get(i).getChecked());
            shopSection.getGroup().setBusinessState(data.getStoreList().get(i).getBusinessState());
            shoppingCartAdapter.getData().add(shopSection);
            //每一个店铺的的促销商品
            for (int n = 0; n < data.getStoreList().get(i).getProductGroups().size(); n++) {
                MySection productSection = new MySection();
                productSection.elapsedRealtime = SystemClock.elapsedRealtime();
                productSection.setHeader(false);
                // itemState encodes the group's place inside its store: a store with one group
                // gets 4; with three groups n=0 gets 1, n=1 gets 3 and n=2 gets 2. The size==1
                // test must come first, otherwise a lone group would be taken as the first group.
                if(data.getStoreList().get(i).getProductGroups().size() == 1){//只有一个分组
                    productSection.setItemState(4);
                }else if(n == 0){//第一个分组
                    productSection.setItemState(1);
                }else if(n == data.getStoreList().get(i).getProductGroups().size() -1){//最后一个分组
                    productSection.setItemState(2);

                }else{
                    productSection.setItemState(3);
                }
                // Product sections share the store header's group object, so the store id and
                // channel read from a product section come from its store.
                productSection.setGroup(shopSection.getGroup());
                productSection.setProductList(data.getStoreList().get(i).getProductGroups().get(n).getProductList());
                // A group counts as a promotion when the server sends a promotion object; only the
                // first entry of its gift list is passed to the section.
                if(data.getStoreList().get(i).getProductGroups().get(n).getPromotion() != null){
                    productSection.setPromotion(true);
                    if(data.getStoreList().get(i).getProductGroups().get(n).getGiftProductList() != null&&data.getStoreList().get(i).getProductGroups().get(n).getGiftProductList().size() > 0){
                        productSection.setGiftProductList(data.getStoreList().get(i).getProductGroups().get(n).getGiftProductList().get(0));
                    }
                    productSection.setPromotionInfo(data.getStoreList().get(i).getProductGroups().get(n).getPromotion());
                }else {
                    productSection.setPromotion(false);
                }
                shoppingCartAdapter.getData().add(productSection);
            }
        }
        //失效商品
        if(data.getFailureProducts().size() != 0){
            // The failure block only runs when getFailureProducts is non-empty; an empty list adds
            // no header and no section.
            failureProductList.clear();
            MySection shopSection = new MySection();
            shopSection.elapsedRealtime = SystemClock.elapsedRealtime();
            shopSection.setHeader(true);
            shopSection.setEnable(true);

            // Builds a synthetic group wrapping one inner ProductGroup; every failed product from
            // every store is flattened into that inner group's list.
            CartDataModel.ProductGroup productGroup = new CartDataModel.ProductGroup();
            ArrayList<CartDataModel.ProductGroup> productGroups = new ArrayList<>();
            productGroups.add(new CartDataModel.ProductGroup());
            productGroup.setProductGroups(productGroups);
            shopSection.setGroup(productGroup);
            //所有失效商品放在同一分组
            MySection productSection = new MySection();
            // Marked as the only group (state 4) because all failures share this one section; e.g.
            // failures of 2 products in one store and 1 in another give a single section of 3
            // products.
            productSection.elapsedRealtime = SystemClock.elapsedRealtime();
            productSection.setHeader(false);
            productSection.setEnable(true);
            productSection.setItemState(4);
            // The three nested loops walk failure entry, then product group, then product, so
            // their order is kept in both failureProductList and the synthetic group.
            for (int n = 0; n < data.getFailureProducts().size(); n++) {
                List<CartDataModel.ProductGroup> dataProductGroups = data.getFailureProducts().get(n).getProductGroups();
                for (int i = 0; i < dataProductGroups.size(); i++) {
                    List<Product> dataProductList = dataProductGroups.get(i).getProductList();
                    for (int j = 0; j < dataProductList.size(); j++) {
                        failureProductList.add(dataProductList.get(j));
                        shopSection.getGroup().getProductGroups().get(0).getProductList().add(dataProductList.get(j));
                        productSection.setGroup(shopSection.getGroup());
                    }
                }
            }
            // The section's product list is the shared field list, not a copy, so the next setData
            // call that clears it also changes what this section points to.
            productSection.setProductList(failureProductList);
            productSection.setGroup(shopSection.getGroup());
            shoppingCartAdapter.getData().add(shopSection);
            shoppingCartAdapter.getData().add(productSection);
        }
        shoppingCartAdapter.notifyDataSetChanged();
    }

    public CartDataModel getCartDataModel(){
        // Never returns null: with nothing set it returns a fresh empty model, and that object is
        // not stored.
        return cartDataModel == null ? new CartDataModel() : cartDataModel;
    }

    public void setCartDataModel(CartDataModel data){
        cartDataModel = data;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a HealthBaseActivity.
        activity = (HealthBaseActivity) context;
    }

    public void initRecyclerView() {
        //初始化adapter
        //活动商品适配器
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
                .build();
        // With isolateViewTypes false, child adapters of this ConcatAdapter share view type ids
        // and their view holder pool.
        concatAdapter = new ConcatAdapter(config);
        // A fresh adapter replaces any that setData built earlier; for tab 1 the promotion join
        // entry is hidden.
        shoppingCartAdapter = new ShoppingCartPromotionAdapter(activity);
        if(tabIndex == 1){
            shoppingCartAdapter.hidePromotionJoinEntry();
        }

        // Two-column staggered grid with GAP_HANDLING_NONE, so items are not moved between spans
        // to fill gaps once laid out.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The transparent zero-size divider is only added when the RecyclerView has none, so
        // running this again on the same view does not stack decorations.
        if(recyclerView.getItemDecorationCount()==0)recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(0)
                .colorResId(R.color.trans)
                .build());
        // setSupportsChangeAnimations(false) stops the cross-fade on item changes; the cast
        // requires the default SimpleItemAnimator to be in place.
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setAdapter(shoppingCartAdapter);

        shoppingCartAdapter.setActionListener(new ShoppingCartPromotionAdapter.ActionListener() {
            @Override
            public void onClearFail() {
                showLoadingDialog(mContext);
                // Clears failed items for this tab; dismissDialog runs in both onSuccess and
                // onComplete, so the loading dialog closes on either path.
                ShoppingCartUtils.getInstance().clearFail(String.valueOf(tabIndex), new OdyHttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissDialog();
                        // Every successful cart change ends by posting ChangeValue(true, "") so
                        // observers of the shared ViewModel reload the cart.
                        viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }
                });

            }

            @Override
            public void onGeData() {
                // Data requests from the adapter are forwarded as the same refresh signal.
                viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));
            }

            @Override
            public void onCheck(int position, boolean checked) {
                // Header rows toggle the whole store using its store id and type "2"; other rows
                // send an item id with type "3". The check value is "1" for checked and "0" for
                // unchecked.
                if (shoppingCartAdapter.getData().get(position).isHeader()) {
                    editItemCheck(tabIndex,shoppingCartAdapter.getData().get(position).getGroup().getStoreId(), checked ? "1" : "0", "2");
                } else {
                    editItemCheck(tabIndex, shoppingCartAdapter.getData().get(position).getProductList().get(position).getItemId(), checked ? "1" : "0", "3");
                }
            }

            @Override
            public void onCheckProduct(int parentPosition, int childPosition, boolean checked) {
                // Looks up the product by parent section and child index and toggles that single
                // item with type "3".
                editItemCheck(tabIndex,shoppingCartAdapter.getData().get(parentPosition).getProductList().get(childPosition).getItemId(), checked ? "1" : "0", "3");
            }

            @Override
            public void onUpdateProduct(int parentPosition, int childPosition) {

            }

            @Override
            public void delete(int parentPosition, int childPosition) {
                // Bottom sheet that spans the full width with the background dimmed to half;
                // nothing is deleted until the confirm button is pressed.
                DialogFactory.Holder holder = DialogFactory.Companion.newBuild(getActivity())
                        .setLayout(R.layout.dialog_bottom_delete)
                        .setWidth(1f)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setDimAmount(0.5f)
                        .setGravity(Gravity.BOTTOM)
                        .create();
                holder.getView(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.dismiss();
                    }
                });
                holder.getView(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item id is read when the user confirms, so it reflects the adapter
                        // data at that moment rather than when the dialog opened.
                        holder.dismiss();
                        showLoadingDialog(mContext);
                        // Only onSuccess asks for a refresh; onComplete always closes the loading
                        // dialog.
                        ShoppingCartUtils.getInstance().delete(new OdyHttpResponse<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                dismissDialog();
                            }
                        }, shoppingCartAdapter.getData().get(parentPosition).getProductList().get(childPosition).getItemId());
                    }
                });
                holder.show();
            }

            @Override
            public void deleteWithoutDlg(int parentPosition, int childPosition) {
                showLoadingDialog(mContext);
                // Deletes immediately, then records the analytics event; the event reads the
                // product from adapter data, which is only replaced once the refresh arrives.
                ShoppingCartUtils.getInstance().delete(new OdyHttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }
                }, shoppingCartAdapter.getData().get(parentPosition).getProductList().get(childPosition).getItemId());
                // The store channel decides the event value: "O2O" stores send "2", others and a
                // missing group send "1"; a missing group also sends an empty store id.
                CartDataModel.ProductGroup group = shoppingCartAdapter.getData().get(parentPosition).getGroup();
                Product product = shoppingCartAdapter.getData().get(parentPosition).getProductList().get(childPosition);
                //埋点：删除购物车商品，O2O店铺传"2"，其余传"1"
                SensorsUtils.trackDelShoppingCartCommodity(String.valueOf(product.getMpId()), product.medicalGeneralName, product.getName(),
                        group!=null?group.getStoreId():"",
                        (group!=null&&"O2O".equals(group.getStoreChannelModel()))?"2":"1",
                        product.firstCfdaName, product.secondCfdaName, product.thirdCfdaName);
            }

            /**
             * 购物车数量增减
             * @param parentPosition 分组位置
             * @param position 商品在分组中的位置
             * @param num 数量
             */
            @Override
            public void editSum(int parentPosition, int position, int num) {
                // Bounds are checked before any request, so stale positions from a list that has
                // since changed leave the method without doing anything.
                if (parentPosition < 0 || parentPosition >= shoppingCartAdapter.getData().size()) return;
                MySection section = shoppingCartAdapter.getData().get(parentPosition);
                // CollectionUtils.size treats a null product list as empty, so a section without
                // products also returns here.
                if (position < 0 || position >= CollectionUtils.size(section.getProductList())) return;
                Product product = section.getProductList().get(position);
                showLoadingDialog(mContext);
                // Sends the new quantity as a string along with the store id and item id; the
                // section and position captured here are read again in the callbacks.
                ShoppingCartUtils.getInstance().editSum(section.getGroup().getStoreId(), String.valueOf(num), product.getItemId(), new OdyHttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissDialog();
                        // Only single-promotion products whose first promotion has a limit other
                        // than -1 are checked for sold-out promotion stock.
                        if (section.getProductList().get(position).isSinglePromotion() && section.getProductList().get(position).getPromotions().get(0).getLimitNum() != -1) {
                            // Available promotion stock is the smaller of seckill stock and
                            // per-user limit, e.g. stock 5 and limit 3 give 3; 0 means nothing is
                            // left at the promotion price.
                            int promotionStock = Math.min(section.getProductList().get(position).getPromotions().get(0).getSeckillStock(), section.getProductList().get(position).getPromotions().get(0).getSeckillLimitNum());
                            long frontPromotionType = section.getProductList().get(position).getPromotions().get(0).getFrontPromotionType();
                            if (section.getProductList().get(position).getPromotions().get(0).seckillCanbuy()
                                    && promotionStock > 0) {
                                if (section.getProductList().get(position).getNum() == promotionStock) {//达到促销库存
                                } else {//未达到促销库存
                                }
                            }
                            // When the stock is 0 while the promotion still reports it can be
                            // bought, the toast text depends on frontPromotionType: 1, 7 and 8
                            // each have their own message and any other value gets a generic one.
                            if ((promotionStock == 0) && section.getProductList().get(position).getPromotions().get(0).seckillCanbuy()) {
                                if(frontPromotionType == 1){
                                    ToastUtil.showCenterToast("特价商品已售罄，超出按原价购买");
                                }else if(frontPromotionType == 7){
                                    ToastUtil.showCenterToast("折扣商品已售罄，超出按原价购买");
                                }else if(frontPromotionType == 8){
                                    ToastUtil.showCenterToast("直降商品已售罄，超出按原价购买");
                                }else {
                                    ToastUtil.showCenterToast("促销已抢光,超出按原价购买");
                                }
                            }
                        }
                        // Unlike the other callbacks, a successful quantity change posts
                        // ChangeValue with false.
                        viewModel.getChangeValueLiveData().setValue(new ChangeValue(false,""));
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dismissDialog();
                        // A positive error code sends the server message through the ViewModel
                        // with the refresh flag; other codes only show the message as a toast.
                        if (code > 0) {
                            viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,message));
                        } else {
                            ToastUtil.showCenterToast(message);
                        }
                    }
                });

                // Tracking runs right after the request starts, so the event records the requested
                // quantity whether or not the server accepts it.
                CartDataModel.ProductGroup group = shoppingCartAdapter.getData().get(parentPosition).getGroup();
                Product trackProduct = shoppingCartAdapter.getData().get(parentPosition).getProductList().get(position);
                //埋点：修改购物车商品数量，O2O店铺传"2"，其余传"1"
                SensorsUtils.trackModifyShoppingCartCommodityNum(String.valueOf(trackProduct.getMpId()), trackProduct.medicalGeneralName, trackProduct.getName(),
                        trackProduct.getSpec(), trackProduct.brandName,
                        trackProduct.getPriceType(),String.valueOf(trackProduct.getPrice()),
                        group!=null?group.getStoreId():"",
                        (group!=null&&"O2O".equals(group.getStoreChannelModel()))?"2":"1",
                        trackProduct.firstCfdaName, trackProduct.secondCfdaName, trackProduct.thirdCfdaName,
                        String.valueOf(num));
            }

            @Override
            public void restoreSum(int parentPosition, int position) {
                showLoadingDialog(mContext);
                // Sends item id, product mpId and store id; all three are read from adapter data
                // at call time.
                ShoppingCartUtils.getInstance().repack(shoppingCartAdapter.getData().get(parentPosition).getProductList().get(position).getItemId(), String.valueOf(shoppingCartAdapter.getData().get(parentPosition).getProductList().get(position).getMpId()),
                        shoppingCartAdapter.getData().get(parentPosition).getGroup().getStoreId(), new OdyHttpResponse<RepackModel>() {
                            @Override
                            public void onSuccess(RepackModel o) {
                                dismissDialog();
                                // When the response asks for a dialog, its message travels with
                                // the refresh; otherwise the refresh carries an empty message.
                                if(o.getDialog()){
                                    viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,o.getMessage()));
                                }else{
                                    viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));

                                }

                            }

                            @Override
                            public void onError(int code, String message) {
                                super.onError(code, message);
                                dismissDialog();
                                // Same split as editSum: positive codes refresh with the message,
                                // others toast it.
                                if(code > 0){
                                    viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,message));
                                }else{
                                    ToastUtil.showCenterToast(message);
                                }

                            }

                        });
            }

            @Override
            public void showGiftDlg(PromotionGiftModel pgm) {
                ShoppingGiftDialog dialog = new ShoppingGiftDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("promotionGiftModel",pgm);
                dialog.setArguments(bundle);
                // The gift model travels as a Serializable argument; closing the dialog triggers a
                // cart refresh.
                dialog.show(activity.getSupportFragmentManager(), "ShoppingCartPromotionActivity");
                dialog.setOnDismissListener(new ShoppingGiftDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));
                    }
                });
            }

            @Override
            public void onFinish() {
                // Forwarded from the adapter as a plain refresh request.
                viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));
            }

            @Override
            public void onPrescriptionCountFinish(String time) {
                // Guarded because the emitter is null before initView subscribes and after
                // onDestroyView.
                if (emitter != null) {
                    emitter.onNext(time);
                }
            }
        });
    }

    /**
     * 修改店铺或商品的选中状态
     */
    private void editItemCheck(int tab,String id, String isCheck, String type) {
        // Shared path for store and product check toggles, where type says which kind of id is
        // sent.
        showLoadingDialog(mContext);
        ShoppingCartUtils.getInstance().editItemCheck(tab,id, isCheck, type, new OdyHttpResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The refresh is posted before the loading dialog is closed; on error the dialog
                // closes with no refresh.
                viewModel.getChangeValueLiveData().setValue(new ChangeValue(true,""));
                dismissDialog();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                dismissDialog();
            }
        });
    }

    private void initRecommendGoods() {
        // Builds the request body from parallel key and value lists: the current page, a fixed
        // page size of 20 and the logged-in user id.
        ApiFactory.MAIN_API_SERVICE.getRecommondList(ApiFactory.getBody(Arrays.asList("page", "size", "userId")
                , Arrays.asList(currPage + "", "20", AppConfig.getInstance().getUserId()))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponse<BaseModel<GoodsModel>>() {
            @Override
            public void onSuccess(BaseModel<GoodsModel> goodsModelBaseModel) {
                if (NotNull.isNotNull(goodsModelBaseModel)) {
                    // Page 0 replaces the recommendation list, later pages append, and a null
                    // pageData on a later page adds nothing.
                    if (currPage == 0) {
                        recommendAdapter.setNewInstance(goodsModelBaseModel.pageData);
                    } else {
                        if (goodsModelBaseModel.pageData != null) {
                            recommendAdapter.addData(goodsModelBaseModel.pageData);
                        }
                    }
                    if (goodsModelBaseModel.pageInfo != null) {
                        // Pages are zero-based, so with totalPage 3 the response for currPage 2
                        // gives 3 >= 3 and load-more is ended; earlier pages only mark the current
                        // load complete.
                        if (currPage + 1 >= goodsModelBaseModel.pageInfo.totalPage) {
                            recommendAdapter.getLoadMoreModule().loadMoreComplete();
                            recommendAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            recommendAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    // Incremented only for a non-null response, so a failed request keeps the same
                    // page for the next attempt.
                    currPage++;
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // loadMoreFail marks the load-more footer as failed; currPage is unchanged.
                recommendAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

        // The listener registered here has an empty body, so a load-more trigger from the
        // recommendation adapter starts no request.
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
    }

}
