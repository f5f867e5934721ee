/*
 * Shows one pharmacist-recommended goods bundle as a page of the goods-detail screen. The bundle
 * bean comes in through the constructor, and initView fills the prices, a horizontal list of the
 * bundle's items and the pharmacist's note. A layout listener later measures the note and decides
 * whether the expand/collapse toggle is needed. The buy button either opens the arrival notice or
 * adds the bundle to the cart through the host GoodsActivity. The note's open state is written
 * back into the bean in onDestroy, so a rebuilt page for the same bean opens the note again.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.utilsmodule.NumberUtils;

import java.util.Arrays;

public class GoodsMatchOneFragment extends BaseFragment<GoodsActivity> {
    private RecyclerView rv_match_goods;
    private GoodsTreatmentModel.DataBean.CombinationListBean bean;
    private View ll_buttom;
    private Button btn_buy;
    private TextView tv_total_price;
    private TextView tv_off_price;
    private TextView tv_doctor_say;
    private TextView tv_doctor_say_open;
    private View ll_sameclass_page;
    private TextView tv_doctor_say_s;
    /**
     * Position of this page among the bundle pages, sent with the height in refreshPageHeight.
     */
    private int pageIndex;
    private int closeHeight;
    private int openHeight;

    /**
     * The framework recreates fragments through a public no-argument constructor; this one leaves
     * bean and pageIndex unset.
     */
    public GoodsMatchOneFragment() {
    }

    /**
     * Lint flags fragments with argument constructors; the annotation silences that check for this
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public GoodsMatchOneFragment(int index, GoodsTreatmentModel.DataBean.CombinationListBean bean) {
        this.pageIndex = index;
        this.bean = bean;
    }

    /**
     * Needs btn_buy already bound by initView. The label set here also picks the click branch in
     * initListener: a stock of 0 or less selects the arrival-notice label.
     */
    @Override
    protected void initPresenter() {
        btn_buy.setText("加入购物车");
        if (bean.getStock() <= 0) {
            btn_buy.setText("到货通知");
        }
    }

    public void setData() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_goods_match_page;
    }

    @Override
    protected void initListener() {
        // Toggles between the clamped note (tv_doctor_say) and the full note (tv_doctor_say_s),
        // using the toggle's own label as the state.
        tv_doctor_say_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("展开".equals(tv_doctor_say_open.getText().toString())) {
                    tv_doctor_say_open.setText("收起");
                    tv_doctor_say_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_answer_arrow_up, 0);

                    tv_doctor_say.setVisibility(View.GONE);
                    tv_doctor_say_s.setVisibility(View.VISIBLE);

                } else {
                    tv_doctor_say_open.setText("展开");
                    tv_doctor_say_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_answer_arrow_down, 0);

                    tv_doctor_say.setVisibility(View.VISIBLE);
                    tv_doctor_say_s.setVisibility(View.GONE);
                }
            }
        });
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the label chosen in initPresenter, so an out-of-stock bundle
                // never reaches the cart.
                if ("到货通知".equals(btn_buy.getText())) {
                    getBaseAct().showArrivalNotice();

                } else {

                    // Tracking is skipped when the tracker has no instance; the cart add below
                    // still runs.
                    if (ZhugeUtils.getInstance()!=null){
                        String goodsNames="";
                        // Joins the item titles with "+". For items "A" and "B" the loop builds
                        // "A+B+", and the substring below trims the trailing "+" to give "A+B".
                        for (GoodsTreatmentModel.DataBean.CombinationListBean.SubListBean b:bean.getSubList()) {
                            goodsNames+=(b.getSkuTitle()+"+");
                        }
                        goodsNames=goodsNames.substring(0,goodsNames.length()-1);
                        ZhugeUtils.getInstance().eventTrack("点击药师搭配的加入购物车_商品详情页",
                                Arrays.asList(  "药品名称","药师搭配标题","药品金额","套餐ID"),
                                Arrays.asList(goodsNames,bean.getSkuTitle(),bean.getSalePrice()+"",bean.getChannelSkuId()+""));
                    }
                    // Adds the bundle by pharmacy and goods id with quantity 1.
                    getBaseAct().addToCart(bean.getPharmacyId(), bean.getGoodsId(), 1, false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Saves whether the full note is showing, so the next initView for this bean can replay
        // the open state.
        bean.setSayOpen(tv_doctor_say_s.getVisibility() == View.VISIBLE);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        btn_buy = (Button) view.findViewById(R.id.btn_buy);
        ll_buttom = view.findViewById(R.id.ll_buttom);
        rv_match_goods = (RecyclerView) view.findViewById(R.id.rv_match_goods);
        ll_sameclass_page = view.findViewById(R.id.ll_sameclass_page);
        tv_doctor_say_s = (TextView) view.findViewById(R.id.tv_doctor_say_s);
        tv_doctor_say = (TextView) view.findViewById(R.id.tv_doctor_say);
        tv_doctor_say_open = (TextView) view.findViewById(R.id.tv_doctor_say_open);
        tv_off_price = (TextView) view.findViewById(R.id.tv_off_price);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        // Both prices are turned into strings, passed to NumberUtils.subTwoAfterDotF, and shown
        // after a label and the yuan sign.
        tv_off_price.setText("立省" + "¥" + NumberUtils.subTwoAfterDotF(bean.getSavingPrice() + ""));
        tv_total_price.setText("总价" + "¥" + NumberUtils.subTwoAfterDotF(bean.getSalePrice() + ""));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_match_goods.setLayoutManager(linearLayoutManager);
        // The adapter copies the sub-list, so later changes to the bean's list are not shown.
        rv_match_goods.setAdapter(new MatchGoodsAdapter(getViewSelf(), bean.getSubList()));
        setDoctorSay(bean.getUnionMealContent());
        // After the full text is laid out, decide whether the expand toggle is needed
        tv_doctor_say_s.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the check runs on the first layout only.
                tv_doctor_say_s.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A line count of 0 means the text is not laid out yet, and both views stay as
                // they are.
                if (tv_doctor_say_s.getLineCount() > 0) {
                    tv_doctor_say.setText(tv_doctor_say_s.getText());
                    // A note of three or more lines gets the toggle; two lines or fewer fit
                    // without it.
                    if (tv_doctor_say_s.getLineCount() > 2) {
                        tv_doctor_say_open.setVisibility(View.VISIBLE);
                    } else {
                        tv_doctor_say_open.setVisibility(View.GONE);
                    }
                    tv_doctor_say_s.setVisibility(View.GONE);
                }
                // Replays a tap on the toggle, which switches to the full note when the toggle
                // shows its expand label.
                if (bean.isSayOpen()) {
                    tv_doctor_say_open.callOnClick();
                }
            }
        });
    }

    public void setDoctorSay(String content) {
        // The two leading spaces reserve room for the icon. The span covers only index 0, so for
        // content "X" the text "  X" becomes the icon, one space, then "X".
        SpannableString spanStr = new SpannableString("  " + content);
        ImageSpan image = new ImageSpan(getBaseAct(), R.drawable.ic_doctor_say, ImageSpan.ALIGN_BASELINE);
        spanStr.setSpan(image, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_doctor_say_s.setText(spanStr);
        tv_doctor_say.setText(spanStr);
    }

    /**
     * Waits for the next layout of the page container, then reports the given height and pageIndex
     * to the activity.
     */
    private void refreshPageHeight(final int height) {
        ll_sameclass_page.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_sameclass_page.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getBaseAct().setPageHeight(height, pageIndex);
            }
        });
    }

    @Override
    public GoodsActivity getBaseAct() {
        return (GoodsActivity) getActivity();
    }

    public Context getViewSelf() {
        return getContext();
    }
}
