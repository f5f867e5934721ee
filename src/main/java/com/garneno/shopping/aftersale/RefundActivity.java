/*
 * Screen for applying for an after-sale return or refund on one order. The intent supplies the
 * order and the type, initView shows the fields that fit that type, and initPresenter fetches a
 * RefundModel whose goods, goods statuses and complaint reasons fill the page and its pickers.
 * Picker choices are stored in complaintType, complaintSubType and afterOrderType, and postSubmit
 * sends them with the remark and uploaded photo URLs, then opens RefundSuccessActivity. Photos go
 * from addClick through a camera or gallery popup and a crop step in onActivityResult to
 * uploadHeadImg. uploadHeadImg writes the returned URL into the imgs slot that addClick recorded.
 */
package com.garneno.shopping.aftersale;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.CancelAdapter;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.shopping.R;
import com.garneno.shopping.evaluate.UploadPhotoAdapter;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.demand_api.AddPicBean;
import com.garneno.support.http.api.order_api.AfterOrderListModel;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.RefundModel;
import com.garneno.support.http.api.order_api.RefundSuccessModel;
import com.garneno.support.http.api.order_api.ReqBodyRefundSubmit;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.ToolPicture;
import com.garneno.widgetmodule.widget.GetPhotoPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 申请退货/退款
 */
public class RefundActivity extends BaseActivity implements UploadPhotoAdapter.ClickCallback {
    /**
     * Values of the "type" intent extra. They pick the title and visible sections in initView and
     * are sent as the "type" parameter of the fetch.
     */
    public static final int TYPE_REFUND_GOODS = 0;//退货
    public static final int TYPE_REFUND_MONEY = 1;//退款

    /**
     * Retrofit service used for both the refund-info fetch and the final submit.
     */
    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
    /**
     * 跳转页面传递的参数
     */
    private int type;//申请类型
    /**
     * Taken from the model's order number when the model extra exists, otherwise from the ORDER_ID
     * extra. It is used by both the fetch and the submit.
     */
    private String orderId;//订单编号
    /**
     * May be null when the caller passes only ORDER_ID. After initData it is only used to read the
     * order number.
     */
    private AfterOrderListModel.DataBean model;

    /**
     * 申请退货，退款的参数
     */
    private RecyclerView rv_imgs;
    /**
     * Backs the photo grid. Each non-empty entry is an uploaded URL, and an empty string marks the
     * slot that lets the user add a photo.
     */
    private List<String> imgs;
    private UploadPhotoAdapter mAdapter;
    private EditText et_reason_text;//申请原因
    private TextView tv_text_count;//字数统计
    private Button btn_submit;//提交
    private TextView tv_tips;
    private LinearLayout ll_goods;//商品
    private LinearLayout ll_goods_status;//货物状态
    private LinearLayout ll_reason;//申请原因
    private LinearLayout ll_return_sort;//退货 返回方式
    private LinearLayout ll_person;//退货 联系人

    private TextView tv_pharmacy_name;//药店名称
    private TextView tv_total_price;//总共消费
    private TextView tv_goods_status;//货物状态
    private TextView tv_reason;//申请原因
    private TextView tv_return_sort;//返回方式
    private TextView tv_person_name;//联系人
    private TextView tv_person_phone;//联系电话


    /**
     * Null until the fetch in initPresenter succeeds. Both pickers and initGoods read it, so
     * before that the pickers find no options.
     */
    private RefundModel refundModel; //退货信息数据
    /**
     * The -1 defaults mean "not chosen". Submit is refused while complaintType is below 0, and
     * postSubmit omits any of these three fields that is still -1.
     */
    private int complaintType = -1;//投诉类型
    private int complaintSubType = -1;//投诉子类型
    private int afterOrderType = -1;//服务单类型(0:售后退货 1-售后退款)

    @Override
    protected void initData() throws NullPointerException {
        // getExtras() must be non-null here because the model is read before the ORDER_ID fallback
        // is tried.
        model = (AfterOrderListModel.DataBean) getIntent().getExtras().getSerializable("AfterOrderListModel");
        // Defaults to 0, which is TYPE_REFUND_GOODS, when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        if (model != null) {
            orderId = model.getOrderNumber();
        } else {
            orderId = getIntent().getStringExtra("ORDER_ID");
        }

        imgs = new ArrayList<>();
        // Seeds the single empty add-photo slot. postSubmit filters empty entries out, so this
        // placeholder is never sent.
        imgs.add("");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_refund;
    }

    /**
     * 选择图片 初始化
     */
    private void initSelectPhoto() {
        rv_imgs = findViewById(R.id.rv_imgs);
        //选择图片列表
        rv_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter shares the imgs list itself, so later changes to imgs show after
        // notifyDataSetChanged.
        mAdapter = new UploadPhotoAdapter(this, imgs);
        rv_imgs.setAdapter(mAdapter);
    }

    @Override
    protected void initView() {
        // initTitle and dividerLine come from BaseActivity.
        initTitle(2, -1);
        dividerLine.setVisibility(View.GONE);
        // sv_view is the anchor the photo popup is shown against in addClick.
        sv_view = findViewById(R.id.sv_view);

        ll_goods = findViewById(R.id.ll_goods);

        et_reason_text = findViewById(R.id.et_reason_text);
        tv_text_count = findViewById(R.id.tv_text_count);
        btn_submit = findViewById(R.id.btn_submit);
        tv_tips = findViewById(R.id.tv_tips);
        ll_goods_status = findViewById(R.id.ll_goods_status);
        ll_reason = findViewById(R.id.ll_reason);
        ll_return_sort = findViewById(R.id.ll_return_sort);
        ll_person = findViewById(R.id.ll_person);
        tv_pharmacy_name = findViewById(R.id.tv_pharmacy_name);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_goods_status = findViewById(R.id.tv_goods_status);
        tv_reason = findViewById(R.id.tv_reason);
        tv_return_sort = findViewById(R.id.tv_return_sort);
        tv_person_name = findViewById(R.id.tv_person_name);
        tv_person_phone = findViewById(R.id.tv_person_phone);

        tv_tips.setText(Html.fromHtml(getResources().getString(R.string.after_sale_tips)));

        // Any type other than the two constants leaves afterOrderType at -1, so postSubmit sends
        // no service-order type.
        switch (type) {
            case TYPE_REFUND_GOODS://申请退货
                setTitleText("申请退货");
                //退货
                ll_return_sort.setVisibility(View.VISIBLE);
                ll_person.setVisibility(View.VISIBLE);
                afterOrderType = 0;
                break;
            case TYPE_REFUND_MONEY://申请退款
                setTitleText("申请退款");
                //退款
                ll_goods_status.setVisibility(View.VISIBLE);
                afterOrderType = 1;
                break;
        }

        // The return method is fixed text. It is styled like a chosen value because there is no
        // other option to pick.
        tv_return_sort.setText("快递寄回");
        tv_return_sort.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));

        initSelectPhoto();
    }

    /**
     * 动态创建 商品
     *
     * @param list
     */
    private void initGoods(List<AfterOrderListModel.DataBean.ItemListBean> list) {
        // Overrides the visibility chosen in initView. The goods-status row appears for either
        // type only when the server returned at least one status.
        if (refundModel != null && refundModel.getData().getReceiveGoodsStatusList() != null && refundModel.getData().getReceiveGoodsStatusList().size() > 0) {
            //有货物状态可选
            ll_goods_status.setVisibility(View.VISIBLE);
        } else {
            ll_goods_status.setVisibility(View.GONE);
        }

        float totalPrice = 0;

        // Clears earlier rows so that calling this again rebuilds the list instead of appending
        // duplicates.
        ll_goods.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            AfterOrderListModel.DataBean.ItemListBean goods = list.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_good, null);
            ImageView ivGoodsImg = view.findViewById(R.id.iv_goods_img);
            TextView tvGoodsName = view.findViewById(R.id.tv_goods_name);
            TextView tvGoodsNum = view.findViewById(R.id.tv_goods_num);
            TextView tvGoodsSpec = view.findViewById(R.id.tv_goods_spec);
            TextView tvGoodsPrice = view.findViewById(R.id.tv_goods_price);

            //处方药
            LinearLayout llRx = view.findViewById(R.id.ll_rx);

            //判断处方药类型
            llRx.setVisibility(goods.getPrescriptionType() == 1 ? View.VISIBLE : View.GONE);

            GlideHelper.setImage(ivGoodsImg, goods.getAttachUrl());
            tvGoodsName.setText(goods.getItemName());
            tvGoodsNum.setText("x" + goods.getItemQuantity());
            tvGoodsSpec.setText("规格：" + goods.getItemSpec());
            tvGoodsPrice.setText("¥ " + NumberUtils.subTwoAfterDotF(goods.getItemUnitPrice()));

            totalPrice += goods.getItemTotalPrice();

            ll_goods.addView(view);
        }

        // The displayed total is the server's order total amount from refundModel, not a figure
        // built from the item rows. A successful fetch is therefore required before this runs.
        tv_total_price.setText("¥ " + NumberUtils.subTwoAfterDotF(refundModel.getData().getOrderTotalAmount()));
    }

    @Override
    protected void initListener() {
        // The activity is the click listener for all of these views, and onClick dispatches on
        // view id.
        btn_submit.setOnClickListener(this);
        //通用
        tv_goods_status.setOnClickListener(this);
        tv_reason.setOnClickListener(this);
        //退货
        tv_return_sort.setOnClickListener(this);

        et_reason_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 500 cap. For example, 12 typed characters
                // display as "12/500".
                tv_text_count.setText(MessageFormat.format("{0}/{1}", s.toString().length(), 500));
            }
        });

    }

    @Override
    protected void initPresenter() {
        showDialog();
        // The public parameter map gets one extra entry, "type", with the type as a string. For
        // example, TYPE_REFUND_MONEY sends "1" along with orderId.
        Call<RefundModel> call = api.getRefund(orderId, PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type"), Arrays.asList(type + "")));
        call.enqueue(new JztNetCallback<RefundModel>()
                .setJztNetExecute(new JztNetExecute<RefundModel>() {
                    @Override
                    public void onSuccess(Call call, Response<RefundModel> response, int flag) throws Exception {
                        delDialog();
                        // Stores the response so the pickers and the submit can map a chosen index
                        // back to its server ids.
                        refundModel = response.body();

                        initGoods(refundModel.getData().getItemList());

                        // Contact name and phone are filled only for returns, which are the only
                        // type whose contact section is visible.
                        if (type == TYPE_REFUND_GOODS) {
                            // 联系人 退货才会出现
                            tv_person_name.setText(refundModel.getData().getReceiver());
                            tv_person_phone.setText(refundModel.getData().getReceiverMobile());
                        }
                        // 药店名称
                        tv_pharmacy_name.setText(refundModel.getData().getPharmacyName());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        // On failure or a special response only the loading dialog is removed.
                        // refundModel stays null and the pickers will report no options.
                        delDialog();
                    }

                    @Override
                    public void onSpecial(Response<RefundModel> response, int type, int flag) {
                        delDialog();
                    }
                })
                .build());
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle its own views first. The checks below then compare ids
        // independently, and only one of them can match a given view.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_submit) {
            // A reason counts as chosen only after the reason picker's confirm set complaintType.
            // Text typed in the remark box does not count.
            if (complaintType < 0) {
                ToastUtil.showToast("请选择申请原因");
                return;
            }
            postSubmit();
        }

        if (i == R.id.tv_goods_status) {
            //货物状态
            List<CancelOrderReasonModel.DataBean> list = new ArrayList<>();
            // Builds one option per goods status, in server order. The picker's checked index then
            // points at the same status in receiveGoodsStatusList.
            if (refundModel != null && refundModel.getData().getReceiveGoodsStatusList() != null && refundModel.getData().getReceiveGoodsStatusList().size() > 0) {
                for (int j = 0; j < refundModel.getData().getReceiveGoodsStatusList().size(); j++) {
                    CancelOrderReasonModel.DataBean bean = new CancelOrderReasonModel.DataBean();
                    bean.setReasonText(refundModel.getData().getReceiveGoodsStatusList().get(j).getReceiveGoodsStatusStr());//货物状态
                    list.add(bean);
                }
            }

            // Pre-checks the option whose text equals what the row currently shows, so reopening
            // the picker keeps the earlier choice.
            for (CancelOrderReasonModel.DataBean b : list) {
                if (b.getReasonText().equals(tv_goods_status.getText().toString()))
                    b.setChecked(true);
            }

            if (list.size() > 0) {
                showCancelReasons(list, "选择货物状态", null, null, "确定", null, new CancelReasonsClick() {
                    @Override
                    public void SureClick(CancelAdapter adapter) {
                        if (adapter.getCheckReason() == null) {
                            ToastUtil.showToast("请选择货物状态");
                        } else {
                            CancelOrderReasonModel.DataBean dataBean = adapter.getCheckReason();
                            tv_goods_status.setText(dataBean.getReasonText());//货物状态
                            tv_goods_status.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));

                            //货物状态值
                            afterOrderType = refundModel.getData().getReceiveGoodsStatusList().get(adapter.getCheckReasonIndex()).getReceiveGoodsStatusId();
                        }
                    }
                });
            } else {
                ToastUtil.showToast("暂无货物状态");
            }

        }
        if (i == R.id.tv_reason) {
            //申请原因
            List<CancelOrderReasonModel.DataBean> list = new ArrayList<>();
            // Options come from complaintTypeList in server order and show each entry's sub-type
            // description. The confirm handler relies on this same order to map the index.
            if (refundModel != null && refundModel.getData().getComplaintTypeList() != null && refundModel.getData().getComplaintTypeList().size() > 0) {

                for (int j = 0; j < refundModel.getData().getComplaintTypeList().size(); j++) {
                    CancelOrderReasonModel.DataBean bean = new CancelOrderReasonModel.DataBean();
                    bean.setReasonText(refundModel.getData().getComplaintTypeList().get(j).getComplaintSubTypeDesc());//申请原因
                    list.add(bean);
                }
            }

            for (CancelOrderReasonModel.DataBean b : list) {
                if (b.getReasonText().equals(tv_reason.getText().toString()))
                    b.setChecked(true);
            }

            if (list.size() > 0) {
                showCancelReasons(list, "请选择申请原因", "如您已付款，退款将于3-7个工作日内退回原支付账户", null, "确定", "取消", new CancelReasonsClick() {
                    @Override
                    public void SureClick(CancelAdapter adapter) {
                        if (adapter.getCheckReason() == null) {
                            ToastUtil.showToast("请选择申请原因");
                        } else {
                            CancelOrderReasonModel.DataBean dataBean = adapter.getCheckReason();
                            tv_reason.setText(dataBean.getReasonText());//申请原因
                            tv_reason.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));

                            // Both the type and the sub-type come from the same list entry as the
                            // checked index. For example, choosing the second option takes both
                            // ids from element 1.
                            complaintType = refundModel.getData().getComplaintTypeList().get(adapter.getCheckReasonIndex()).getComplaintType();
                            complaintSubType = refundModel.getData().getComplaintTypeList().get(adapter.getCheckReasonIndex()).getComplaintSubType();

                        }
                    }
                });
            } else {
                ToastUtil.showToast("暂无取消原因");
            }

        }

    }

    /************************
     * 提交申请
     ****************************/
    public void postSubmit() {
        showDialog();

        ReqBodyRefundSubmit reqBody = new ReqBodyRefundSubmit();
        reqBody.setOrderNumber(orderId);
        reqBody.setRemark(et_reason_text.getText().toString());
        reqBody.setAfterReason(tv_reason.getText().toString());

        List<String> imgList = new ArrayList<String>();
        // For example, imgs ["u1","u2",""] sends ["u1","u2"]. When nothing was uploaded the photo
        // field is left unset rather than sent empty.
        for (String url : imgs) {
            if (!TextUtils.isEmpty(url)){
                imgList.add(url);
            }
        }
        if (imgList.size() > 0) {
            reqBody.setAfterSaleUrls(imgList);
        }
        if (complaintSubType > -1)
            reqBody.setComplaintSubType(complaintSubType);
        if (complaintType > -1)
            reqBody.setComplaintType(complaintType);
        if (afterOrderType > -1)
            reqBody.setAfterOrderType(afterOrderType);

        Call<RefundSuccessModel> call = api.postRefundSubmit(reqBody);
        call.enqueue(new JztNetCallback<RefundSuccessModel>()
                .setJztNetExecute(new JztNetExecute<RefundSuccessModel>() {
                    @Override
                    public void onSuccess(Call call, Response<RefundSuccessModel> response, int flag) throws Exception {
                        delDialog();

                        Bundle b = new Bundle();
                        b.putSerializable("RefundSuccessModel", response.body().getData());
                        // Forwards the server's result data and the same type to the success
                        // screen. finish() then closes the form so going back does not return to
                        // it.
                        startActivity(new Intent(RefundActivity.this, RefundSuccessActivity.class).putExtra("type", type).putExtras(b));

                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        delDialog();
                    }

                    @Override
                    public void onSpecial(Response<RefundSuccessModel> response, int type, int flag) {
                        delDialog();
                    }
                }).build());
    }


    /**
     * 输入字数操作
     */
    public void setTextCount(int val) {
        if (val < 15) {
            String str = val + "/500  " + "再写" + (15 - val) + "个字可获5个积分";
            SpannableString spanStr = new SpannableString(str);
            spanStr.setSpan(new ForegroundColorSpan(Color.RED), str.indexOf("写") + 1, str.indexOf("个字"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.RED), str.indexOf("获") + 1, str.indexOf("个积"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_text_count.setText(spanStr);
        } else if (val >= 15) {
            // MessageFormat reuses argument 0 twice. For example, 20 gives "20/500 已写20个字", and
            // locale number formatting applies, so 1000 would show as "1,000".
            tv_text_count.setText(MessageFormat.format("{0}/{1} 已写{0}个字", val, 500));
        }
    }


    /*****************************************
     ********************图片选择****************************
     ******************************************/

    private View sv_view;
    /**
     * Created with the activity. The camera case in onActivityResult reads its stored picture path
     * back.
     */
    private GetPhotoPopupWindow getPhotoPopupWindow = new GetPhotoPopupWindow(this, Environment.getExternalStorageDirectory().getPath() + "/temp/");

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both go to ToolPicture.CutForPhoto for cropping. Only the
        // crop result, when RESULT_OK, leads to an upload.
        switch (requestCode) {
            //拍照返回
            case 241:
                if (!TextUtils.isEmpty(getPhotoPopupWindow.getPicPath())) {
                    String picPath = getPhotoPopupWindow.getPicPath();
                    File tFile = new File(picPath);
                    // Cropping starts only when the camera wrote a file that exists at the stored
                    // path.
                    if (tFile.exists() && !TextUtils.isEmpty(picPath))
                        startActivityForResult(ToolPicture.CutForPhoto(this, picPath), 161);
                }
                break;
            //选取相册
            case 242:
                if (data != null) {
                    // Gallery picks whose URI path contains "video" are rejected before the path
                    // is resolved.
                    if (data.getData().getPath().contains("video")) {
                        ToastUtil.showToast("仅可上传图片");
                        return;
                    }
                    String picPath = getPhotoPopupWindow.getUrls(data);
                    if (!TextUtils.isEmpty(picPath))
                        startActivityForResult(ToolPicture.CutForPhoto(this, picPath), 161);
                }
                break;
            //裁剪完成
            case 161:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The cropped image is read from this fixed file under external storage and passed
                // to the upload.
                String path = Environment.getExternalStorageDirectory().getPath() + "/cutcamera.jpg";
                if (!path.toLowerCase().endsWith(".jpg") && !path.toLowerCase().endsWith(".jpeg") && !path.toLowerCase().endsWith(".png") && !path.toLowerCase().endsWith(".bmp")) {
                    ToastUtil.showToast("仅可上传JPG/JPEG/png/bmp格式图片");
                    return;
                }
                uploadHeadImg(path);
                break;
        }
    }

    private CompositeDisposable compositeDisposable = new CompositeDisposable(); // 记得销毁，避免内存泄漏

    @Override
    protected void onDestroy() {
        // Disposes any upload still in flight, so its callbacks cannot touch views or imgs after
        // the activity is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Sends the file as a multipart part named "file" through SettingHttpApi.uploadHead. The work
     * runs on the io scheduler and the result is delivered on the main thread.
     */
    public void uploadHeadImg(String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        showDialog();
        // The subscription is held by the activity's disposable and cleared when the activity is
        // destroyed.

        compositeDisposable.add(HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class).uploadHead(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AddPicBean>() {
                    @Override
                    public void onNext(AddPicBean b) {
                        delDialog();

                        // A result is used only if its original URL contains "http". Anything else
                        // is ignored without a message while the dialog is still removed.
                        if (b != null && b.getData() != null && b.getData().getOriginalUrl() != null && b.getData().getOriginalUrl().contains("http")) {
                            // Replaces the slot that addClick recorded, so it relies on
                            // currClickIndex pointing into imgs. For example, [""] with index 0
                            // becomes ["url"] and then gains a new "" slot.
                            imgs.set(currClickIndex, b.getData().getOriginalUrl());

                            //未满5张时追加添加框
                            if (imgs.size() < 5) {
                                imgs.add("");
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        delDialog();
                        ToastUtil.showToast("修改失败");
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is removed in onNext and again here, and onError also removes
                        // it.
                        delDialog();
                    }
                })
        );
    }

    /**
     * 记录当前点击的 Index
     */
    private int currClickIndex = -1;

    @Override
    public void addClick(int index) {
        // Recorded first so the later upload writes to the tapped slot, whichever permission path
        // runs next.
        currClickIndex = index;
        // With camera permission the popup opens at once. Otherwise it opens only after the
        // permission is granted, and a denial leads to the permission-management dialog.
        if (PermissionUtils.isPermissionGranted(Manifest.permission.CAMERA, this)) {
            getPhotoPopupWindow.initPopupWindow(-1, -1);
            getPhotoPopupWindow.toShowWindow(sv_view, Gravity.BOTTOM);
        } else {
            getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    getPhotoPopupWindow.initPopupWindow(-1, -1);
                    getPhotoPopupWindow.toShowWindow(sv_view, Gravity.BOTTOM);
                }

                @Override
                public void onPermissionDenied() {
                    PermissionUtils.showPermissionManagerDialog(RefundActivity.this, "相机", "");
                }
            }).requestPermissions(RefundActivity.this, 1, Manifest.permission.CAMERA);
        }
    }

}
