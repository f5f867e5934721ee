/*
 * Drives a screen of product bundles. It receives card clicks from the list adapter, turns a
 * bundle's goods into add-to-cart requests, and updates the fragment from the network results.
 * Requests go through Retrofit with a JztNetCallback that carries an integer flag, and onSuccess,
 * onFailure and onSpecial each branch on that flag to tell list loads from cart results. The
 * incremental counter carries a pending request's quantity from addToCart to its callback, and
 * notInit limits the empty-state view to the first response. The pid given through pId is sent
 * with each cart request and cart JSON.
 */
package com.garneno.pharmacyandgoodsmodule.union;

import android.content.Context;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseImpl;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsUnionPresenter extends GoodsUnionContract.Presenter implements JztNetExecute, UnionClickListener {
    private String cid = "";
    private long pid = -1;
    private long gid = -1;
    private PharmacyGoodHttpApi api;
    /**
     * False until the first network callback returns; each callback sets it true, so noData is
     * only shown for a first list response that is empty or fails.
     */
    private boolean notInit;
    /**
     * Zero means the bundle list held in the model is shown; pageNum stores any other value and
     * calls getPackage instead.
     */
    private int page;
    private final int STATUS_GET_DATA = 0;
    private final int STATUS_ADD_TO_CART = 1;
    private final int STATUS_BUY = 2;
    /**
     * Sum of the quantities in the cart request in flight. It is added to the activity's cart
     * count on success and reset to zero on every cart outcome.
     */
    private int incremental = 0;

    public GoodsUnionPresenter(GoodsUnionContract.View pBaseView, GoodsUnionCategoryInfoModel model) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        // page still holds its default 0 while the constructor runs, so the model passed in is
        // always installed here. The model impl gets the cid held at this point; later cId calls
        // change only this presenter's field.
        if (page == 0) {
            setModelImpl(new GoodsUnionModelImpl());
            ((GoodsUnionModelImpl) getPModelImpl()).setModel(model);
        }
        ((GoodsUnionModelImpl)getPModelImpl()).setCid(cid);
    }

    @Override
    protected void setModelImpl(GoodsUnionContract.ModelImpl pBaseModel) {
        super.setModelImpl(pBaseModel);
    }
    @Override
    public void addToCart(int position) {
        List<Integer> goodsIds = new LinkedList<>();
        List<Integer> num = new LinkedList<>();
        List<Double> price = new LinkedList<>();

        getPrepareToAdd(goodsIds, num, price, position);

        // Example: a bundle with quantities 2 and 1 adds 3, which onSuccess later adds to the cart
        // count.
        for (int i : num) {
            incremental+=i;
        }
        // Tracking is skipped when ZhugeUtils has no instance. The three values sent are the pid
        // and the string forms of the quantity and price lists.
        if (ZhugeUtils.getInstance() != null)
        ZhugeUtils.getInstance().eventTrack("点击加入购物车",Arrays.asList("药品名称", "药品数量", "药品金额"), Arrays.asList("" + pid, "" +num, ""+ price));

        // Only goods ids and quantities go into the request body; prices are used only for
        // tracking. The flag routes the result to the STATUS_ADD_TO_CART branches, and with
        // setHideToast(true) onSuccess shows the server message itself.
        Call<EmptyDataModel> call = api.addToCart(CartVO.getReqBodyAddCart(pid, goodsIds, num));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(STATUS_ADD_TO_CART).setHideToast(true).build());

    }

    private void getPrepareToAdd(List<Integer> goodsIds, List<Integer> num, List<Double> price, int position) {
        // Fills the three lists in parallel, one entry per goods row of the bundle at position, so
        // index i of each list describes the same item. position must be a valid index into the
        // model data.
        for (GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean bean : getPModelImpl().getgModel().getData().get(position).getGoodsPackList()) {
            goodsIds.add(bean.getGoodsId());
            num.add(bean.getNum());
            price.add(bean.getPrice());
        }
    }
    @Override
    public void prepareToBuy(int position) {
        List<Integer> goodsIds = new LinkedList<>();
        List<Integer> num = new LinkedList<>();
        List<Double> price = new LinkedList<>();

        getPrepareToAdd(goodsIds, num, price, position);
    }

    @Override
    public String getCartJson(List<GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean> list) {
        dialog();
        String cartJson = "";
        // Shows the loading indicator first. Any exception while reading the beans or building the
        // JSON is swallowed, and the method then returns the empty string.
        try {
            List<Integer> goodsIds = new LinkedList<>();
            List<Integer> num = new LinkedList<>();
            List<Double> price = new LinkedList<>();
            for (GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean bean : list) {
                goodsIds.add(bean.getGoodsId());
                num.add(bean.getNum());
                price.add(bean.getPrice());
            }
            // The JSON is built twice, once for the log and once for the result. The last argument
            // is the number of goods, e.g. 3 for a three-item bundle.
            PrintLog.e("jsonCart", CartVO.unionToCartJson(pid, goodsIds, num, price, goodsIds.size()));
            cartJson = CartVO.unionToCartJson(pid, goodsIds, num, price, goodsIds.size());
        } catch (Exception e) { }
        return cartJson;
    }

    @Override
    public void pageNum(int page) {
        this.page = page;
        // pageNum(0) passes the held model's data to the adapter, with this presenter as the click
        // listener; pageNum(2) calls getPackage.
        if (page != 0) getPackage();
        else  getPView().setMedcineAdapter(getPModelImpl().getgModel().getData(),
                this);
    }

    @Override
    public void cId(String cid) {
        this.cid = cid;
    }

    @Override
    public void pId(long pid) {
        this.pid = pid;
    }

    @Override
    public void gId(long gid) {
        this.gid = gid;
    }

    @Override
    public void retryToGetData() {
        getPackage();
    }

    private void getPackage() {
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        PrintLog.e("onSuccess",
                response.body().toString());
        switch (flag) {
            case STATUS_GET_DATA: {
                // An empty list triggers noData(0) only on the first response. Later empty loads
                // still replace the model and the adapter data.
                if (((GoodsUnionCategoryInfoModel)response.body()).getData().size() == 0 && (!notInit)) {
                    getPView().noData(0);
                }
                // A fresh model impl replaces the old one, so later clicks read positions from the
                // same list the adapter shows.
                setModelImpl(new GoodsUnionModelImpl());
                ((GoodsUnionModelImpl) getPModelImpl()).setModel(((GoodsUnionCategoryInfoModel)response.body()));
                getPView().setMedcineAdapter(((GoodsUnionCategoryInfoModel)response.body()).getData(), this);
                dismiss();
                break;
            }
            case STATUS_ADD_TO_CART: {
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                // Adds the pending quantity to the activity's cart count, e.g. a count of 4 plus
                // incremental 3 gives 7. It then resets to zero so the next request starts clean.
                getPView().getBaseAct().setGoodsCount(getPView().getBaseAct().goodsCount + incremental);
                incremental = 0;
                dismiss();
                break;
            }

        }
        // Set after either branch, so the first callback ends the initial-load state.
        notInit = true;
    }
    @Override
    public void onFailure(Call call, Throwable throwable, int flag) {
        dismiss();
        // With two plain booleans, & gives the same result as &&. noData(1) marks a first-load
        // failure, as distinct from 0 for an empty list and 2 for a special response.
        if (flag == STATUS_GET_DATA & !notInit) {
            getPView().noData(1);
        }
        // The request added nothing, so the pending quantity is dropped.
        if (flag == STATUS_ADD_TO_CART) incremental = 0;
        notInit = true;
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        dismiss();
        if (flag == STATUS_GET_DATA & !notInit) {
            getPView().noData(2);
        }
        if (flag == STATUS_ADD_TO_CART) incremental = 0;
        notInit = true;
        // && keeps the body cast to cart responses only. A cart message containing "最大容量为" is
        // shown in an info dialog titled "添加失败！" with the server message; both click handlers do
        // nothing.
        if (flag == STATUS_ADD_TO_CART && ((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
            getPView().getBaseAct().showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {

                }
            }, true);
        }
    }



    private void dialog() {
        getPView().showLoading(true);
    }
    private void dismiss() {
        getPView().showLoading(false);
    }

    @Override
    public void clickType(final int type, final int pos) {
        //判断是否登录
        if (AccountManager.getInstance().hasLogin()) {
            // Every action needs a logged-in account, and the click is not replayed after login.
            // Type 0 adds the bundle at pos to the cart and then shows loading, which the cart
            // callback hides. Type 1 runs prepareToBuy. Type 2 records a chat event when the
            // tracker exists and opens the H5 page through HlyjManager. Other values do nothing.
            switch (type) {
                case 0: {
                    addToCart(pos);
                    dialog();
                    break;
                }
                case 1: {
                    prepareToBuy(pos);
                    break;
                }
                case 2:
                    Context cxt = getPView().getContext();
                    if (TrackerUtils.getInstance() != null)
                        TrackerUtils.getInstance().addChatTracker(1);
                    HlyjManager.getInstance().toHlyjH5(cxt);

                    break;
            }
        } else {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        BaseImpl.getBaseModule().toDialogLogin(getPView().getBaseAct().getSupportFragmentManager(), new BaseImpl.loginCallback() {
            @Override
            public void onSuccess() {
                // The callback only checks the login state; after a successful login the user has
                // to tap the card again.
                if (!AccountManager.getInstance().hasLogin())
                    ToastUtil.showToast("登录失败",Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public GoodsUnionFragment getPView() {
        // Narrows the base view to GoodsUnionFragment for getBaseAct and setMedcineAdapter. A view
        // of any other type makes this cast throw ClassCastException.
        return (GoodsUnionFragment) super.getPView();
    }
}
