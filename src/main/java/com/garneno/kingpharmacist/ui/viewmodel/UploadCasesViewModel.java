/*
 * Shows a two-column grid of case, prescription or report photos for one step of a case-book form,
 * with at most nine pictures and an empty-state view when there are none. mPicture is the list
 * behind PictureChooseAdapter. Whenever it holds fewer than nine pictures, a path-less ImageItem
 * sits at its end as the add cell, and each add or delete path removes or re-appends that entry
 * before notifying the adapter. New pictures come from the gallery picker callback or, for camera
 * shots, from setImageUrl using the Uri stored when the camera was started. OnCasePhotoDelegate
 * reports whether any picture is present, and getUploadPictures and getReportEntityList read the
 * list back.
 */
package com.garneno.kingpharmacist.ui.viewmodel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teldanix.lib.utils.NotNull;
import com.teldanix.lib.utils.PictureUtil;
import com.jk.libbase.activity.PicPreviewActivity;
import com.jk.libbase.dialog.ActionSheetDialog;
import com.jk.libbase.listener.OnPictureChooseItemClickListener;
import com.jk.libbase.ui.adapter.PictureChooseAdapter;
import com.jk.libbase.ui.widget.recyclerView.HealthRecyclerView;
import com.jk.libbase.utils.PicItemTouchHelperCallback;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.utils.custom.CustomImagePickCompleteListener;
import com.jk.libbase.utils.custom.CustomImgPickerPresenter;
import com.jk.libbase.weiget.BaseVM;
import com.jk.personal.R;
import com.garneno.kingpharmacist.models.CaseBookListEntity;
import com.garneno.kingpharmacist.models.CaseBookStepEnum;
import com.garneno.kingpharmacist.models.PostReportEntity;
import com.garneno.kingpharmacist.ui.activity.casebook.AddCaseBookActivity;
import com.garneno.kingpharmacist.ui.fragments.ReportNameDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UploadCasesViewModel extends BaseVM {
    /**
     * 添加图片
     */
    public List<ImageItem> mPicture = new ArrayList<>();

    /**
     * Built over mPicture itself, so any change to the list shows in the grid only after
     * notifyDataSetChanged is called here.
     */
    private PictureChooseAdapter pictureChooseAdapter;

    /**
     * Output Uri of the last camera launch from the action sheet; setImageUrl reads it to locate
     * the shot.
     */
    private Uri uri;
    /**
     * Local path or Uri string of the latest camera picture, as worked out in setImageUrl.
     */
    private String capath;
    /**
     * 拖拽实体类
     */
    PicItemTouchHelperCallback picItemTouchHelperCallback;

    /**
     * 控制选择几张图片，以及弹窗显示的确定几张
     */
    private int minNnm = 9;

    /**
     * Index 0 of this sheet opens the camera and any other index opens the multi-picture gallery
     * picker.
     */
    private ActionSheetDialog actionSheetDialog;
    /**
     * Created with the context cast to AddCaseBookActivity, so this class needs that activity as
     * its context.
     */
    private RxPermissions rxPermissions;

    /**
     * Saved case book whose photos prefill the grid; when it is null, initData is skipped.
     */
    private CaseBookListEntity mEntity;

    /**
     * Chooses which photo list of mEntity is loaded, which empty-state texts show, and whether the
     * adapter runs in report mode with a name per picture.
     */
    private CaseBookStepEnum mType;
    private ReportNameDialogFragment reportNameDialogFragment;

    @BindView(R.id.rvImages)
    HealthRecyclerView rvImages;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    /**
     * Inflated once from viewStub and then reused, because a ViewStub can only be inflated once.
     */
    private View emptyView;
    private RecyclerView recyclerView;

    /**
     * showEmptyView runs first so the empty state is visible, then initRecycleView builds the grid
     * and, when an entity is given, loads its photos and hides the empty view again. Both use
     * viewStub and rvImages, so these must be bound by the time super(context) returns.
     */
    public UploadCasesViewModel(Context context, CaseBookStepEnum type,
                                CaseBookListEntity entity) {
        super(context);
        // The delegate is only set for AddCaseBookActivity; every later call to it is guarded by a
        // null check.
        if (context instanceof AddCaseBookActivity) {
            onCasePhotoDelegate = (OnCasePhotoDelegate) context;
        }
        this.mEntity = entity;
        mType = type;
        showEmptyView();
        initRecycleView();
    }

    /**
     * Copies the entity's stored photos into mPicture, mapping photo to path and photoId to the
     * filter path. For reports the name also goes into cropUrl, where getReportEntityList later
     * reads it.
     */
    private void initData() {
        if (mType == CaseBookStepEnum.UPLOADTHECASES) {
            if (NotNull.isNotNull(mEntity.medicals)) {
                for (PostReportEntity medical : mEntity.medicals) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(medical.photo);
                    imageItem.setImageFilterPath(medical.photoId);
                    mPicture.add(imageItem);
                }
            }
        } else if (mType == CaseBookStepEnum.UPLOADTHEPRESCRIPTION) {
            if (NotNull.isNotNull(mEntity.prescriptions)) {
                for (PostReportEntity prescription : mEntity.prescriptions) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(prescription.photo);
                    imageItem.setImageFilterPath(prescription.photoId);
                    mPicture.add(imageItem);
                }
            }
        } else {
            // Any type other than cases and prescriptions is handled as reports.
            if (NotNull.isNotNull(mEntity.reportAttachments)) {
                for (PostReportEntity reports : mEntity.reportAttachments) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(reports.photo);
                    imageItem.setCropUrl(reports.name);
                    imageItem.setImageFilterPath(reports.photoId);
                    mPicture.add(imageItem);
                }
            }
        }
        // Passes true when mPicture holds at least one loaded picture.
        if (onCasePhotoDelegate != null)
            onCasePhotoDelegate.isEmptyPhoto(NotNull.isNotNull(mPicture));

        if (NotNull.isNotNull(mPicture)) {
            hintEmptyView();
            // Example: three stored photos give three pictures plus one placeholder, four cells in
            // all; nine stored photos get no placeholder.
            if (mPicture.size() < 9) {
                ImageItem imageItem = new ImageItem();
                mPicture.add(imageItem);
            }
            pictureChooseAdapter.notifyDataSetChanged();
        }

    }

    private void initRecycleView() {
        recyclerView = rvImages.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        // The third argument turns on report mode, in which picture clicks arrive with isReport
        // set so a name can be entered.
        pictureChooseAdapter = new PictureChooseAdapter(context, mPicture, mType == CaseBookStepEnum.UPLOADTHEREPORT);
        pictureChooseAdapter.setShowSelect(true);
        recyclerView.setAdapter(pictureChooseAdapter);
        // Works on the same adapter, so drag-reordering acts on mPicture's cells.
        picItemTouchHelperCallback = new PicItemTouchHelperCallback(context, pictureChooseAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(picItemTouchHelperCallback);    // 用于帮助Recyclerview 和 viewHolder实现拖动或滑动功能
        itemTouchHelper.attachToRecyclerView(recyclerView);
        initListener();
        initSheetDialog();
        // initData dereferences mEntity, hence this guard.
        if (NotNull.isNotNull(mEntity)) {
            initData();
        }
    }

    /**
     * 初始化拍照dialog
     */
    private void initSheetDialog() {
        // The sheet gets no item texts; the click handler still treats index 0 as camera and any
        // other index as gallery.
        String[] items = {};
        rxPermissions = new RxPermissions((AddCaseBookActivity) context);
        Set<MimeType> mediaTypeExclusionSet = new HashSet<>();
        mediaTypeExclusionSet.add(MimeType.JPEG);
        mediaTypeExclusionSet.add(MimeType.PNG);
        actionSheetDialog = new ActionSheetDialog(context, items);
        actionSheetDialog.setOnActionSheetClick(index -> {
            // The camera result is not handled here; the returned Uri is kept for setImageUrl.
            if (index == 0)
                uri = PictureUtil.startCameraActvity(context);
            else {
                // 处理本地相册
                List<ImageItem> hasAddPic = new ArrayList<>();
                // Only entries with a non-empty path count, which leaves the placeholder out.
                for (ImageItem pictureBean : mPicture) {
                    if (pictureBean.path != null && !pictureBean.path.equals("")) {
                        hasAddPic.add(pictureBean);
                    }
                }
                if (hasAddPic.size() < 9) {
                    // Example: four pictures already added give the picker a limit of five.
                    minNnm = 9 - hasAddPic.size();
                    ImagePicker.withMulti(new CustomImgPickerPresenter())
                            .setMaxCount(minNnm)
                            .setColumnCount(4)
                            .setOriginal(false)
                            .mimeTypes(mediaTypeExclusionSet)
                            .setSelectMode(1)
                            .setDefaultOriginal(false)
                            .showCamera(true)
                            .showCameraOnlyInAllMediaSet(true)
                            .setPreview(true)
                            .setSinglePickWithAutoComplete(false)
                            .setSinglePickImageOrVideoType(true)
                            .setSingleCropCutNeedTop(true)
                            .pick((AddCaseBookActivity) context, new CustomImagePickCompleteListener(context) {
                                @Override
                                public void onImagePickCompleteX(ArrayList<ImageItem> items) {
                                    // Drops the trailing placeholder first, so the size check
                                    // below counts only pictures.
                                    if (!mPicture.isEmpty() && mPicture.get(mPicture.size() - 1).getPath() == null) {
                                        mPicture.remove(mPicture.size() - 1);
                                    }
                                    // The whole pick is rejected if it would pass nine, e.g. seven
                                    // pictures plus three picked; only the placeholder is then
                                    // re-added below.
                                    if (items.size() + mPicture.size() > 9) {
                                        ToastUtil.showCenterToast("图片最多只能选择9张");
                                    } else {
                                        mPicture.addAll(items);
                                        hintEmptyView();
                                        if (onCasePhotoDelegate != null)
                                            onCasePhotoDelegate.isEmptyPhoto(true);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }

                                    // The placeholder goes back at the end whenever there is room,
                                    // also after a rejected pick.
                                    if (mPicture.size() < 9) {
                                        ImageItem pictureBean = new ImageItem();
                                        mPicture.add(pictureBean);
                                    }
                                    pictureChooseAdapter.notifyDataSetChanged();
                                    picItemTouchHelperCallback.setPressDrag(true);
                                    // The total given to the drag callback includes the
                                    // placeholder cell.
                                    picItemTouchHelperCallback.setTotalNum(mPicture.size());
                                }

                                // Picker failures are ignored.
                                @Override
                                public void onPickFailed(PickerError error) {
                                }
                            });
                } else {
                    ToastUtil.showCenterToast("图片最多只能选择9张");
                }
            }
        });
    }

    /**
     * 增加删除图片监听
     */
    private void initListener() {
        pictureChooseAdapter.setOnItemClickListener(new OnPictureChooseItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(List<ImageItem> items, int position, boolean isReport) {
                if (isReport) {
                    //弹出输入检查报告名称弹窗
                    reportNameDialogFragment = new ReportNameDialogFragment();
                    reportNameDialogFragment.show(((AddCaseBookActivity) context).getSupportFragmentManager(), "123");
                    reportNameDialogFragment.setOnAddSymptomsSuccessListener(entity -> {
                        // The entered name is stored in cropUrl of the clicked item, which
                        // getReportEntityList later reads.
                        items.get(position).setCropUrl(entity.itemName);
                        pictureChooseAdapter.notifyDataSetChanged();
                    });
                } else {
                    // An empty path means the placeholder add cell was tapped.
                    if (TextUtils.isEmpty(items.get(position).getPath())) {
                        // If the adapter counts the placeholder cell, four pictures plus the add
                        // cell give 10 - 5 = 5 free slots. The gallery branch of the sheet
                        // recomputes this limit anyway.
                        minNnm = 10 - pictureChooseAdapter.getItemCount();
                        actionSheetDialog.show();
                    } else {
                        // The preview gets only real paths; because the placeholder is last,
                        // position still matches the clicked picture.
                        ArrayList<String> picArray = new ArrayList<>();
                        for (ImageItem item : items) {
                            if (item.getPath() != null) {
                                picArray.add(item.getPath());
                            }
                        }
                        PicPreviewActivity.launch(context, picArray, position);
                    }
                }
            }

            @Override
            public void onItemDelete(ImageItem item, int position) {
                mPicture.remove(position);
                // A single remaining entry is taken to be the placeholder, so the list is cleared
                // and the empty state is shown.
                if (mPicture.size() == 1) {
                    mPicture.clear();
                    if (onCasePhotoDelegate != null)
                        onCasePhotoDelegate.isEmptyPhoto(false);
                    showEmptyView();
                } else {
                    // Eight entries with a real picture at index 7 mean the list was full at nine
                    // with no placeholder. One is appended again, e.g. deleting from nine pictures
                    // leaves eight plus the add cell.
                    if (mPicture.size() == 8 && mPicture.get(7).getPath() != null) {
                        ImageItem pictureBean = new ImageItem();
                        mPicture.add(pictureBean);
                    }
                }
                pictureChooseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Turns the stored camera Uri into a path string and adds it as a picture; data is read only
     * when the Uri is neither a content nor a file Uri.
     */
    public void setImageUrl(Intent data) {
        // When uri is null this yields the string "null", which falls through to data.getData().
        capath = "" + uri;
        if (("" + capath).contains("content")) {
            capath = PictureUtil.getRealPathFromURI(context, uri);
        } else if (capath.contains("file:///")) {
            //取出照的路径字符串
            int start = capath.length();
            capath = capath.substring(7, start);
        } else {
            Uri uri = data.getData();
            capath = uri.toString(); //拿取图库图片路径
        }

        ImageItem pictureBean = new ImageItem();
        pictureBean.setPath(capath);
        // Appends when the list is empty or ends in a picture; otherwise the trailing placeholder
        // is replaced.
        if (mPicture.isEmpty() || mPicture.get(mPicture.size() - 1).getPath() != null) {
            mPicture.add(pictureBean);
        } else {
            //最后一项为添加按钮时先移除
            mPicture.remove(mPicture.size() - 1);
            mPicture.add(pictureBean);
        }

        if (mPicture.size() > 0) {
            if (onCasePhotoDelegate != null)
                onCasePhotoDelegate.isEmptyPhoto(true);
        }

        hintEmptyView();
        // Re-adds the placeholder when there is room for more pictures.
        if (mPicture.size() < 9) {
            pictureBean = new ImageItem();
            mPicture.add(pictureBean);
        }
        pictureChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the stub on first use and fills its texts by type; later calls only make it visible
     * again.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = viewStub.inflate();
            TextView tvTitle = emptyView.findViewById(R.id.tv_title);
            TextView tvType = emptyView.findViewById(com.garneno.kingpharmacist.R.id.tv_type);
            if (mType == CaseBookStepEnum.UPLOADTHECASES) {
                // The clickUpload format takes two string arguments that differ per type.
                tvTitle.setText(String.format(context.getString(com.garneno.kingpharmacist.R.string.clickUpload), "病历页", ""));
                tvType.setText("暂无病历");
            } else if (mType == CaseBookStepEnum.UPLOADTHEPRESCRIPTION) {
                tvTitle.setText(String.format(context.getString(com.garneno.kingpharmacist.R.string.clickUpload), "处方照片", "的用药"));
                tvType.setText("暂无处方");
            } else {
                tvTitle.setText("上传报告，让医生更了解你病情好药师会确保您的隐私");
                tvType.setText("暂无检验/检查报告");
            }
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Can inflate too, but the constructor calls showEmptyView first, so the texts are already
     * filled when this runs.
     */
    private void hintEmptyView() {
        if (emptyView == null)
            emptyView = viewStub.inflate();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Receives true when the grid gains pictures and false when the last picture is deleted.
     */
    public interface OnCasePhotoDelegate {
        void isEmptyPhoto(boolean isEmptyPic);
    }

    /**
     * Set in the constructor for AddCaseBookActivity; public, so a caller may also set it.
     */
    public OnCasePhotoDelegate onCasePhotoDelegate;

    /**
     * 获取可上传的文件数据
     */
    public List<ImageItem> getUploadPictures() {
        List<ImageItem> uploadPickList = new ArrayList<>();
        if (NotNull.isNotNull(mPicture)) {
            for (ImageItem pictureBean : mPicture) {
                // Skips the placeholder, so the result holds only real pictures in grid order.
                if (pictureBean.getPath() != null) {
                    uploadPickList.add(pictureBean);
                }
            }
        }
        return uploadPickList;
    }

    public void showSelectPhoto() {
        // RxPermissions emits true only when all three permissions are granted, and only then does
        // the sheet open.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(grant -> {
                    if (grant) {
                        actionSheetDialog.show();
                    } else {
                        ToastUtil.showCenterToast("");
                    }
                });
    }

    /**
     * Pairs each value with the report name at the same index of mPicture. mValues must not be
     * longer than mPicture and must follow grid order; e.g. two values give two entities built
     * from the first two cells.
     */
    public List<PostReportEntity> getReportEntityList(List<String> mValues) {
        List<PostReportEntity> postReportEntities = new ArrayList<>();
        for (int i = 0; i < mValues.size(); i++) {
            postReportEntities.add(new PostReportEntity(mPicture.get(i).getCropUrl(), mValues.get(i)));
        }
        return postReportEntities;
    }

    @Override
    protected int getLayoutId() {
        return com.garneno.kingpharmacist.R.layout.layout_upload_imgs;
    }

    @Override
    protected void setDataToView() {

    }
}
