/*
 * Shows one page of a goods combination: its saving and total price, a horizontal list of the
 * sub-goods, a doctor's note that folds to two lines, and a buy button. The buy button adds the
 * combination's goods to the cart, or asks for an arrival notice when stock is zero or less.
 * Heights come from chained one-shot global layout listeners. They wait for the list and the
 * bottom bar to lay out, then set the note, record the page height with the note in full
 * (openHeight), then fold it and record closeHeight. Each height is reported to
 * GoodsActivity.setPageHeight under pageIndex, both on first layout and whenever the toggle is
 * tapped.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.utilsmodule.NumberUtils;

import java.lang.ref.WeakReference;

public class GoodsMatchFragment extends BaseFragment<GoodsActivity> {
    private RecyclerView  rv_match_goods;
    private View ll_buttom;
    private View ll_sameclass_page;
    private TextView tv_doctor_say_s;
    private TextView tv_doctor_say;
    private TextView tv_doctor_say_open;
    /**
     * The shown code never assigns or reads this field.
     */
    private WeakReference<GoodsMatchFragment> weakReference;
    /**
     * Page height with the note shown in full, reported when the note is expanded.
     */
    private int openHeight;
    /**
     * Page height with the note folded, reported after the first measure and on collapse.
     */
    private int closeHeight;
    private TextView tv_off_price;
    private TextView tv_total_price;
    private Button btn_buy;
    /**
     * Identifies this page to the activity when a height is reported.
     */
    private int pageIndex;
    private GoodsTreatmentModel.DataBean.CombinationListBean bean;

    public GoodsMatchFragment() {
    }

    @SuppressLint("ValidFragment")
    public GoodsMatchFragment(int pageIndex, GoodsTreatmentModel.DataBean.CombinationListBean bean) {
        this.pageIndex = pageIndex;
        this.bean = bean;
    }

    /**
     * The button label is the only stock state; the buy click listener branches on this text.
     */
    @Override
    protected void initPresenter() {
        btn_buy.setText("加入购物车");
        if(bean.getStock()<=0){
            btn_buy.setText("到货通知");
        }
    }

    public void setData(){

    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_goods_match_page;
    }

    @Override
    protected void initListener() {
        // The toggle's own label holds the state: "展开" expands the note to up to 30 lines, and any
        // other label collapses it to 2.
        tv_doctor_say_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("展开".equals(tv_doctor_say_open.getText().toString())){
                    tv_doctor_say_open.setText("收起");
                    tv_doctor_say_open.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_answer_arrow_up,0);
                    tv_doctor_say.setMaxLines(30);
                    refreshPageHeight(openHeight);
                }else{
                    tv_doctor_say_open.setText("展开");
                    tv_doctor_say_open.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_answer_arrow_down,0);
                    tv_doctor_say.setMaxLines(2);
                    refreshPageHeight(closeHeight);
                }
            }
        });
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("到货通知".equals(btn_buy.getText())){
                    getBaseAct().showArrivalNotice();
                }else{
                    // Adds quantity 1 of the combination's goods id from its pharmacy.
                    getBaseAct().addToCart(bean.getPharmacyId(),bean.getGoodsId(),1,false);
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        btn_buy = view.findViewById(R.id.btn_buy);
        ll_buttom = view.findViewById(R.id.ll_buttom);
        rv_match_goods =  view.findViewById(R.id.rv_match_goods);
        ll_sameclass_page = view.findViewById(R.id.ll_sameclass_page);
        tv_doctor_say_s = view.findViewById(R.id.tv_doctor_say_s);
        tv_doctor_say = view.findViewById(R.id.tv_doctor_say);
        tv_doctor_say_open = view.findViewById(R.id.tv_doctor_say_open);
        tv_off_price = view.findViewById(R.id.tv_off_price);
        tv_total_price = view.findViewById(R.id.tv_total_price);
        // Both prices go through NumberUtils.subTwoAfterDotF on their string form, behind a fixed
        // label and "¥".
        tv_off_price.setText("立省¥"+NumberUtils.subTwoAfterDotF(bean.getSavingPrice()+""));
        tv_total_price.setText("总价¥"+NumberUtils.subTwoAfterDotF(bean.getSalePrice()+""));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_match_goods.setLayoutManager(linearLayoutManager);
        rv_match_goods.setAdapter(new MatchGoodsAdapter(getViewSelf(),bean.getSubList()));

        // Each listener removes itself first so it runs only once. The note is set only after the
        // list and the bottom bar have laid out.
        rv_match_goods.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv_match_goods.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ll_buttom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ll_buttom.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        //显示文案
                        setDoctorSay(bean.getUnionMealContent());

                        //测量没折叠时显示的高度
                        ll_sameclass_page.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ll_sameclass_page.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Taken from a layout pass after the full note text is set.
                                openHeight = ll_sameclass_page.getHeight();

                            }
                        });

                        //判断是否显示展开
                        tv_doctor_say_s.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                tv_doctor_say_s.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // A line count of 0 means the text has not been laid out yet, so
                                // nothing is copied or measured.
                                if(tv_doctor_say_s.getLineCount()>0){
                                    tv_doctor_say.setText(tv_doctor_say_s.getText());
                                    // The toggle appears only when the full note needs more than 2
                                    // lines.
                                    if(tv_doctor_say_s.getLineCount()>2){
                                        tv_doctor_say_open.setVisibility(View.VISIBLE);
                                    }else{
                                        tv_doctor_say_open.setVisibility(View.GONE);
                                    }
                                    // Hides the full-text measuring view so the next layout gives
                                    // the folded height.
                                    tv_doctor_say_s.setVisibility(View.GONE);

                                    //测量折叠时显示的高度
                                    ll_sameclass_page.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            ll_sameclass_page.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            closeHeight = ll_sameclass_page.getHeight();
                                            // Reports the folded height first, so the page starts
                                            // collapsed.
                                            refreshPageHeight(closeHeight);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Two leading spaces are added: the first character is replaced by the doctor icon span, and
     * the second leaves a gap before the text.
     */
    public void setDoctorSay(String str){
        SpannableString spanStr = new SpannableString("  "+str);
        ImageSpan image = new ImageSpan(getBaseAct(), R.drawable.ic_doctor_say, DynamicDrawableSpan.ALIGN_BASELINE);
        spanStr.setSpan(image,0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_doctor_say_s.setText(spanStr);
    }

    /**
     * Waits for the next layout pass, so the new line limit has taken effect, before reporting
     * height and pageIndex to the activity.
     */
    private void refreshPageHeight(final int height){
        ll_sameclass_page.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_sameclass_page.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getBaseAct().setPageHeight(height,pageIndex);
            }
        });
    }

    @Override
    public GoodsActivity getBaseAct() {
        return (GoodsActivity)getActivity();
    }

    /**
     * Supplies the context for MatchGoodsAdapter.
     */
    public Context getViewSelf(){
        return getContext();
    }

}
