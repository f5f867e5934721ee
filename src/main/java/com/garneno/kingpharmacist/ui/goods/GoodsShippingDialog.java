/*
 * Shows a confirmation dialog telling the user that an item must be picked up at its pharmacy
 * before it goes into the medicine box. newInstance stores the Goods in the fragment arguments,
 * and onCreate restores it from there. onViewCreated then builds an HTML prompt from the goods'
 * pharmacy and wires the two buttons. Confirming dismisses the dialog and notifies the
 * ByMyselfCallBack set by the host, while cancelling only dismisses it.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Goods;

/**
 * 到店自提提示弹窗
 * 
 */
public class GoodsShippingDialog extends DialogFragment implements
        View.OnClickListener {

    // 内容提示信息
    private TextView showText;

    // 确定按钮
    private Button ok_btn;

    // 取消按钮
    private Button cancel_btn;

    // 商品信息对象
    private Goods goods;

    // 商品对象参数名
    private static final String ARG_GOOD = "ARG_GOOD";

    // 回调对象
    private ByMyselfCallBack mByMyselfCallBack;

    /**
     * A null good produces a dialog with no arguments. In that case onCreate leaves the goods
     * field untouched, so a value given through setGoods is kept.
     */
    public static GoodsShippingDialog newInstance(Goods good) {
        GoodsShippingDialog fragment = new GoodsShippingDialog();
        if(good != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_GOOD, good);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public ByMyselfCallBack getmByMyselfCallBack() {
        return mByMyselfCallBack;
    }

    public void setmByMyselfCallBack(ByMyselfCallBack mByMyselfCallBack) {
        this.mByMyselfCallBack = mByMyselfCallBack;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            // Restoring from the arguments bundle, rather than relying on the field alone, lets
            // goods survive the fragment being recreated by the system.
            this.goods = (Goods) bundle.getSerializable(ARG_GOOD);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_get_goods_bymyself,
                container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the dialog window for no title bar, so only the inflated prompt layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        showText = (TextView) view.findViewById(R.id.show_tag);
        ok_btn = (Button) view.findViewById(R.id.ok);
        cancel_btn = (Button) view.findViewById(R.id.cancel);

        // Html.fromHtml turns the font tags in the prompt into red spans; the prompt is built from
        // goods, which must be set with a pharmacy by this point.
        showText.setText(Html.fromHtml(getPromptStr(goods)));

        // 点击事件
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
    }

    /**
     * Picks between two texts. A non-blank user distance on the pharmacy gives the longer "cannot
     * be delivered, pick up at store" message, and a null or blank one gives the shorter pickup
     * message. In both cases the pharmacy short name fills the %s placeholder.
     */
    private String getPromptStr(Goods goods) {
        String promptStr = "";
        if (goods.getPharmacy().getUserDistance() != null
                && goods.getPharmacy().getUserDistance().trim().length() > 0) {
            // Float.valueOf throws NumberFormatException for a non-numeric distance string, so
            // this branch needs a numeric value such as "2500", which becomes 2.5 after dividing
            // by 1000.
            float distance = Float.valueOf(goods.getPharmacy()
                    .getUserDistance().trim()) / 1000;
            promptStr = String.format("此商品<font color=\"red\">无法配送</font>到您的地址，需要您<font color=\"red\">到店自提</font>，前往%s取货，确认将该商品放入药箱吗?", goods.getPharmacy().getPharmShortName());
        } else {
            promptStr = String.format("需要您<font color=\"red\">前往%s取货</font>，确认将该商品放入药箱吗?",
                    goods.getPharmacy().getPharmShortName());
        }
        return promptStr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ok:
            // 确定
            this.dismiss();
            mByMyselfCallBack.doByMyselfSuccess();
            break;
        case R.id.cancel:
            // 取消
            this.dismiss();
            break;
        }
    }

    /**
     * Implemented by the host to carry on once the user accepts in-store pickup; it is registered
     * through setmByMyselfCallBack.
     */
    public interface ByMyselfCallBack {
        // 确认到店自提
        void doByMyselfSuccess();
    }

}
