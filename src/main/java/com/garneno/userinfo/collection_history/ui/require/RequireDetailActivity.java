/*
 * Shows one demand record read-only. start() packs a DemandInfoBean into the launch intent,
 * initData reads it back, initView binds the text views, and initPresenter fills them through
 * initLayout. initGoods adds one inflated row per goods entry to the ll_require_goods container,
 * and rows flagged as linked open the goods page through the router. Every fill step reads both
 * infoBean and the bound views, so it depends on initData and initView having run before
 * initPresenter.
 */
package com.garneno.userinfo.collection_history.ui.require;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.userinfo.R;

import java.util.Arrays;
import java.util.Locale;

public class RequireDetailActivity extends BaseActivity {
    private TextView areaLabelView;//区域类型区域
    private View townshipLayout;
    private TextView townshipNameView;//乡镇
    private TextView areaView;//区域
    private TextView receiveNameView;//患者姓名
    private TextView receiveSexView;//患者性别
    private TextView receiveAgeView;//患者年龄
    private TextView telephoneView;//手机号
    private TextView detailAddrView;//追踪地址详情
    private TextView pharmacyNameView;//发布需求的下级商家
    private TextView createTimeView;//发布时间
    private TextView idView;//需求id

    private DemandInfoBean infoBean;

    /**
     * The bean travels as a Serializable extra under "demand_info", the same key initData reads
     * back.
     */
    public static void start(Context context, DemandInfoBean demandInfoBean) {
        Intent starter = new Intent(context, RequireDetailActivity.class);
        starter.putExtra("demand_info", demandInfoBean);
        context.startActivity(starter);
    }

    @Override
    protected void initData() throws NullPointerException {
        // The cast holds because start() puts a DemandInfoBean under this key; an intent without
        // the extra leaves infoBean null.
        infoBean = (DemandInfoBean) getIntent().getSerializableExtra("demand_info");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_require_detail;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_RequireDetailActivity);

        areaLabelView = findViewById(R.id.areaLabelView);
        townshipNameView = findViewById(R.id.townshipNameView);
        townshipLayout = findViewById(R.id.townshipLayout);

        areaView = findViewById(R.id.areaView);
        receiveNameView = findViewById(R.id.receiveNameView);
        receiveSexView = findViewById(R.id.receiveSexView);
        receiveAgeView = findViewById(R.id.receiveAgeView);
        telephoneView = findViewById(R.id.telephoneView);
        detailAddrView = findViewById(R.id.detailAddrView);
        pharmacyNameView = findViewById(R.id.pharmacyNameView);
        createTimeView = findViewById(R.id.createTimeView);
        idView = findViewById(R.id.idView);
    }


    /**
     * Fills every bound view from infoBean; the township row is forced visible and the area label
     * is set here, not left to the layout.
     */
    private void initLayout() {
        townshipLayout.setVisibility(View.VISIBLE);
        areaLabelView.setText("所在区域");

        // Province, city and district are joined by single spaces; a missing part prints as "null"
        // through %s.
        areaView.setText(String.format("%s %s %s", infoBean.getProvinceName(), infoBean.getCityName(), infoBean.getDistrictName()));
        townshipNameView.setText(infoBean.getTownshipName());
        receiveNameView.setText(infoBean.getReceiveName());
        // Only the string "0" shows 男; any other value, including null, shows 女.
        receiveSexView.setText("0".equals(infoBean.getReceiveSex()) ? "男" : "女");
        receiveAgeView.setText(String.format(Locale.getDefault(), "%d", infoBean.getReceiveAge()));
        telephoneView.setText(infoBean.getTelephone());
        detailAddrView.setText(infoBean.getDetailAddr());
        pharmacyNameView.setText(infoBean.getPharmacyName());

        //药品

        initGoods();

        createTimeView.setText(infoBean.getCreateTime());
        idView.setText(String.format(Locale.getDefault(), "%d", infoBean.getId()));
    }

    /**
     * Appends one row per entry of infoBean.getList() without clearing the container first, so a
     * second run would show every item twice; an empty list adds no rows.
     */
    private void initGoods() {
        for (int i = 0; i < infoBean.getList().size(); i++) {
            // Inflated with no parent; the row is attached to ll_require_goods at the end of each
            // pass of the loop.
            View v = LayoutInflater.from(this).inflate(R.layout.item_in_require, null);
            DemandInfoBean.ListBean good = infoBean.getList().get(i);
            // The prescription badge is shown only for prescription goods and is removed from the
            // layout otherwise.
            v.findViewById(R.id.ll_rx).setVisibility(good.isPrescription() ? View.VISIBLE : View.GONE);
            GlideHelper.setImage(((ImageView) v.findViewById(R.id.goods_image)), infoBean.getList().get(i).getGoodsImage());
            ((TextView) v.findViewById(R.id.goods_name)).setText(infoBean.getList().get(i).getGoodsName());
            ((TextView) v.findViewById(R.id.goods_spec)).setText(String.format("规格：%s", infoBean.getList().get(i).getGoodsSpec()));
            ((TextView) v.findViewById(R.id.goods_num)).setText(String.format("x%s   ", infoBean.getList().get(i).getQuantity()));
            // Only goods flagged as linked get a click listener; other rows do nothing when
            // tapped.
            if (infoBean.getList().get(i).isLink()) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance();
                            // Records the entry event for the goods detail page, with the goods
                            // name as the single property value.
                            ZhugeUtils.eventTrack("进入商品详情页_需求详情页", Arrays.asList("药品名称"), Arrays.asList(good.getGoodsName() + ""));
                        }
                        // Router.invoke's result is cast to Intent; both ids are sent as strings,
                        // and the pharmacy id comes from the demand rather than from the item.
                        startActivity(((Intent) Router.invoke(getBaseContext(), "melralia://jzt.jump.com/goods"))
                                .putExtra("pharmacyId", infoBean.getPharmacyId() + "")
                                .putExtra("goodsId", good.getGoodsId() + "")
                                .putExtra("goodslistimg", good.getGoodsImage()));
                    }
                });
            }
            ((LinearLayout) findViewById(R.id.ll_require_goods)).addView(v);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {
        initLayout();
    }
}
