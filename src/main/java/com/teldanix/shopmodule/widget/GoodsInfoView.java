/*
 * Shows up to three title/text pairs of product info in fixed rows, styled for one of three
 * contexts: detail page, list item or card. Callers fill the parallel types and txts lists through
 * clearMarks and addMark, then call showMarks. showMarks applies the style picked by showType and
 * shows as many rows as there are entries, with separator lines only between visible rows. A
 * listener from setClickListener is attached to the outer container only by a later showMarks
 * call.
 */
package com.teldanix.shopmodule.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情头部数据控件
 */
public class GoodsInfoView extends LinearLayout {
    /**商品详情数据传入控件*/
    public static final int INFO_GOODS_DETIAL = 1;
    /**商品列表数据传入控件*/
    public static final int INFO_GOODS_LIST = 2;
    /**商品卡片数据传入控件*/
    public static final int INFO_GOODS_CARD = 3;

    /**
     * Parallel lists: index i of types is the title and index i of txts is the text for row i;
     * addMark keeps their lengths equal.
     */
    private List<String> types;
    private List<String> txts;

    private Context mContext;
    private Activity mActivity;


    //点击监听接口
    public interface ClickListener {

        //view点击
        void onClickListener();

    }
    private ClickListener clickListener;

    //组件
    private LinearLayout ll_view;
    private TextView tv_info;
    private View iv_arrow;

    private View ll_info_1;
    private TextView tv_title_1;
    private TextView tv_txt_1;
    private View v_line_1;

    private View ll_info_2;
    private TextView tv_title_2;
    private TextView tv_txt_2;
    private View v_line_2;

    private View ll_info_3;
    private TextView tv_title_3;
    private TextView tv_txt_3;

    /**
     * Style selector read from the showType attribute; values other than the three constants leave
     * text sizes, margins and the header views as the layout sets them.
     */
    private int showType = INFO_GOODS_DETIAL;


    public GoodsInfoView(Context context) {
        this(context, null);
    }

    public GoodsInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // 获取自定义属性showType，未设置时默认为详情样式
        TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.GoodsInfoView);
        showType = ta.getLayoutDimension(R.styleable.GoodsInfoView_showType,INFO_GOODS_DETIAL);
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_goods_info_item, this);

        ll_view = findViewById(R.id.ll_view);
        tv_info = findViewById(R.id.tv_info);

        ll_info_1 = findViewById(R.id.ll_info_1);
        tv_title_1 = findViewById(R.id.tv_title_1);
        tv_txt_1 = findViewById(R.id.tv_txt_1);
        v_line_1 = findViewById(R.id.v_line_1);

        ll_info_2 = findViewById(R.id.ll_info_2);
        tv_title_2 = findViewById(R.id.tv_title_2);
        tv_txt_2 = findViewById(R.id.tv_txt_2);
        v_line_2 = findViewById(R.id.v_line_2);

        ll_info_3 = findViewById(R.id.ll_info_3);
        tv_title_3 = findViewById(R.id.tv_title_3);
        tv_txt_3 = findViewById(R.id.tv_txt_3);
        iv_arrow = findViewById(R.id.iv_arrow);

        types = new ArrayList<>();
        txts = new ArrayList<>();

    }

    /**
     * Number of entries added since the last clearMarks, not the number of rows shown, which stops
     * at three.
     */
    public int getSize(){
        return types.size();
    }

    /**
     * Empties both lists but does not touch the views; call showMarks afterwards to hide the
     * container.
     */
    public void clearMarks(){
        types.clear();
        txts.clear();

    }

    /**
     * Title and text go in as a pair so both lists stay the same length, which showMarks relies on
     * when it reads the same index from each.
     */
    public void addMark(String type,String txt){
        types.add(type);
        txts.add(txt);
    }

    /**
     * Applies one style to all three rows: a text size in the default unit of
     * TextView.setTextSize, which is sp, a top padding on each text view, and equal top and bottom
     * margins on both separators. The separator casts need their layout params to be
     * LinearLayout.LayoutParams, so the lines must sit inside a LinearLayout parent.
     */
    private void setTxtSizeAndLineMargin(int txtSize,int lineMargin,int txtPadding){
        tv_title_1.setTextSize(txtSize);
        tv_txt_1.setTextSize(txtSize);
        tv_txt_1.setPadding(0,DensityUtil.dip2px(txtPadding),0,0);
        tv_title_2.setTextSize(txtSize);
        tv_txt_2.setTextSize(txtSize);
        tv_txt_2.setPadding(0,DensityUtil.dip2px(txtPadding),0,0);
        tv_title_3.setTextSize(txtSize);
        tv_txt_3.setTextSize(txtSize);
        tv_txt_3.setPadding(0,DensityUtil.dip2px(txtPadding),0,0);

        LayoutParams params_line1 = (LayoutParams) v_line_1.getLayoutParams();
        params_line1.setMargins(0,DensityUtil.dip2px(lineMargin),0,DensityUtil.dip2px(lineMargin));
        v_line_1.setLayoutParams(params_line1);

        LayoutParams params_line2 = (LayoutParams) v_line_2.getLayoutParams();
        params_line2.setMargins(0,DensityUtil.dip2px(lineMargin),0,DensityUtil.dip2px(lineMargin));
        v_line_2.setLayoutParams(params_line2);
    }

    /**
     * The detail style shows the header text and arrow with larger text and spacing; the list and
     * card styles hide both and shrink the rows. For example, the card style uses size 10, line
     * margin 2 and no text padding.
     */
    public void showMarks(){
        switch (showType){
            case INFO_GOODS_DETIAL://详情
                tv_info.setVisibility(View.VISIBLE);
                iv_arrow.setVisibility(View.VISIBLE);
                setTxtSizeAndLineMargin(16,4,8);
                break;
            case INFO_GOODS_LIST://列表
                tv_info.setVisibility(View.GONE);
                iv_arrow.setVisibility(View.GONE);
                setTxtSizeAndLineMargin(12,0,0);
                break;
            case INFO_GOODS_CARD://卡片
                tv_info.setVisibility(View.GONE);
                iv_arrow.setVisibility(View.GONE);
                setTxtSizeAndLineMargin(10,2,0);
                break;
        }
        // Row count follows the list size: 0 hides the whole container, 1 and 2 show that many
        // rows, and 3 or more shows the first three, so a fourth entry stays in the list but is
        // never displayed.
        int size = types == null ? 0 : types.size();
        switch (size){
            case 0:
                ll_view.setVisibility(View.GONE);
                break;
            case 1:
                ll_view.setVisibility(View.VISIBLE);
                ll_info_1.setVisibility(View.VISIBLE);
                tv_title_1.setText(types.get(0));
                tv_txt_1.setText(txts.get(0));
                // A separator is visible only when the row below it is also shown.
                v_line_1.setVisibility(View.GONE);
                ll_info_2.setVisibility(View.GONE);
                v_line_2.setVisibility(View.GONE);
                ll_info_3.setVisibility(View.GONE);
                break;
            case 2:
                ll_view.setVisibility(View.VISIBLE);
                ll_info_1.setVisibility(View.VISIBLE);
                tv_title_1.setText(types.get(0));
                tv_txt_1.setText(txts.get(0));
                v_line_1.setVisibility(View.VISIBLE);
                ll_info_2.setVisibility(View.VISIBLE);
                tv_title_2.setText(types.get(1));
                tv_txt_2.setText(txts.get(1));
                v_line_2.setVisibility(View.GONE);
                ll_info_3.setVisibility(View.GONE);
                break;
            default:
                ll_view.setVisibility(View.VISIBLE);
                ll_info_1.setVisibility(View.VISIBLE);
                tv_title_1.setText(types.get(0));
                tv_txt_1.setText(txts.get(0));
                v_line_1.setVisibility(View.VISIBLE);
                ll_info_2.setVisibility(View.VISIBLE);
                tv_title_2.setText(types.get(1));
                tv_txt_2.setText(txts.get(1));
                v_line_2.setVisibility(View.VISIBLE);
                ll_info_3.setVisibility(View.VISIBLE);
                tv_title_3.setText(types.get(2));
                tv_txt_3.setText(txts.get(2));
                break;
        }
        // If no listener is set at this point, a handler attached by an earlier call stays on the
        // container.
        if(clickListener != null){
            ll_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Checked again because setClickListener may have replaced the listener with
                    // null after the handler was attached.
                    if(clickListener != null){
                        clickListener.onClickListener();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setActivity(Activity activity){
        this.mActivity = activity;
    }
    /**
     * Must be called before showMarks to take effect; a later call only swaps the target of a
     * handler that is already attached.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
