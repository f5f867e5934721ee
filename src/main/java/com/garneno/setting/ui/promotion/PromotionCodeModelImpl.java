/*
 * Builds and pages the row list for the promotion-code screen from server responses. A save method
 * checks the response, then addData either rebuilds the list when it is empty (header row,
 * optional title row, goods, footer) or appends goods to it after dropping a trailing loading
 * footer. isLoadMore both picks the footer and advances pageModel, which getPromotionListParas
 * later turns into the next request's "page" and "num". A refresh clears the list and resets
 * pageModel to page 1, so the next save rebuilds from scratch.
 */
package com.garneno.setting.ui.promotion;

import com.garneno.support.http.api.setting_api.PageModel;
import com.garneno.support.http.api.setting_api.PromotionOrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PromotionCodeModelImpl implements PromotionCodeContract.ModelImpl {

    /**
     * Last response accepted by a save method.
     */
    private PromotionOrderModel promotionOrderModel;
    /**
     * Display rows; null until the first accepted response.
     */
    private ArrayList<PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean> promoGoodsBeanArrayList;
    /**
     * Next page to request and its row count; created lazily by getPromotionListParas or reset by
     * clearListData.
     */
    private PageModel pageModel;

    @Override
    public void setModel(PromotionOrderModel pModel) {
        this.promotionOrderModel = pModel;
    }

    @Override
    public boolean savePromotionOrderModel(PromotionOrderModel pModel) {
        // Rejects a null body, null data or data of another type, leaving the list and paging
        // unchanged so the caller can show an error.
        if (pModel == null || pModel.getData() == null || !(pModel.getData() instanceof PromotionOrderModel.PromotionOrderBean)) {
            return false;
        }
        setModel(pModel);
        addData(pModel);
        return true;
    }

    @Override
    public boolean saveRefresPromotionOrderModel(PromotionOrderModel pModel) {
        if (pModel == null || pModel.getData() == null || !(pModel.getData() instanceof PromotionOrderModel.PromotionOrderBean)) {
            return false;
        }
        setModel(pModel);
        // Emptying the list first makes addData take the rebuild branch, so the header row is
        // added again instead of goods being appended.
        clearListData();
        addData(pModel);
        return true;
    }

    private void clearListData() {
        if (promoGoodsBeanArrayList != null) {
            promoGoodsBeanArrayList.clear();
        } else {
            promoGoodsBeanArrayList = new ArrayList<>();
        }
        // Back to page 1 so isLoadMore compares the refreshed first page against the new total.
        pageModel = new PageModel(1, 20);
    }

    private void addData(PromotionOrderModel pModel) {
        if (promoGoodsBeanArrayList == null || promoGoodsBeanArrayList.isEmpty()) {
            initListData(pModel);
        } else {//列表已有数据，追加
            addListData(pModel);
        }
    }

    private void addListData(PromotionOrderModel pModel) {
        // Only a loading footer is dropped before appending; the new goods take its place and a
        // fresh footer goes below them.
        if (promoGoodsBeanArrayList.get(promoGoodsBeanArrayList.size() - 1).getViewType() == PromotionOrderModel.ViewType.loadingView) {//已经存在loadingFooter
            promoGoodsBeanArrayList.remove(promoGoodsBeanArrayList.size() - 1);
        }
        if (pModel.getData().getListPromoGoods() != null && !pModel.getData().getListPromoGoods().isEmpty()) {
            promoGoodsBeanArrayList.addAll(pModel.getData().getListPromoGoods());
        }
        if (pModel.getPagination() != null) {
            if (isLoadMore(pModel.getPagination())) {//加载更多
                promoGoodsBeanArrayList.add(PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean.creadLoadingView());
            } else {
                promoGoodsBeanArrayList.add(PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean.creadEndingView());
            }
        }
    }

    private void initListData(PromotionOrderModel pModel) {
        // A new list object replaces the old one, so a caller still holding the previous reference
        // from getPromoGoodsBeanArrayList will not see these rows.
        promoGoodsBeanArrayList = new ArrayList<>();
        promoGoodsBeanArrayList.add(PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean.creadPromoCodeView(pModel.getData().getAppPromoCode()));//第一个Item推广码view

        // The title row is added only when there are goods, so an empty result shows the header
        // and footer alone.
        if (pModel.getData().getListPromoGoods() != null && !pModel.getData().getListPromoGoods().isEmpty()) {
            promoGoodsBeanArrayList.add(PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean.creadTitleView());
            promoGoodsBeanArrayList.addAll(pModel.getData().getListPromoGoods());
        }

        if (pModel.getPagination() != null) {
            if (isLoadMore(pModel.getPagination())) {//加载更多
                promoGoodsBeanArrayList.add(PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean.creadLoadingView());
            } else {
                promoGoodsBeanArrayList.add(PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean.creadEndingView());
            }
        }
    }

    /**
     * Compares the page last requested with the server's total; example: requested page 1,
     * totalPage 3 gives 1 < 3, so page becomes 2 and a loading footer is shown; requested page 3,
     * totalPage 3 returns false and an ending footer is shown.
     */
    private boolean isLoadMore(PageModel pModelPage) {
        if (pageModel == null || (pModelPage == null)
                || (pageModel.getPage() >= pModelPage.getTotalPage())) {
            return false;
        }
        // The next page comes from the page the server reports, not from the local counter.
        pageModel.setPage(pModelPage.getPage() + 1);
        return true;
    }

    @Override
    public ArrayList<PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean> getPromoGoodsBeanArrayList() {
        return promoGoodsBeanArrayList;
    }

    @Override
    public Map<String, String> getPromotionListParas() {
        if (pageModel == null) {
            pageModel = new PageModel(1, 20);//默认20条
        }
        final HashMap<String, String> netHead = new HashMap<>();
        netHead.put("page", pageModel.getPage() + "");
        netHead.put("num", pageModel.getRows() + "");
        return netHead;
    }

    @Override
    public Map<String, String> getRefresPromotionListParas() {
        // This local PageModel shadows the field, so a refresh request always asks for page 1
        // while the field keeps its value until saveRefresPromotionOrderModel resets it.
        PageModel pageModel = new PageModel(1, 20);//默认20条
        final HashMap<String, String> netHead = new HashMap<>();
        netHead.put("page", pageModel.getPage() + "");
        netHead.put("num", pageModel.getRows() + "");
        return netHead;
    }
}
