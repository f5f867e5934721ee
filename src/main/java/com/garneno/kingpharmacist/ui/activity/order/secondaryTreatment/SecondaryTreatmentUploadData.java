/*
 * Collects a case description and up to MAX_PICTURES pictures for an order and submits them in two
 * stages. The pictures are uploaded first. Only when every picture returns an address is the
 * request posted through the overridable request method. The pictures list is shared with the grid
 * adapter, and picking, deleting and the picker callback all edit it in place. Back from the
 * header or the system goes through leave, which asks before discarding input.
 */
package com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiClient;
import com.garneno.kingpharmacist.common.http.server.BasicApiService;
import com.garneno.kingpharmacist.models.SecondTreatmentOrderUploadReq;
import com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderDetailActivity;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.Constants;
import com.jk.libbase.utils.SelectImageUtils;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.utils.custom.CustomImgPickerPresenter;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.http.response.BaseResponse;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * "上传资料" for a paid second-opinion order: the patient describes the case and adds up to 9
 * pictures (records, reports). Submitting uploads the pictures (basic/file/upload, type 3), then
 * posts the description and their addresses for the order.
 *
 * Extras: "orderId"; Constants.Login.IS_BACK_TO_DETAIL true opens the order detail after a
 * successful submit (the pay-success page and the upload-message link pass it). Leaving with
 * unsent input asks first (SecondaryTreatmentSaveDialog).
 */
public class SecondaryTreatmentUploadData extends HealthBaseActivity {

    /**
     * The cap that pickPictures and its picker callback both enforce; it is package-visible.
     */
    static final int MAX_PICTURES = 9;

    /**
     * Protected so the subclass can use it; both screens read it from the same "orderId" extra.
     */
    protected String orderId;
    private boolean backToDetail;
    private EditText descView;
    /**
     * Shared with picAdapter. Its order is the upload order, and so the order of the image
     * addresses in the request.
     */
    private final List<ImageItem> pictures = new ArrayList<>();
    private ShowPicAdapter picAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_secondary_treatment_upload_data;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.kp_secondary_treatment_upload_data;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        backToDetail = getIntent().getBooleanExtra(Constants.Login.IS_BACK_TO_DETAIL, false);
        descView = findViewById(R.id.edit_upload_desc);
        RecyclerView recycler = findViewById(R.id.recycler_upload_pics);
        // Four columns, matching the picker's column count.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        picAdapter = new ShowPicAdapter(pictures);
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bounds check ignores a tap whose position no longer points into the list.
            if (view.getId() == R.id.delete && position >= 0 && position < pictures.size()) {
                pictures.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        });
        recycler.setAdapter(picAdapter);
        findViewById(R.id.text_add_pic).setOnClickListener(v -> pickPictures());
        findViewById(R.id.text_upload_submit).setOnClickListener(v -> submit());
        // Routes the header back button to the same confirmation as the system back key.
        setBackListener(this::leave);
    }

    @Override
    public void setDataToView() {
    }

    private void pickPictures() {
        // The picker is limited to the free slots; for example, 7 pictures already chosen allow 2
        // more.
        int room = MAX_PICTURES - pictures.size();
        if (room <= 0) {
            ToastUtil.showCenterToast("图片最多只能选择9张");
            return;
        }
        ImagePicker.withMulti(new CustomImgPickerPresenter())
                .setMaxCount(room)
                .setColumnCount(4)
                .showCamera(true)
                .pick(this, items -> {
                    if (items == null) return;
                    for (ImageItem item : items) {
                        // The cap is checked again for each item, because the list can change
                        // between opening the picker and its result. Items without a file path are
                        // dropped because the path is what gets uploaded.
                        if (pictures.size() < MAX_PICTURES && item != null && !TextUtils.isEmpty(item.path)) {
                            pictures.add(item);
                        }
                    }
                    picAdapter.notifyDataSetChanged();
                });
    }

    private boolean hasInput() {
        // Whitespace-only text counts as empty, so a blank description neither triggers the leave
        // prompt nor allows a submit.
        return !pictures.isEmpty() || !TextUtils.isEmpty(descView.getText().toString().trim());
    }

    /** Back (header or system): asks before dropping unsent input, else closes. */
    private void leave() {
        if (!hasInput()) {
            finish();
            return;
        }
        // A one-element array lets the click handler reach the dialog it is passed to while that
        // dialog is still being constructed.
        final SecondaryTreatmentSaveDialog[] dialog = new SecondaryTreatmentSaveDialog[1];
        dialog[0] = new SecondaryTreatmentSaveDialog(v -> {
            dialog[0].dismiss();
            finish();
        });
        dialog[0].show(getSupportFragmentManager(), "secondary_treatment_save");
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void submit() {
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showCenterToast("订单信息有误");
            return;
        }
        // Either a description or at least one picture is enough to submit.
        if (!hasInput()) {
            ToastUtil.showCenterToast("请填写病情描述或上传资料");
            return;
        }
        showLoadingDialog(this);
        List<String> paths = new ArrayList<>();
        for (ImageItem item : pictures) {
            paths.add(item.path);
        }
        // Captured before the upload starts, so edits made during the upload do not change what is
        // posted.
        final String description = descView.getText().toString().trim();
        SelectImageUtils.getInstance().setContext(this).setNeedUpload(true)
                .setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                    @Override
                    public void goCamera() {
                    }

                    @Override
                    public void selectLocalImgs(List<String> list) {
                    }

                    @Override
                    public void callBackList(List<String> urls) {
                        // Fewer addresses than paths means an upload failed. For example, 3
                        // pictures with 2 addresses stop here, keeping the screen and its input so
                        // the user can try again.
                        if (urls.size() < paths.size()) {
                            // Some picture failed to upload (the util toasts it); keep the input.
                            dismissDialog();
                            return;
                        }
                        SecondTreatmentOrderUploadReq req = new SecondTreatmentOrderUploadReq();
                        req.orderId = orderId;
                        req.description = description;
                        req.images = new ArrayList<>(urls);
                        post(req);
                    }
                })
                .uploadImage(paths, 3);
    }

    /** The endpoint the materials go to: first upload here, dataUpdate for added materials. */
    protected Observable<BaseResponse<Object>> request(BasicApiService api, SecondTreatmentOrderUploadReq req) {
        return api.secondTreatmentOrderUpload(req);
    }

    /**
     * Gets the service and sends the request built from the upload results. The subclass changes
     * only the endpoint, through request.
     */
    private void post(SecondTreatmentOrderUploadReq req) {
        BasicApiService api = ApiClient.getInstance().getApiService(BasicApiService.class);
        request(api, req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissDialog();
                        ToastUtil.showCenterToast("提交成功");
                        // The detail screen reads the key "order_id", not this screen's "orderId".
                        if (backToDetail) {
                            Intent intent = new Intent(SecondaryTreatmentUploadData.this,
                                    SecondaryTreatmentOrderDetailActivity.class);
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                        }
                        // The screen closes after success whether or not the detail screen was
                        // opened.
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the screen stays open with its input, and a new submit
                        // uploads the pictures again.
                        dismissDialog();
                        ToastUtil.showCenterToast(message);
                    }
                });
    }
}
