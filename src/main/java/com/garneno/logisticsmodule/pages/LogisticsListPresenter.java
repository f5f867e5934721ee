/*
 * Presenter for one package on the logistics list page. startToloadData stores a
 * LogisticsBean.DataBean in the model; if the model list is non-empty, initLayout builds a header
 * view and a LogisticsListAdapter and hands both to the fragment, otherwise an empty placeholder
 * is shown. The header layout depends on whether the hosting activity reports several packages:
 * the multi-package header lists goods and has a tap toggle that expands or collapses the trace
 * rows through the adapter's setShow, and the single-package header shows the sub-order and
 * express company. Network failure and special-response callbacks close the loading dialog and
 * pick an error layout. Throughout, pages numbered above 1 never show a placeholder, only package
 * 1 or lower does.
 */
package com.garneno.logisticsmodule.pages;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.logisticsmodule.R;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LogisticsListPresenter extends LogisticsListContract.Presenter implements JztNetExecute {

    /**
     * Created in each initLayout call; the toggle listener reads this field at click time, so it
     * always acts on the latest adapter.
     */
    private LogisticsListAdapter mListAdapter;
    /**
     * Cached cast of the model so initLayout can reach getBean, getItems and getExpressStatus.
     */
    private LogisticsListModelImpl mImp;

    LogisticsListPresenter(LogisticsListContract.View pBaseView) {
        super(pBaseView);
        // Installing the model here keeps getPModelImpl non-null by the time startToloadData calls
        // setModel.
        setModelImpl(new LogisticsListModelImpl());
    }

    @Override
    protected void executeDataToView(int type) {

    }


    @Override
    public void startToloadData(LogisticsBean.DataBean data) {
        // The model must be filled before the size check, since getList reads what setModel just
        // stored.
        getPModelImpl().setModel(data);
        if (getPModelImpl().getList().size() > 0) {
            initLayout();
            getPView().showDefaultLayout(-1,false);
        } else {
            // With no rows, a page whose package number is above 1 hides the default layout (-1,
            // false) instead of showing LOGISTICS_EMPTY, so only the first page shows the empty
            // placeholder.
            if (Integer.valueOf(getPView().getPackageNum()) > 1)
                getPView().showDefaultLayout(-1,false);
            else
                getPView().showDefaultLayout(DefaultLayout.LOGISTICS_EMPTY,true);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void initLayout() {
        // The cast holds because the constructor installed a LogisticsListModelImpl.
        mImp = (LogisticsListModelImpl) getPModelImpl();
        mListAdapter = new LogisticsListAdapter(getPView(), mImp.getBean(), true);
        // isPackages on the host activity selects the multi-package header; otherwise the
        // single-package header below is used.
        if (getPView().getBaseAct().isPackages()) {
            //多包裹
            ViewGroup headView = (ViewGroup) LayoutInflater.from(getPView().getViewSelf()).inflate(R.layout.layout_logistics_list_items_head_more, null, false);
            ViewGroup itemsLayout = headView.findViewById(R.id.ll_logistics_goods);
            TextView logistics_order_num = headView.findViewById(R.id.logistics_order_num);
            TextView logistics_company = headView.findViewById(R.id.logistics_company);
            View ll_show_logs = headView.findViewById(R.id.ll_show_logs);
            TextView tv_show_logs = headView.findViewById(R.id.tv_show_logs);
            ImageView iv_show_logs_arrow = headView.findViewById(R.id.iv_show_logs_arrow);
            TextView tv_logistics_package = headView.findViewById(R.id.tv_logistics_package);
            // In this header the order-number view shows the express status, not an order number.
            logistics_order_num.setText(mImp.getExpressStatus());
            // Empty express type shows the number alone; otherwise it is prefixed, so type "A" and
            // number "123" give "A: 123".
            if (TextUtils.isEmpty(mImp.getBean().getExpressType()))
                logistics_company.setText(mImp.getBean().getExpressNo());
            else
                logistics_company.setText(mImp.getBean().getExpressType() + ": " + mImp.getBean().getExpressNo());
            // The toggle is driven by the current label: text containing 查看 shows details, sets
            // the collapse label and up arrow; text containing 收起 does the reverse; any other text
            // does nothing, so labels set elsewhere must keep one of these words.
            ll_show_logs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_show_logs.getText().toString().contains("查看")) {
                        mListAdapter.setShow(true);
                        tv_show_logs.setText("收起物流详情");
                        iv_show_logs_arrow.setImageResource(R.drawable.ac_logs_up);
                    } else if (tv_show_logs.getText().toString().contains("收起")) {
                        mListAdapter.setShow(false);
                        tv_show_logs.setText("点击查看物流详情");
                        iv_show_logs_arrow.setImageResource(R.drawable.ac_logs_down);
                    }
                }
            });
            // With more than one package the badge reads 包裹 plus this page's number, for example
            // 包裹2, at size 14; with one package it is blanked and shrunk to size 2.
            if (getPView().getBaseAct().packageNum() > 1) {
                tv_logistics_package.setText("包裹" + getPView().getPackageNum());
                tv_logistics_package.setTextSize(14);
            } else {
                tv_logistics_package.setText("");
                tv_logistics_package.setTextSize(2);
            }

            // The loop checks for null on every pass, so a null or empty list adds no goods rows.
            List<LogisticsBean.DataBean.ProductBean> list = mImp.getItems();
            //根据返回的商品数量,添加不同的列表显示
            for (int i = 0; list != null && i < list.size(); i++) {
                LogisticsBean.DataBean.ProductBean orderItem = list.get(i);
                // Each row is inflated without a parent and appended to itemsLayout, keeping list
                // order.
                View view = LayoutInflater.from(getPView().getViewSelf()).inflate(R.layout.item_logistics_list_good_more, null);
                ImageView ivGoodsImg = (ImageView) view.findViewById(R.id.iv_goods_img);
                TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                TextView tvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
                TextView tvGoodsSpec = (TextView) view.findViewById(R.id.tv_goods_spec);
                View ll_rx = view.findViewById(R.id.ll_rx);//处方药需要的
                //是处方药时显示
                ll_rx.setVisibility(orderItem.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);

                GlideHelper.setImage(ivGoodsImg, orderItem.getThumbnailPic());
                tvGoodsName.setText(orderItem.getName());
                tvGoodsNum.setText("x" + orderItem.getProductNum());
                // A null spec still shows the 规格 label, followed by nothing.
                tvGoodsSpec.setText("规格：" + (orderItem.getSpec() == null ? "" : orderItem.getSpec()));
                itemsLayout.addView(view);
            }

            // The adapter is attached before its show state is set below.
            getPView().setListAdapter(mListAdapter, headView);
            // Several packages start collapsed with the toggle visible; one package hides the
            // toggle, opens the details and sets the label and arrow to the collapse state to
            // match.
            if (getPView().getBaseAct().packageNum() > 1) {
                mListAdapter.setShow(false);
                ll_show_logs.setVisibility(View.VISIBLE);
            } else {
                ll_show_logs.setVisibility(View.GONE);
                mListAdapter.setShow(true);
                tv_show_logs.setText("收起物流详情");
                iv_show_logs_arrow.setImageResource(R.drawable.ac_logs_up);
            }
        } else {
            //单包裹
            ViewGroup headView = (ViewGroup) LayoutInflater.from(getPView().getViewSelf()).inflate(R.layout.layout_logistics_list_items_head, null, false);
            ViewGroup itemsLayout = headView.findViewById(R.id.ll_logistics_goods);
            TextView logistics_order_num = headView.findViewById(R.id.logistics_order_num);
            TextView logistics_company = headView.findViewById(R.id.logistics_company);
            // The sub-order number fills the logistics_order_num format string.
            logistics_order_num.setText(String.format(logistics_order_num.getResources().getString(R.string.logistics_order_num), mImp.getBean().getSubOrderNo()));
            // Express name and number fill the company format; the whole line is hidden below when
            // the name is empty.
            logistics_company.setText(String.format(logistics_company.getResources().getString(R.string.logistics_company), mImp.getBean().getExpressName(), mImp.getBean().getExpressNo()));
            if (TextUtils.isEmpty(mImp.getBean().getExpressName()))
                logistics_company.setVisibility(View.GONE);
            List<LogisticsBean.DataBean.ProductBean> list = mImp.getItems();
            //根据返回的商品数量,添加不同的列表显示
            for (int i = 0; list != null && i < list.size(); i++) {
                LogisticsBean.DataBean.ProductBean orderItem = list.get(i);
                View view = LayoutInflater.from(getPView().getViewSelf()).inflate(R.layout.item_logistics_list_good, null);
                ImageView ivGoodsImg = (ImageView) view.findViewById(R.id.iv_goods_img);
                TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                TextView tvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
                TextView tvGoodsSpec = (TextView) view.findViewById(R.id.tv_goods_spec);
                View ll_rx = view.findViewById(R.id.ll_rx);//处方药需要的
                //是处方药时显示
                ll_rx.setVisibility(orderItem.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);

                GlideHelper.setImage(ivGoodsImg, orderItem.getThumbnailPic());
                tvGoodsName.setText(orderItem.getName());
                tvGoodsNum.setText("x" + orderItem.getProductNum());
                tvGoodsSpec.setText("规格：" + (orderItem.getSpec() == null ? "" : orderItem.getSpec()));
                itemsLayout.addView(view);
            }
            getPView().setListAdapter(mListAdapter, headView);
        }
    }

    /**
     * Success responses cause no view change here.
     */
    @Override
    public void onSuccess(Call call, Response response, int flag) {

    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // The dialog is closed first; then, as with empty data, only package 1 or lower shows
        // NET_ERROR.
        getPView().getBaseAct().delDialog();
        if (Integer.valueOf(getPView().getPackageNum()) > 1)
            getPView().showDefaultLayout(-1,false);
        else
            getPView().showDefaultLayout(DefaultLayout.NET_ERROR,true);
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // Same rule as onFailure, but showing SERVICE_ERROR.
        getPView().getBaseAct().delDialog();
        if (Integer.valueOf(getPView().getPackageNum()) > 1) {
            getPView().showDefaultLayout(-1,false);
        } else {
            getPView().showDefaultLayout(DefaultLayout.SERVICE_ERROR,true);
        }
    }

    @Override
    public LogisticsListFragment getPView() {
        // The cast requires the view passed to the constructor to be a LogisticsListFragment.
        return (LogisticsListFragment) super.getPView();
    }
}
