/*
 * Shows one category page of the combined-medication pager. newInstance packs the ids, shared
 * model and page index into arguments; initData unpacks them and initPresenter hands them to a new
 * GoodsUnionPresenter, so initData must run first. The presenter then drives the view: a list of
 * medicine groups, an empty or error state, the activity's loading layout, or a bottom dialog to
 * adjust quantities before ordering. Retry in the empty state and the dialog's confirm button both
 * go back through the presenter.
 */
package com.garneno.pharmacyandgoodsmodule.union;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsUnionFragment extends BaseFragment<GoodsUnionActivity> implements GoodsUnionContract.View {

    private RecyclerView rvContent;
    /**
     * Overwritten by every newInstance call, so it points to the most recently created page, not
     * necessarily the visible one.
     */
    public static GoodsUnionFragment instance;
    private String cid;
    private long gid;
    private long pid;
    private GoodsUnionContract.Presenter iPresenter;
    private int page;
    private GoodsUnionCategoryInfoModel gModel;
    private DefaultLayout defaultLayout;

    public static GoodsUnionFragment newInstance(long pid, long gid, String cid, GoodsUnionCategoryInfoModel model, int page) {
        instance = new GoodsUnionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_unions_cid", cid);
        bundle.putLong("goods_unions_pid", pid);
        bundle.putLong("goods_unions_gid", gid);
        bundle.putSerializable("goods_unions_start", model);
        bundle.putInt("page", page);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initPresenter() {
        // Built here from the arguments, so initData must already have filled gModel, pid, gid,
        // cid and page.
        iPresenter = new GoodsUnionPresenter(this, gModel);
        iPresenter.pId(pid);
        iPresenter.gId(gid);
        iPresenter.cId(cid);
        iPresenter.pageNum(page);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cid = getArguments().getString("goods_unions_cid");
        gid = getArguments().getLong("goods_unions_gid");
        pid = getArguments().getLong("goods_unions_pid");
        // If this read throws NullPointerException, gModel stays null and the presenter is built
        // with null.
        try {
            gModel = (GoodsUnionCategoryInfoModel) getArguments().getSerializable("goods_unions_start");
        } catch (NullPointerException e) {
        }
        page = getArguments().getInt("page");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_goods_union;
    }

    @Override
    protected void initListener() {
        // Any click in the empty or error layout, whatever its type, asks the presenter to fetch
        // again.
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int type) {
               iPresenter.retryToGetData();
            }
        });
    }

    @Override
    protected void initView(View pParentView) {
        rvContent = pParentView.findViewById(R.id.rv_union_content);
        defaultLayout = pParentView.findViewById(R.id.dl_f_union_goods);
    }


    @Override
    public GoodsUnionActivity getBaseAct() {
        return (GoodsUnionActivity) getActivity();
    }

    @Override
    public void setLabel(int page, String[] label) {

    }

    @Override
    public void setMedcineAdapter(ArrayList<GoodsUnionCategoryInfoModel.DataBean> dataBeans, UnionClickListener clickListener) {
        // Hides the empty state in case an earlier noData showed it; a new layout manager and
        // adapter are set on every call.
        defaultLayout.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvContent.setAdapter(new UnionAdapter(getBaseAct(),dataBeans,clickListener));
    }

    @Override
    public void toPrepareOrder(int selectType, List<Integer> amounts, long gid, final List<GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean> goodsPackList) {
        // The dialog and its rows are rebuilt on each call, and removeAllViews clears any rows
        // left in the layout.
        final DialogPlus dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.union_dialog))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        final View dialogView = dialogPlus.getHolderView();
        final LinearLayout goodsContentView = dialogView.findViewById(R.id.ll_union_dialog);
        goodsContentView.removeAllViews();
        for (int i = 0; i < goodsPackList.size(); i++) {
            final View gContents = View.inflate(getBaseAct(), R.layout.union_dialog_item, null);
            ImageView ivImg = gContents.findViewById(R.id.iv_union_img);
            TextView tvGoodsName = gContents.findViewById(R.id.tv_union_goods_name);
            TextView tvGoodsSpec = gContents.findViewById(R.id.tv_union_goods_spec);
            TextView tvPrice = gContents.findViewById(R.id.tv_union_price);
            final TextView tvNumber = gContents.findViewById(R.id.tv_union_num);
            final ImageView ivMinus = gContents.findViewById(R.id.iv_union_minus);
            final ImageView ivPlus = gContents.findViewById(R.id.iv_union_plus);
            tvNumber.setText("" + amounts.get(i));
            // Minus starts gray for an amount of 1 and blue above 1, e.g. 3 gives blue.
            refreshMinusAndPlusImage(amounts.get(i), ivMinus, amounts.get(i) > 1);
            GlideHelper.setImage(ivImg, goodsPackList.get(i).getSmallPic());
            tvGoodsName.setText(goodsPackList.get(i).getGoodsName());
            tvGoodsSpec.setText(goodsPackList.get(i).getSpec());
            // Price is shown as "¥ " plus the StringUtils.formatFloat result of the price's string
            // form.
            tvPrice.setText(String.format("¥ %s", StringUtils.formatFloat("" + goodsPackList.get(i).getPrice())));
            final int finalI=i;
            ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The displayed text is the running count; minus stops at 1, e.g. 3 becomes 2
                   // and is written to the pack item, and reaching 1 turns the icon gray.
                   int num = Integer.valueOf(tvNumber.getText().toString());
                   if(num!=1){
                       tvNumber.setText(""+(--num));
                       goodsPackList.get(finalI).setNum(num);
                       refreshMinusAndPlusImage(num,ivMinus,false);
                   }
                }
            });
            final int finalI1 = i;
            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Plus has no upper bound; any result is at least 2, so the minus icon turns
                  // blue.
                  int num = Integer.valueOf(tvNumber.getText().toString());
                  tvNumber.setText(""+(++num));
                  refreshMinusAndPlusImage(num,ivMinus,true);
                  goodsPackList.get(finalI1).setNum(num);
                }
            });
            goodsContentView.addView(gContents);
        }
        Button btSure = dialogView.findViewById(R.id.bt_union_sure);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The pack items, carrying any quantities set through setNum, are turned into JSON
              // by the presenter and passed to the order screen.
              startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/toPrepareOrder")).putExtra("cartJson",iPresenter.getCartJson(goodsPackList)));
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
    }

    @Override
    public void noData(int type) {
        rvContent.setVisibility(View.GONE);
        switch (type){
            case 0:
                defaultLayout.setType(-1);
                defaultLayout.setErrSrc(getResources().getDrawable(R.drawable.err_goods));
                defaultLayout.setHintText("暂时没有商品哦");
                defaultLayout.setBtnText("点击重新获取");
                break;
            case 1:
                defaultLayout.setType(2);
                break;
            case 2:
                defaultLayout.setType(1);
                break;
        }
        defaultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean b) {
        // Every page drives the same loading layout owned by the activity.
        getBaseAct().show(b);
    }

    /**
     * A count of 1 sets the gray icon, then isPlus sets blue, so blue wins when both apply; with
     * count above 1 and isPlus false the icon is left unchanged.
     */
    public void refreshMinusAndPlusImage(int num, ImageView iv, boolean isPlus){
        if(num==1){
            iv.setImageResource(R.drawable.minus_gray);
        }
        if(isPlus){
            iv.setImageResource(R.drawable.minus_blue);
        }
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On this request code and result code 1, a chat event is recorded when a tracker exists,
        // then HlyjManager opens its H5 page.
        if (resultCode==1&&requestCode==61441) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().addChatTracker(1);
            }
            HlyjManager.getInstance().toHlyjH5(getContext());
        }
    }
}
