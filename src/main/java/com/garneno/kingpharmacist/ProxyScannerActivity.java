/*
 * Scanner screen that turns decoded content into navigation: links open the routed web page and
 * close the scanner, while special codes and barcodes go through a two-step lookup. hasGoods first
 * asks haveGoods whether a matching item exists (flag 0), and only a non-empty answer starts
 * searchGoods (flag 1). Depending on the search result, the screen opens either one goods detail
 * page or the search results. The content field carries the scanned text between the two calls,
 * and the activity itself handles both replies, told apart by flag. Failures and special responses
 * open ScanNothingActivity.
 */
package com.garneno.kingpharmacist;

import android.content.Intent;
import android.view.SurfaceHolder;

import com.garneno.scannermodule.scanner.ScanNothingActivity;
import com.garneno.scannermodule.scanner.scancode.ScannerActivity;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.scanner_api.ScanModel;
import com.garneno.support.http.api.scanner_api.ScannerApi;
import com.garneno.support.http.api.scanner_api.ScannerSearchModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 扫码
 */
public class ProxyScannerActivity extends ScannerActivity implements SurfaceHolder.Callback, JztNetExecute {


    /**
     * Set to true for barcodes and to false for special codes before each lookup.
     */
    private boolean isInput = false;

    /**
     * Scanned text stored by hasGoods and read later by searchGoods and by the search-results
     * route; each new scan overwrites it.
     */
    private String content;

    @Override
    protected void setCallback() {
        // scanCallback is inherited from ScannerActivity; assigning it here supplies the handler
        // for each kind of decoded content.
        scanCallback = new ScanCallback() {

            @Override
            public void openLink(String urls) {
                startActivity(((Intent) Router.invoke(ProxyScannerActivity.this, "melralia://jzt.jump.com/web"))
                        .putExtra("title", "").putExtra("url", urls));
                // Finishing after the launch keeps the scanner out of the back stack behind the
                // web page.
                finish();
            }

            @Override
            public void specialCode(String codeContent) {
                isInput = false;
                hasGoods(codeContent);
            }

            @Override
            public void barcode(String barcode) {
                isInput = true;
                hasGoods(barcode);
            }
        };
    }

    private void hasGoods(String content) {
        showDialog();
        this.content = content;
        ScannerApi scan = HttpUtils.getInstance().getRetrofit().create(ScannerApi.class);
        // Filters on barCode equal to the scanned content, a page size of 1 and saleStatus 1,
        // because this step only has to show whether at least one match exists.
        Call<ScanModel> haveGoods = scan.haveGoods(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("barCode", "pageSize", "saleStatus"), Arrays.asList(content, "1", "1")));
        // Flag 0 sends the reply to the first branch of onSuccess.
        haveGoods.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(0).build());

    }


    private void searchGoods() {
        ScannerApi scan = HttpUtils.getInstance().getRetrofit().create(ScannerApi.class);
        // No dialog is shown here, because the flag 0 branch already dismissed it before calling
        // this; flag 1 routes the reply to the second branch.
        Call<ScannerSearchModel> search = scan.seach(content, "desc", "1");
        search.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 0:
                delDialog();
                @SuppressWarnings("unchecked") ScanModel l = (ScanModel) response.body();
                // Example: a body whose data list holds 2 entries starts the search, while a null
                // body, null data or an empty list shows the no-such-goods toast instead.
                if (l != null && l.getData() != null && l.getData().size() > 0) {
                    searchGoods();
                } else {
                    ToastUtil.showToast("无此商品");
                }
                break;
            case 1:
                @SuppressWarnings("unchecked") ScannerSearchModel s = (ScannerSearchModel) response.body();
                // Exactly one entry goes straight to its detail page with that entry's pharmacyId
                // and goodsId; any other count opens the search results for the scanned keyword.
                if (s.getData().getGoodsList().size() == 1) {
                    // Tracking is skipped when ZhugeUtils returns no instance; navigation happens
                    // either way.
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("进入商品详情页_扫码", Arrays.asList("药品名称"), Arrays.asList("" + s.getData().getGoodsList().get(0).getGoodsId()));
                    }
                    startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/goods"))
                            .putExtra("pharmacyId", s.getData().getGoodsList().get(0).getPharmacyId())
                            .putExtra("goodsId", s.getData().getGoodsList().get(0).getGoodsId()));
                } else {
                    startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/searchResult"))
                            .putExtra("keyword", content));
                }
                delDialog();
                break;
        }

    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        delDialog();
        // A failure of either request, whatever its flag, shows the nothing-found screen.
        startActivity(new Intent(ProxyScannerActivity.this, ScanNothingActivity.class));
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        delDialog();
        startActivity(new Intent(ProxyScannerActivity.this, ScanNothingActivity.class));
    }
}
