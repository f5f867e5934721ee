package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.pharmacygoods.PharmacyGoodsActivity;
import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View,View.OnClickListener {

    private DialogPlus dialogPlus;

    private TextView tv_num;

    private int currNum = 1;

    private TextView mTvPharmacyName;

    private LinearLayout mLlPharmacyServices;

    private LinearLayout mLlComments;
    private TextView mTvPharmacyDelivery;

    private ImageView ivRx;
    private ImageView ivNew;
    private ImageView ivMa;
    private TextView mTvRxNotice;

    private GoodsDetailContract.Presenter presenter;

    private TextView mTvCommentCount;

    private TextView tv_treatment_price;

    /**
     * 显示促销活动
     */
    @Override
    public void toShowActivities(){
        // dialogPlus is shared with toShowPharmacyIdentity. Each call replaces the previous
        // instance.
        dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_activities))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        TextView tv_dialog_name = (TextView) dialogPlus.findViewById(R.id.tv_dialog_title);
        tv_dialog_name.setText("促销");
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check guards against closing a dialog that is already dismissed.
                if (dialogPlus != null && dialogPlus.isShowing()){
                    dialogPlus.dismiss();
                }
            }
        });
        RecyclerView rvContent = (RecyclerView) dialogView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getBaseAct().getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(DensityUtil.dip2px(51),1)
                .showLastDivider()
                .build());
        // The promotion list is read from the model, which must be a GoodsDetailContract.ModelImpl
        // for this cast to succeed.
        rvContent.setAdapter(new PromotionAdapter(getBaseAct(), ((GoodsDetailContract.ModelImpl) presenter.getPModelImpl()).getPromotion()) {
            @Override
            public void toActivityGoodsList(String activityId, String activityText){
                // An empty activity id, or the id "14", opens nothing.
                if(!TextUtils.isEmpty(activityId)&&!"14".equals(activityId)){
                    getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/searchResult"))
                            .putExtra("activityId", activityId)
                    );
                }
            }

            @Override
            public void toGiftDetail(long goodsId,long pharmacyId) {
                if(ZhugeUtils.getInstance() != null){
                    ZhugeUtils.getInstance().eventTrack("进入商品详情页_商品详情-赠品",
                            Arrays.asList("药品名称"),
                            Arrays.asList(getBaseAct().getGoodsName()));
                }
                // The gift opens in a new GoodsActivity on top of the current one.
                Intent intent = new Intent(getBaseAct(),GoodsActivity.class);
                // Both ids are passed as strings, so the receiving GoodsActivity reads them as
                // strings.
                intent.putExtra("pharmacyId",""+pharmacyId);
                intent.putExtra("goodsId",""+goodsId);
                startActivity(intent);
            }
        });
        dialogPlus.show();
    }



    @Override
    public void toShowReservation(){
        // Tracking is skipped when no tracker instance exists. The dialog still opens.
        if(ZhugeUtils.getInstance() != null){
            ZhugeUtils.getInstance().eventTrack("点击到货通知_商品详情页", Arrays.asList(
                    "药品名称",
                    "套餐名称",
                    "套餐id",
                    "药品品牌",
                    "药品一级分类",
                    "药品二级分类",
                    "药品三级分类"
            ), Arrays.asList(
                    getBaseAct().getGoodsDataBean().getGoodsName(),
                    getBaseAct().getGoodsDataBean().getGroupName(),
                    getBaseAct().getGoodsDataBean().getGroupId() + "",
                    getBaseAct().getGoodsDataBean().getBrandName(),
                    getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameOne(),
                    getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameTwo(),
                    getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameThree()
            ));
        }
        AlertDialog.Builder builder  = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_goods_notice,null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        EditText et_phone = (EditText) dialogView.findViewById(R.id.et_phone);
        EditText et_email = (EditText) dialogView.findViewById(R.id.et_email);
        EditText et_weixin = (EditText)dialogView.findViewById(R.id.et_weixin);
        // The phone field is prefilled only for a logged-in account.
        if (AccountManager.getInstance().hasLogin()) {
            et_phone.setText(AccountManager.getInstance().getMobile());
        }
        // The count restarts at 1 every time the dialog opens. tv_num is a field, so it always
        // refers to the most recently opened dialog.
        currNum = 1;
        tv_num = (TextView) dialogView.findViewById(R.id.tv_num);
        ImageView iv_minus = (ImageView) dialogView.findViewById(R.id.iv_minus);
        ImageView iv_plus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        tv_num.setText("" + currNum);
        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 1. Plus has no upper bound.
                if (currNum > 1) {
                    tv_num.setText("" + (--currNum));
                    refreshDialogMinusAndPlusImage(currNum, iv_minus, iv_plus, -1);
                }
            }
        });

        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_num.setText("" + (++currNum));
                // Price -1 makes refreshDialogMinusAndPlusImage skip the amount text and only
                // update the icons.
                refreshDialogMinusAndPlusImage(currNum, iv_minus, iv_plus, -1);
            }
        });
        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GoodsDialogActivity with request code 2, store 99 and the current count.
                startActivityForResult(new Intent(getBaseAct(), GoodsDialogActivity.class)
                        .putExtra("store", 99)
                        .putExtra("cNum", currNum), 2);
            }
        });
        dialogView.findViewById(R.id.tv_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears only when the copy reports success.
                if(StringUtils.copy(getBaseAct(), "demo_wechat01")){
                    ToastUtil.showToast("药师微信号已复制成功");
                }
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog!=null&&alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_submmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one of phone or email is required, and each one that is filled in must
                // pass its check. The WeChat field is sent without validation.
                if(TextUtils.isEmpty(et_phone.getText().toString()) && TextUtils.isEmpty(et_email.getText().toString())){
                    ToastUtil.showToast("请填写手机号或邮箱地址");
                }else if(!TextUtils.isEmpty(et_phone.getText().toString()) && !NumberUtils.isMobile(et_phone.getText().toString())){
                    ToastUtil.showToast("请填写正确的手机号码");
                }else if(!TextUtils.isEmpty(et_email.getText().toString())&&!NumberUtils.isEmail(et_email.getText().toString())){
                    ToastUtil.showToast("请填写正确的邮箱地址");
                }else{
                    if(ZhugeUtils.getInstance() != null){
                        ZhugeUtils.getInstance().eventTrack("提交到货通知_商品详情页", Arrays.asList(
                                "药品名称",
                                "药品数量",
                                "套餐名称",
                                "套餐id",
                                "药品品牌",
                                "药品一级分类",
                                "药品二级分类",
                                "药品三级分类"
                        ), Arrays.asList(
                                getBaseAct().getGoodsDataBean().getGoodsName(),
                                currNum+"",
                                getBaseAct().getGoodsDataBean().getGroupName(),
                                getBaseAct().getGoodsDataBean().getGroupId() + "",
                                getBaseAct().getGoodsDataBean().getBrandName(),
                                getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameOne(),
                                getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameTwo(),
                                getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameThree()
                        ));
                    }
                    presenter.arrivalNotice(et_phone.getText().toString(),et_email.getText().toString(),et_weixin.getText().toString(),
                            TextUtils.isEmpty(((GoodsDetailContract.ModelImpl)presenter.getPModelImpl()).getCommonName())?
                                    ((GoodsDetailContract.ModelImpl)presenter.getPModelImpl()).getGoodName():
                                    ((GoodsDetailContract.ModelImpl)presenter.getPModelImpl()).getCommonName(),
                            ((GoodsDetailContract.ModelImpl)presenter.getPModelImpl()).getBn(),
                            ((GoodsDetailContract.ModelImpl)presenter.getPModelImpl()).getGoodsId(),
                            ((GoodsDetailContract.ModelImpl)presenter.getPModelImpl()).getPharmacyId(),
                            currNum);
                    // The dialog is dismissed only after a submit that passed validation. Failed
                    // checks leave it open with a toast.
                    if(alertDialog!=null&&alertDialog.isShowing())
                        alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * 刷新dialog中的加减号
     * @param minus 减号
     * @param plus  加号
     * @param price 单价
     */
    public void refreshDialogMinusAndPlusImage(int currnum, ImageView minus, ImageView plus, float price){
        // Both icons are reset to blue first, so the minus icon turns gray again whenever the
        // count is back at 1.
        minus.setImageResource(R.drawable.minus_blue);
        plus.setImageResource(R.drawable.plus_blue);
        if(currnum<=1){
            minus.setImageResource(R.drawable.minus_gray);
        }
        // -1 means no price. Otherwise the amount is count times unit price: 3 × 12.5 gives
        // "37.5", which is passed to subTwoAfterDotF.
        if(price!=-1) {
            tv_treatment_price.setText("金额："+"¥"+NumberUtils.subTwoAfterDotF(currnum * price + ""));
        }
    }
    /**
     * 设置药店名称
     */
    @Override
    public void setPharmacyName(String pharmacyName) {
        mTvPharmacyName.setText(pharmacyName);
    }
    /**
     * 设置配送信息
     */
    @Override
    public void setPharmacyDelivery(String pharmacyDelivery) {
        mTvPharmacyDelivery.setText(pharmacyDelivery);
    }

    @Override
    public void toPharmacyActivity() {
        // When the page was reached from this same pharmacy's goods list, finishing returns to
        // that list instead of opening another copy.
        if(getBaseAct().isFormPharmacyGoodsList() && presenter.getPModelImpl().getPharmacyId() == getBaseAct().getPharmacyId()){
            getBaseAct().finish();
            return;
        }
        // O2O pharmacies are opened through the router link. All others go to
        // PharmacyGoodsActivity.
        if (presenter.getPModelImpl().isO2O()) {
            Intent intent = (Intent) Router.invoke(getBaseAct(),"melralia://jzt.jump.com/toOneHourDelivery");
            intent.putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getBaseAct(), PharmacyGoodsActivity.class);
            intent.putExtra("pharmacyId", presenter.getPModelImpl().getPharmacyId());
            startActivity(intent);
        }
    }

    /**
     * 设置药店认证信息
     */
    @Override
    public void setPharmacyIdentity(List<String> pharmacyIdentity) {
        if (pharmacyIdentity != null && pharmacyIdentity.size() > 0) {
            mLlPharmacyServices.setVisibility(View.VISIBLE);
            // This relies on the container having been measured. Before layout the measured width
            // is 0, and every item then takes the wide-item branch.
            int containerWidth = mLlPharmacyServices.getMeasuredWidth() - mLlPharmacyServices.getPaddingLeft() - mLlPharmacyServices.getPaddingRight();

            LayoutInflater inflater = LayoutInflater.from(getBaseAct());

            Paint paint = new Paint();
            TextView tvService = (TextView) inflater.inflate(R.layout.item_services, null);
            // Each text width is padded by a fixed 36 px plus the item's drawable padding and its
            // left and right compound paddings.
            int itemPadding = 36 + (int) tvService.getCompoundDrawablePadding() + tvService.getCompoundPaddingLeft() + tvService.getCompoundPaddingRight();
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(-2, -2);
            // This 39 px right margin is the same 39 that is subtracted from remainWidth after
            // each item.
            tvParams.setMargins(0, 0, 39, 0);
            paint.setTextSize(tvService.getTextSize());

            LinearLayout layout1 = new LinearLayout(getBaseAct());
            layout1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            // The rows are appended to whatever the container already holds, so the two-row count
            // assumes it starts empty.
            mLlPharmacyServices.addView(layout1);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, 21, 0, 0);

            int remainWidth = containerWidth;
            // 最多显示两行，出现第三行时移除并结束
            for (int i = 0; i < pharmacyIdentity.size(); i++) {
                String text = pharmacyIdentity.get(i);
                float itemWidth = paint.measureText(text) + itemPadding;
                // An item wider than the whole container, on an empty row, gets that row to
                // itself. A fresh row is opened right away, and remainWidth is not reduced for it.
                if (containerWidth < itemWidth && layout1.getChildCount() == 0) {
                    addItemView(inflater, layout1, tvParams, text);
                    layout1 = new LinearLayout(getBaseAct());
                    layout1.setLayoutParams(params);
                    layout1.setOrientation(LinearLayout.HORIZONTAL);
                    mLlPharmacyServices.addView(layout1);
                    remainWidth = containerWidth;
                    // Caps the list at two rows. The third row is removed as soon as it is added,
                    // and the loop stops, so later items are not shown.
                    if (3 == mLlPharmacyServices.getChildCount()) {
                        mLlPharmacyServices.removeViewAt(2);
                        break;
                    }
                } else {
                    // The comparison is strict, so an item exactly as wide as the remaining space
                    // still wraps to a new row.
                    if (remainWidth > itemWidth) {
                        addItemView(inflater, layout1, tvParams, text);
                    } else {
                        layout1 = new LinearLayout(getBaseAct());
                        layout1.setLayoutParams(params);
                        layout1.setOrientation(LinearLayout.HORIZONTAL);
                        addItemView(inflater, layout1, tvParams, text);
                        mLlPharmacyServices.addView(layout1);
                        remainWidth = containerWidth;
                        // Here the removed third row already holds the current item, so that item
                        // is dropped along with the row.
                        if (3 == mLlPharmacyServices.getChildCount()) {
                            mLlPharmacyServices.removeViewAt(2);
                            break;
                        }
                    }
                    // Rounds the leftover width to the nearest pixel, then subtracts the 39 px
                    // right margin. With 600 left and an item of 120.4, (int)(480.1) = 480, and
                    // 480 - 39 = 441.
                    remainWidth = (int) (remainWidth - itemWidth + 0.5f) - 39;
                }
            }
        } else {
            mLlPharmacyServices.setVisibility(View.GONE);
        }
    }

    /**
     * 添加药店认证信息Item
     */
    private void addItemView(LayoutInflater inflater, ViewGroup viewGroup, LinearLayout.LayoutParams params, String text) {
        TextView tvItem = (TextView) inflater.inflate(R.layout.item_services, null);
        tvItem.setText(text);
        viewGroup.addView(tvItem, params);
    }

    /**
     * 显示药店认证信息
     */
    @Override
    public void toShowPharmacyIdentity() {
        dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_service))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        TextView tvPharmacyName = (TextView) dialogView.findViewById(R.id.tv_pharmacy_name);
        tvPharmacyName.setText(presenter.getPModelImpl().getPharmacyName());
        dialogPlus.show();
    }

    public void addPharmacyServices(LinearLayout llServices, List<GoodsBaseModel.DataBean.Pharmacy.PharmacyService> list) {
        // A null or empty list adds nothing. Items are appended after any existing children.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View service = getBaseAct().getLayoutInflater().inflate(R.layout.item_pharmacy_service, llServices, false);
                TextView tvServiceTitle = (TextView) service.findViewById(R.id.tv_service_title);
                TextView tvServiceContent = (TextView) service.findViewById(R.id.tv_service_content);
                tvServiceTitle.setText(list.get(i).getName());
                tvServiceContent.setText(list.get(i).getRemark());
                llServices.addView(service);
            }
        }
    }

    /**
     * 设置商品身份
     */
    @Override
    public void setGoodIdentity(int identity) {
        // The flags are independent bits. For example, identity 5 (binary 101) shows ivRx, the Rx
        // notice and ivMa. Views are only made visible here, never hidden.
        if ((identity & 0x4) == 4) {// 处方 Binary value 00000100
            ivRx.setVisibility(View.VISIBLE);
            mTvRxNotice.setVisibility(View.VISIBLE);
        }

        if ((identity & 0x2) == 2) {// 新品 Binary value 00000010
            ivNew.setVisibility(View.VISIBLE);
        }
        if ((identity & 0x1) == 1) {// 麻 Binary value 00000001
            ivMa.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置评论人数
     */
    @Override
    public void setCommentCount(long commentCount) {
        // The isThreeDrugs check comes first and hides comments whatever the prescription flag
        // says.
        if (presenter.getPModelImpl().isThreeDrugs()) {
            mLlComments.setVisibility(View.GONE);
            getBaseAct().setCommentCountView();
            getBaseAct().hideComments();
            return;
        }
        //处方药不加载评论数据
        if(presenter.getPModelImpl().getIsPrescribed() == 1){
            mLlComments.setVisibility(View.GONE);
            getBaseAct().setCommentCountView();
            getBaseAct().hideComments();
        }else{
            getBaseAct().addCommentFragment();
            mTvCommentCount.setText(commentCount + "");
        }
    }
}
