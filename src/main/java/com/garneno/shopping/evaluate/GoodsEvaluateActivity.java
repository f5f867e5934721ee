/*
 * Lets a user rate one order item and its delivery service, write text, attach up to five photos,
 * and submit the evaluation. initPresenter fetches the evaluation detail for the order and SKU
 * from the intent. initLayout then fills the rating bars from the first item. Photos follow a
 * chain: addClick records the slot and opens the picker, onActivityResult sends the picture
 * through cropping, and uploadHeadImg stores the returned URL in imgs. postSubmit copies the
 * stars, text, anonymity and image URLs into that same item. After a successful post it opens
 * EvaluateSuccessActivity and finishes.
 */
package com.garneno.shopping.evaluate;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.shopping.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.demand_api.AddPicBean;
import com.garneno.support.http.api.order_api.EvaluateDetialModel;
import com.garneno.support.http.api.order_api.EvaluateSuccessModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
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
 * @name 评价界面
 */
public class GoodsEvaluateActivity extends BaseActivity implements UploadPhotoAdapter.ClickCallback {

    /**
     * This is the text length at which the counter stops offering points. CAN_GET_POINT is only
     * the number printed in that offer.
     */
    private static final int TXT_NUM_CAN_GET_POINT = 15;
    private static final int CAN_GET_POINT = 5;
    private ImageView iv_good_img;
    private RatingBar rb_evaluate, rb_evaluate_service;
    /**
     * Zero means no star is chosen yet, and onClick refuses to submit while either value is zero
     * or below.
     */
    private int rb_evaluate_star, rb_evaluate_service_star;
    /**
     * The array is indexed directly by star count, so only 0 to 5 are valid. Any other count
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] ratingTxts = {"", "非常差", "差", "一般", "好", "非常好"};
    private TextView tv_evaluate_des, tv_evaluate_text_count, tv_goods_name, tv_evaluate_service_des;
    private Button btn_submit_evaluate;
    private EditText et_evaluate_text;
    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
    /**
     * The list is shared with UploadPhotoAdapter. This activity writes into it and then calls
     * notifyDataSetChanged.
     */
    private List<String> imgs;
    private CheckBox cb_anonymous;
    private UploadPhotoAdapter mAdapter;
    private View iv_finished, sv_submit_evaluate;
    private RecyclerView rv_imgs;
    private EvaluateDetialModel model;
    /**
     * Set only after the detail request succeeds. postSubmit does nothing while it is still null.
     */
    private EvaluateDetialModel.DataBean.CommentItemOriVOListBean goods;
    private String orderId, channelSkuId;
    /**
     * Built during field initialisation, before onCreate. It keeps the last camera picture path,
     * which onActivityResult reads back.
     */
    private GetPhotoPopupWindow getPhotoPopupWindow = new GetPhotoPopupWindow(this, Environment.getExternalStorageDirectory().getPath() + "/temp/");
    /**
     * Stays -1 until addClick runs. uploadHeadImg writes imgs at this index, so a prior addClick
     * is required.
     */
    private int currClickIndex = -1;
    /**
     * Holds every upload subscription so onDestroy can cancel them together.
     */
    private CompositeDisposable cDisposable = new CompositeDisposable();

    @Override
    protected void initData() throws NullPointerException {
        orderId = getIntent().getStringExtra("ORDER_ID");
        channelSkuId = getIntent().getStringExtra("channelSkuId");
        imgs = new ArrayList<>();
        // The list starts with one empty entry. Uploads fill entries in place, and postSubmit
        // drops empty ones.
        imgs.add("");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_goods_evaluate;
    }

    private void initSelectPhoto(){
        rv_imgs = findViewById(R.id.rv_imgs);
        // Three photo slots per row, all drawn from the shared imgs list.
        rv_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new UploadPhotoAdapter(this, imgs);
        rv_imgs.setAdapter(mAdapter);
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_evaluate_goods, new titleClick() {
            @Override
            public void leftClick() {
                GoodsEvaluateActivity.this.onBackPressed();
            }

            @Override
            public void rightClick(View v) {
            }
        });
        initSelectPhoto();
        cb_anonymous = findViewById(R.id.cb_anonymous);
        iv_finished = findViewById(R.id.iv_finished);
        sv_submit_evaluate = findViewById(R.id.sv_submit_evaluate);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        iv_good_img = findViewById(R.id.iv_good_img);
        tv_evaluate_des = findViewById(R.id.tv_evaluate_des);
        tv_evaluate_service_des = findViewById(R.id.tv_evaluate_service_des);
        et_evaluate_text = findViewById(R.id.et_evaluate_text);
        rb_evaluate = findViewById(R.id.rb_evaluate);
        rb_evaluate_service = findViewById(R.id.rb_evaluate_service);
        tv_evaluate_text_count = findViewById(R.id.tv_evaluate_text_count);
        btn_submit_evaluate = findViewById(R.id.btn_submit_evaluate);
        // Shows the counter hint before any text is typed, because the watcher only fires on
        // changes.
        setEvaluateTextCount(0);
    }

    @Override
    protected void initListener() {
        // Passes the activity itself as the listener, so clicks arrive in onClick.
        btn_submit_evaluate.setOnClickListener(this);
        et_evaluate_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setEvaluateTextCount(s.toString().length());
            }
        });
        rb_evaluate.setOnRatingChangeListener(new com.hedgehog.ratingbar.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast truncates, so a rating of 3.5 is stored and labelled as 3.
                rb_evaluate_star = (int) RatingCount;
                tv_evaluate_des.setText(ratingTxts[(int) RatingCount]);
            }
        });
        rb_evaluate_service.setOnRatingChangeListener(new com.hedgehog.ratingbar.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                rb_evaluate_service_star = (int) RatingCount;
                tv_evaluate_service_des.setText(ratingTxts[(int) RatingCount]);
            }
        });
    }

    private void initLayout() {
        // Only the first comment item is used. The response must have data and a non-empty list,
        // or this line throws.
        goods = model.getData().getCommentItemOriVOList().get(0);
        GlideHelper.loadmainImg(goods.getAttachUrl(), iv_good_img);
        tv_goods_name.setText(goods.getItemName());
        // An item flag of 0 defaults the goods rating to 5. For any other flag the field keeps its
        // current value, which is 0 on first load, so the label shows index 0.
        if (goods.getItemCommentFlag() == 0) {
            rb_evaluate_star = 5;
        }
        rb_evaluate.setStar(rb_evaluate_star);
        tv_evaluate_des.setText(ratingTxts[rb_evaluate_star]);
        // When the delivery flag is 0 the service rating defaults to 5. Otherwise it takes the
        // star already stored on the server.
        if (goods.getExpressCommentFlag() == 0) {
            rb_evaluate_service_star = 5;
        } else {
            rb_evaluate_service_star = goods.getOrderExpressCommentStar();
        }
        rb_evaluate_service.setStar(rb_evaluate_service_star);
        tv_evaluate_service_des.setText(ratingTxts[rb_evaluate_service_star]);
        iv_finished.setVisibility(goods.getExpressCommentFlag() == 1 ? View.VISIBLE : View.GONE);
        // With the delivery flag at 1 the service bar is locked and its label cleared. Its star
        // still holds the server value, and that value is checked and posted on submit.
        if (goods.getExpressCommentFlag() == 1) {
            rb_evaluate_service.setmClickable(false);
            tv_evaluate_service_des.setText("");
        }
    }

    @Override
    protected void initPresenter() {
        // Each of the three callbacks closes this dialog, so the dialog closes on success, failure
        // and special responses alike.
        showDialog();
        final Call<EvaluateDetialModel> call = api.getEvaluateDetial(orderId,
                PublicHeaderParamsUtils.getPublicMap(Arrays.asList("channelSkuId"), Arrays.asList(channelSkuId + "")));
        call.enqueue(new JztNetCallback<EvaluateDetialModel>()
                .setJztNetExecute(new JztNetExecute<EvaluateDetialModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EvaluateDetialModel> response, int flag) throws Exception {
                        delDialog();
                        model = response.body();
                        // initLayout runs only on success. On failure goods stays null and the
                        // submit button has no effect.
                        initLayout();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        delDialog();
                    }

                    @Override
                    public void onSpecial(Response<EvaluateDetialModel> response, int type, int flag) {
                        delDialog();
                    }
                })
                .build());
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Then only the submit button is handled here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_submit_evaluate) {
            // Goods stars are checked before service stars, so only the first missing rating is
            // reported.
            if (rb_evaluate_star <= 0) {
                ToastUtil.showToast("请选择商品评价星级");
            } else if (rb_evaluate_service_star <= 0) {
                ToastUtil.showToast("请选择物流服务评价星级");
            } else {
                postSubmit();
            }
        }
    }

    public void postSubmit() {
        if (goods == null) {
            return;
        }
        showDialog();
        EvaluateDetialModel.DataBean reqBody = new EvaluateDetialModel.DataBean();
        reqBody.setOrderNumber(orderId);
        List<EvaluateDetialModel.DataBean.CommentItemOriVOListBean> list = new ArrayList<>();
        // These setters change the loaded item in place. A retried submit therefore sends the same
        // object with the latest values.
        this.goods.setIsAnonymous(cb_anonymous.isChecked() ? 1 : 0);
        this.goods.setExpressCommentStar(rb_evaluate_service_star);
        this.goods.setItemCommentStar(rb_evaluate_star);
        this.goods.setCommentContent(et_evaluate_text.getText().toString());
        List<String> imgList = new ArrayList<>();
        // Empty entries are skipped. For example, ["u1", "u2", ""] sends ["u1", "u2"].
        for (String url : imgs) {
            if(!TextUtils.isEmpty(url)){
                imgList.add(url);
            }
        }
        // Image URLs are set only when at least one exists. With no photos the item keeps whatever
        // image field it already had.
        if (imgList.size() > 0) {
            this.goods.setCommentImgUrls(imgList);
        }
        list.add(goods);
        reqBody.setOrderItemCommentDTOList(list);
        Call<EvaluateSuccessModel> call = api.postEvaluateSubmit(reqBody);
        call.enqueue(new JztNetCallback<EvaluateSuccessModel>()
                .setJztNetExecute(new JztNetExecute<EvaluateSuccessModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EvaluateSuccessModel> response, int flag) throws Exception {
                        delDialog();
                        // The response must carry data, or these calls throw. The order number
                        // from the response, not the local orderId, goes to the success screen.
                        startActivity(new Intent(GoodsEvaluateActivity.this, EvaluateSuccessActivity.class)
                                .putExtra("isAllEvaluated", response.body().getData().isAllEvaluated())
                                .putExtra("orderId", response.body().getData().getOrderNumber()));
                        // The activity finishes after starting the success screen, so going back
                        // from there skips this form.
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        delDialog();
                    }

                    @Override
                    public void onSpecial(Response<EvaluateSuccessModel> response, int type, int flag) {
                        delDialog();
                    }
                })
                .build());
    }

    public void setEvaluateTextCount(final int val) {
        // For 3 characters the text is "3/500  再写12个字可获5个积分". The first span colours "12", which
        // runs from after 写 to 个字. The second span colours "5", which runs from after 获 to 个积.
        if (val < TXT_NUM_CAN_GET_POINT) {
            String str = val + "/500  再写" + (TXT_NUM_CAN_GET_POINT - val) + "个字可获" + CAN_GET_POINT + "个积分";
            SpannableString spanStr = new SpannableString(str);
            spanStr.setSpan(new ForegroundColorSpan(Color.RED), str.indexOf("写") + 1, str.indexOf("个字"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.RED), str.indexOf("获") + 1, str.indexOf("个积"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_evaluate_text_count.setText(spanStr);
        } else if ((val) >= TXT_NUM_CAN_GET_POINT) {
            // For 20 characters, {0} fills both places and {1} gives 500, so the text reads
            // "20/500 已写20个字".
            tv_evaluate_text_count.setText(MessageFormat.format("{0}/{1} 已写{0}个字", val, 500));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera (241) and gallery (242) results both start cropping with request code 161. The
        // 161 branch then uploads the cropped file.
        switch (requestCode) {
            case 161:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The crop result is expected at this fixed file in the external storage root.
                String path = Environment.getExternalStorageDirectory().getPath() + "/cutcamera.jpg";
                if (!(path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg") || path.toLowerCase().endsWith(".png") || path.toLowerCase().endsWith(".bmp"))) {
                    ToastUtil.showToast("仅可上传JPG/JPEG/png/bmp格式图片");
                } else {
                    uploadHeadImg(path);
                }
                break;
            case 241://拍照
                // Cropping starts only when the popup kept a path and that file exists on disk.
                if (!TextUtils.isEmpty(getPhotoPopupWindow.getPicPath())) {
                    final String picPath = getPhotoPopupWindow.getPicPath();
                    File cutFile = new File(picPath);
                    if (cutFile.exists() && !TextUtils.isEmpty(picPath)) {
                        startActivityForResult(ToolPicture.CutForPhoto(this, picPath), 161);
                    }
                }
                break;
            case 242://系统相册
                if (data != null) {
                    // A pick whose URI path contains "video" is rejected before any crop starts.
                    if (data.getData().getPath().contains("video")) {
                        ToastUtil.showToast("仅可上传图片");
                    } else {
                        final String picPath = getPhotoPopupWindow.getUrls(data);
                        if (!TextUtils.isEmpty(picPath)) {
                            startActivityForResult(ToolPicture.CutForPhoto(this, picPath), 161);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void uploadHeadImg(String realPath) {
        File file = new File(realPath);
        // The whole file is sent as one multipart part named "file". The request runs on the io
        // scheduler and the result is handled on the main thread.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        showDialog();
        cDisposable.add(HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class).uploadHead(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AddPicBean>() {
                    @Override
                    public void onNext(AddPicBean addPicBean) {
                        delDialog();
                        // Only a non-null URL containing "http" is stored. Any other response
                        // closes the dialog silently and leaves imgs unchanged.
                        if (addPicBean != null && addPicBean.getData() != null &&
                                addPicBean.getData().getOriginalUrl() != null &&
                                addPicBean.getData().getOriginalUrl().contains("http")) {
                            // The upload fills the clicked slot. A new empty slot is appended only
                            // while the list has fewer than 5 entries. For example, ["a", ""] with
                            // index 1 becomes ["a", "b", ""]. Four URLs plus an empty slot become
                            // five URLs with no empty slot, which caps photos at five.
                            imgs.set(currClickIndex, addPicBean.getData().getOriginalUrl());
                            if(imgs.size() < 5){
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
                        // The dialog is also closed in onNext, so delDialog runs twice on success.
                        delDialog();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending uploads from calling back into views that are being
        // destroyed.
        cDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void addClick(int index) {
        // The index is stored before the permission check, so the slot is known once the
        // permission result arrives. The popup opens at once if camera permission is granted.
        // Otherwise it opens after a grant from request code 1, and a denial shows the
        // permission-manager dialog instead.
        currClickIndex = index;
        if (PermissionUtils.isPermissionGranted(Manifest.permission.CAMERA, this)) {
            getPhotoPopupWindow.initPopupWindow(-1, -1);
            getPhotoPopupWindow.toShowWindow(sv_submit_evaluate, Gravity.BOTTOM);
        } else {
            getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    getPhotoPopupWindow.initPopupWindow(-1, -1);
                    getPhotoPopupWindow.toShowWindow(sv_submit_evaluate, Gravity.BOTTOM);
                }

                @Override
                public void onPermissionDenied() {
                    PermissionUtils.showPermissionManagerDialog(GoodsEvaluateActivity.this, "相机", "");
                }
            }).requestPermissions(this, 1, Manifest.permission.CAMERA);
        }
    }
}
