/*
 * Drives a flash-sale promotion screen: it loads the scene tabs, the goods for one scene, and a
 * paged goods list for one sale activity, and it also adds goods to the cart and turns restock
 * reminders on or off. Each request is queued with a JztNetCallback that carries an integer flag.
 * The result comes back to onSuccess, onFailure or onSpecial, which branch on that flag. The
 * paging state (currPage, totalPage, isEnd, seckillActivityId) and the adapter pair
 * mAdapter/mLoadMoreWrapper are shared across these calls. The adapters are created only after the
 * first page loads, so paging and the adapter refresh after a reminder depend on
 * startLoadPurchaseGoodsList having succeeded first.
 */
package com.melralia.onehourdelivery.presenter;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.JsonParser;
import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.PromotionContract;
import com.melralia.onehourdelivery.listenter.GoodsItemCallBack;
import com.melralia.onehourdelivery.model.PromotionModelImpl;
import com.melralia.onehourdelivery.ui.adapter.GoodsListAdapter;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.http.api.promotion_api.PromotionHttpApi;
import com.garneno.support.http.api.promotion_api.PromotionScenesModel;
import com.garneno.support.http.api.promotion_api.PurchaseGoodsListModel;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PromotionPresenter extends BasePresenter<PromotionContract.View,PromotionContract.ModelImpl> implements JztNetExecute, GoodsItemCallBack {
    /**
     * Both service interfaces come from the one Retrofit instance that HttpUtils holds, and each
     * presenter creates its own copies.
     */
    private PromotionHttpApi api = HttpUtils.getInstance().getRetrofit().create(PromotionHttpApi.class);
    private PharmacyGoodHttpApi  goodApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
    /**
     * Set only through setSeckillTypeId and sent as sceneId in the reminder request;
     * startLoadScenesData uses its own parameter and does not store it here.
     */
    private int seckillTypeId;

    /**
     * These flags tell the shared callbacks which request a response belongs to; ADD_TO_CART's
     * value 6 is also matched as a literal in onSpecial.
     */
    private final static int PROMO_TAB = 1;
    private final static int GOODS_LIST = 2;
    private final static int PURCHASE_GOODS_LIST = 3;
    private final static int ADD_TO_CART = 6;
    private final static int PURCHASE_GOODS_LIST_MORE = 4;
    private final static int REMAIN_ME = 5;
    /**
     * Page size sent with each purchase-goods request.
     */
    private final static int ROWS = 10;
    private GoodsListAdapter  mAdapter;
    /**
     * Becomes true once the end-of-list footer has been shown, so the delayed footer swap runs
     * only once per list; a fresh first-page load resets it.
     */
    private  boolean isEnd = false;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * One-based page of the last purchase-goods request; it stays 0 until
     * startLoadPurchaseGoodsList runs.
     */
    private int currPage = 0;
    private  int seckillActivityId;
    private int totalPage;

    /**
     * Holds the target and new state of the latest reminder request; the REMAIN_ME success branch
     * reads it back to find and update the matching row.
     */
    private PurchaseLGoodsListModel.ItemInfo itemInfo;
    private boolean isRemind;
    /**
     * True when the reminder was sent after a login prompt, in which case success reloads the list
     * from page 1.
     */
    private boolean isRemindWithLogin;


    public PromotionPresenter(PromotionContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new PromotionModelImpl());
    }


    public void startLoadPromoTab()
    {
        getPView().showDialog();
        Call<PromotionScenesModel> call = api.getPromotionScenesList(new HashMap<String, Object>()
        {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                // Every request in this class except add-to-cart sends platformId 1 with the
                // shared public parameters.
                put("platformId", 1);
            }
        });
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(PROMO_TAB).setHideToast(true).build());
    }

    public void startLoadScenesData(final  int seckillTypeId) {
        getPView().showDialog();
        Call<PurchaseLGoodsListModel> call = api.getPurchaselGoodsList(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("platformId", 1);
                put("seckillTypeId", seckillTypeId);
            }
        });
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(GOODS_LIST).setHideToast(true).build());
    }

    public void startLoadPurchaseGoodsList(final  int seckillActivityId)
    {
        // Starting a new list resets the paging state and stores the activity id, which
        // loadMoreData and the reminder request both reuse.
        currPage = 1;
        isEnd = false;
        this.seckillActivityId = seckillActivityId;
        Call<PurchaseGoodsListModel> call = api.getPurchaseGoodsList(new HashMap<String, Object>() {

            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("platformId", 1);
                put("seckillActivityId", seckillActivityId);
                put("page", currPage);
                put("rows", ROWS);
            }
        });
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(PURCHASE_GOODS_LIST).setHideToast(true).build());
    }

    /**
     * Example: with totalPage 3 after page 1, successive calls request page 2 and then page 3;
     * after that currPage equals totalPage and the load-more listener stops calling this.
     */
    private  void loadMoreData()
    {
        // The page advances before the request is sent; onFailure and onSpecial step it back.
        currPage ++ ;
        Call<PurchaseGoodsListModel> call = api.getPurchaseGoodsList(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("platformId", 1);
                put("seckillActivityId", seckillActivityId);
                put("page", currPage);
                put("rows", ROWS);
            }
        });
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(PURCHASE_GOODS_LIST_MORE).setHideToast(true).build());
    }


    @Override
    public void onSuccess(Call call, Response response, int flag) throws Exception {
        // The flag set when a request was queued picks the branch that handles its response body.
        switch (flag) {
            case PROMO_TAB:
                PromotionScenesModel model = (PromotionScenesModel) response.body();
                getPModelImpl().setModel(model);
                getPView().showTabData(getPModelImpl().getScenesList());
                break;
            case GOODS_LIST:
                PurchaseLGoodsListModel  goodsListModel = (PurchaseLGoodsListModel) response.body();
                getPModelImpl().setGoodListModel(goodsListModel);
                getPView().showGoodListData(getPModelImpl().getGoodList());
                break;
            case ADD_TO_CART:
                getPView().delDialog();
                getPView().onAddToCartSuccess();
                break;
            case PURCHASE_GOODS_LIST:
                getPView().delDialog();
                PurchaseGoodsListModel purchaseGoodsListModel = (PurchaseGoodsListModel) response.body();
                // totalPage is stored before executePurchaseGoodsList because that method uses it
                // to decide whether to attach the load-more listener.
                this.totalPage = purchaseGoodsListModel.getPagination().getTotalPage();
                getPModelImpl().setPurchaseGoodsListModel(purchaseGoodsListModel);
                executePurchaseGoodsList();
                getPView().showPurchaseGoodsInfo(getPModelImpl().getPurchaseGoodsInfo());
                break;
            case PURCHASE_GOODS_LIST_MORE:
                PurchaseGoodsListModel moreBean = (PurchaseGoodsListModel) response.body();
                this.totalPage = moreBean.getPagination().getTotalPage();
                // The new page's items go to the existing adapter, and the wrapper is refreshed so
                // the footer row redraws as well.
                mAdapter.setData(moreBean.getData().getItemInfo());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case REMAIN_ME:
                getPView().delDialog();
                List<PurchaseLGoodsListModel.ItemInfo> itemInfos1 = getPModelImpl().getPurchaseGoodsList();
                PurchaseLGoodsListModel.ItemInfo tempItem = null;
                int index = -1;
                // Finds the row whose pharmacy and goods ids both match the requested item, copies
                // the new appointment flag onto it, and moves its count by one. Example: a count
                // of 5 becomes 6 when the flag is set to 1 and 4 when it is set to 0.
                for (int i = 0; i < itemInfos1.size(); i++) {
                    tempItem = itemInfos1.get(i);
                    if (tempItem.getPharmacyId() == itemInfo.getPharmacyId() && tempItem.getGoodsId() == itemInfo.getGoodsId()) {
                        index = i;
                        tempItem.setIsAppointment(itemInfo.getIsAppointment());
                        int reminderCount = tempItem.getAppointmentCount();
                        tempItem.setAppointmentCount(reminderCount + (itemInfo.getIsAppointment() == 1 ? 1 : -1));
                        break;
                    }
                }
                // index stays -1 when no row matches, and then the adapter is left alone.
                if (index != -1) {
                    mAdapter.setUpdateItemPosition(tempItem,index);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
                EmptyDataModel emptyDataModel = (EmptyDataModel) response.body();
                // The toast text is the "warnHint" field, read by parsing the string form of the
                // response data as a JSON object.
                ToastUtil.showToast(new JsonParser().parse(emptyDataModel.getData().toString()).getAsJsonObject().get("warnHint").getAsString());
                // After a reminder that needed a login, the whole list is fetched again from page
                // 1 so it shows the logged-in user's state.
                if (isRemindWithLogin) {
                    startLoadPurchaseGoodsList(seckillActivityId);
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        // Undoes the early page increment in loadMoreData so the next load-more asks for the same
        // page again.
        if (flag == PURCHASE_GOODS_LIST_MORE) {
            currPage--;
        }
        ToastUtil.showToast("服务器异常");
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        if (flag == PURCHASE_GOODS_LIST_MORE) {
            currPage--;
        }
        // 6 is ADD_TO_CART. A message that contains the capacity-limit phrase is shown in a dialog
        // whose two buttons do nothing beyond closing it; every other message is shown as a toast.
        if (flag == 6) {
            if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
                getPView().showInfoDialog("添加失败！", (((EmptyDataModel) response.body()).getMsg()), "我知道了", "", new BaseActivity.DialogInfoClick() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                    }
                }, true);
            } else {
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
            }
        } else {
            ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
        }
    }

    /**
     * The status label passed to the adapter is "未开始" when isStart is 0 and "进行中" for any other
     * value.
     */
    private void executePurchaseGoodsList() {
        mAdapter = new GoodsListAdapter(getPView().getViewSelf(), getPModelImpl().getPurchaseGoodsList(),
                getPModelImpl().getPurchaseGoodsInfo().getIsStart(), getPModelImpl().getPurchaseGoodsInfo().getIsAppointment(), this,
                getPModelImpl().getPurchaseGoodsInfo().getSeckillTypeName(), getPModelImpl().getPurchaseGoodsInfo().getSeckillActivityName(), getPModelImpl().getPurchaseGoodsInfo().getIsStart() == 0 ? "未开始" : "进行中");
        // With more than one page, the wrapper gets a loading footer and a load-more listener;
        // with one page or none, it shows the end footer straight away.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // While pages remain, the next one is fetched. At the last page the loading
                    // footer is swapped for the end footer after a one-second delay, and isEnd
                    // stops this from being scheduled again.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        if (!isEnd) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //添加 footer view
                                    mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
                                    // The footer is the wrapper's last item, so only that position
                                    // is refreshed.
                                    mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                    isEnd = true;
                                }
                            }, 1000);

                        }
                    }
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        } else {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
            getPView().setAdapter(mLoadMoreWrapper);
        }
    }


    @Override
    public void toGoodsDetail(int siteId, int skuId) {
        // The goods and pharmacy ids are passed to the routed detail screen as strings, and
        // FROM_ACTIVITY records this flash-sale route as the origin.
        getPView().getViewSelf().startActivity(((Intent) Router.invoke(getPView().getViewSelf(), "melralia://jzt.jump.com/goods"))
                .putExtra("goodsId", skuId + "").
                        putExtra("pharmacyId", siteId + "")
                        .putExtra("FROM_ACTIVITY", "melralia://jzt.jump.com/baseFlashSale"));
    }


    @Override
    public void addToCart(int siteId, long skuId) {
        getPView().showDialog();
        // Each call adds a quantity of 1 of the chosen sku from the given site.
        Call<EmptyDataModel> call = goodApi.addToCart(CartVO.getReqBodyAddCart(siteId, skuId, 1));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(ADD_TO_CART).setHideToast(true).build());
    }

    public void setSeckillTypeId(int seckillTypeId) {
        this.seckillTypeId = seckillTypeId;
    }

    @Override
    public void onScenesClick(int seckillActivityId, String titleName) {

    }

    @Override
    public void remindMe(final boolean isChecked, final int skuId, final int pharmacyId) {
        // A logged-in user's request goes out at once. Otherwise it is sent from the login
        // callback with isRemindWithLogin set, so success triggers a reload.
        if (AccountManager.getInstance().hasLogin()) {
            isRemindWithLogin = false;
            ReqRemindMe(isChecked, skuId, pharmacyId);
        } else {
            ((BaseFragment) getPView()).toDoSomethingWithLogin(new LoginOnResult() {
                @Override
                protected void todo() {
                    isRemindWithLogin = true;
                    ReqRemindMe(isChecked, skuId, pharmacyId);
                }
            });
        }
    }

    public void ReqRemindMe(final boolean isChecked, final int skuId, final int pharmacyId) {
        getPView().showDialog();
        // Records which item is changing and its new state: checked means appointment flag 1 and
        // unchecked means 0.
        itemInfo = new PurchaseLGoodsListModel.ItemInfo();
        isRemind = isChecked;
        itemInfo.setIsAppointment(isChecked ? 1 : 0);
        itemInfo.setPharmacyId(pharmacyId);
        itemInfo.setGoodsId(skuId);
        // The request itself is sent from inside the view's login-gated callback.
        getPView().toDoSomethingWithLogin(new LoginOnResult() {
            @Override
            protected void todo() {
                Call<EmptyDataModel> call = api.setRemind(new HashMap<String, Object>() {
                    {
                        putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                        put("seckillActivityId", seckillActivityId);
                        put("channelSkuId", skuId);
                        // isWarn goes out inverted from the checkbox: checked sends 0 and
                        // unchecked sends 1.
                        put("isWarn", isChecked ? 0 : 1);
                        // sceneId is the value given to setSeckillTypeId, or 0 if that setter was
                        // never called.
                        put("sceneId", seckillTypeId);
                        put("pharmacyId", pharmacyId);
                    }
                });
                call.enqueue(new JztNetCallback().setJztNetExecute(PromotionPresenter.this).setFlag(REMAIN_ME).setHideToast(true).build());
            }
        });
    }
}
