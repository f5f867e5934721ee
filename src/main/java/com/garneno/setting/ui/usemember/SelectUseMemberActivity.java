/*
 * Lets the user pick a medication user from a server list, optionally attach a prescription image,
 * and return the pick to the caller. Launch extras give a family id to preselect, an existing
 * image URL and whether the image is required. initPresenter loads the list, and onActivityResult
 * handles the member editor (reload, maybe with a new preselected id) and camera or album picks
 * (size and type checks, then upload). The field rxImg is shared by the upload, delete, preview
 * and commit paths, and commit copies it onto the checked entry before returning it with
 * RESULT_OK. Uploads run as RxJava subscriptions held in mUploadDisposable, while list and delete
 * requests use Retrofit enqueue callbacks.
 */
package com.garneno.setting.ui.usemember;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.setting.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.demand_api.AddPicBean;
import com.garneno.support.http.api.demand_api.DemandHttpApi;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.GetPhotoPopupWindow;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SelectUseMemberActivity extends BaseActivity implements UseMemberAdapter.ListCallback {

    /**
     * Used both for creating and for editing a member; a RESULT_OK return from either reloads the
     * list.
     */
    private static final int REQUEST_USE_MEMBER = 9;
    private RecyclerView rv_members;
    private TextView tv_new_member;
    private View btn_commit;
    private UseMemberAdapter mAdapter;

    private ImageView iv_rx_pic, iv_rx_pic_del;
    /**
     * Image URL sent with the commit: the launch URL, the server URL after an upload, or "" after
     * delete or while an upload is running.
     */
    private String rxImg;
    /**
     * Only changes the section title; commit does not check that an image is present.
     */
    private boolean isNeedUploadRxPic;
    private LinearLayout ll_rx_pic;
    private TextView tv_rx_pic_title;

    private GetPhotoPopupWindow getPhotoPopupWindow;
    /**
     * Id preselected when the list loads; replaced by a non-empty familyId returned from the
     * member editor.
     */
    private String familyId;
    /**
     * Request code whose result is expected to carry an "ImagePathKey" extra; that path is
     * uploaded without the size and type checks.
     */
    private final int RequstSetImg = 161;
    /**
     * Holds the upload subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable mUploadDisposable = new CompositeDisposable();

    @Override
    protected void initData() throws NullPointerException {
        // Every extra is optional: a missing one leaves null or false, and any exception is
        // ignored, keeping the defaults.
        try {
            familyId = getIntent().getStringExtra("id");
            rxImg = getIntent().getStringExtra("rxUrl");
            isNeedUploadRxPic = getIntent().getBooleanExtra("isNeedUploadRxPic",false);
        } catch (Exception e) {
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_use_member;
    }

    @Override
    protected void initView() {

        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("进入用药人页面", null, null);
        }

        initTitle(2, R.string.title_select_use_member);

        btn_commit = findViewById(R.id.btn_commit);
        tv_new_member = (TextView) findViewById(R.id.tv_new_member);
        iv_rx_pic = (ImageView) findViewById(R.id.iv_rx_pic);
        iv_rx_pic_del = (ImageView) findViewById(R.id.iv_rx_pic_del);
        ll_rx_pic = (LinearLayout) findViewById(R.id.ll_rx_pic);
        // The image section is shown whether or not an image is required.
        ll_rx_pic.setVisibility(View.VISIBLE);
        tv_rx_pic_title = (TextView) findViewById(R.id.tv_rx_pic_title);
        tv_rx_pic_title.setText(isNeedUploadRxPic ? "上传处方笺" : "上传处方笺(非必填)");
        // Created once and reused; the camera branch of onActivityResult reads the taken photo's
        // path back from it.
        getPhotoPopupWindow = new GetPhotoPopupWindow(this, saveDir);
        rv_members = (RecyclerView) findViewById(R.id.rv_members);
        rv_members.setLayoutManager(new LinearLayoutManager(this));


        rv_members.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26, 26)
                .build());

        // Starts empty and is filled by reqUseMemberList. Passing this activity as the
        // ListCallback routes the row delete and edit actions to delItem and editItem.
        mAdapter = new UseMemberAdapter(this, new ArrayList<UserListBean.Databean>());
        rv_members.setAdapter(mAdapter);

        // A launch URL is shown at once, and setRxPic makes the delete icon visible, which
        // switches image taps into preview mode.
        if (!TextUtils.isEmpty(rxImg)) {
            setRxPic(rxImg);
        }

    }

    @Override
    protected void initListener() {
        btn_commit.setOnClickListener(this);
        tv_new_member.setOnClickListener(this);
        iv_rx_pic_del.setOnClickListener(this);
        iv_rx_pic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_rx_pic) {
            // The delete icon's visibility acts as the "has image" flag: GONE opens the photo
            // chooser, VISIBLE previews the current image.
            if (iv_rx_pic_del.getVisibility() == View.GONE) {

                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击上传处方笺_用药人页面", null, null);
                }

                // The chooser opens directly when camera permission is granted. Otherwise
                // permission is requested first, the chooser opens on grant, and a
                // permission-manager dialog is shown on denial.
                if (PermissionUtils.isPermissionGranted(Manifest.permission.CAMERA, this)) {
                    getPhotoPopupWindow.initPopupWindow(-1, -1);
                    getPhotoPopupWindow.toShowWindow(findViewById(R.id.ll_content), Gravity.BOTTOM);
                } else {
                    getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            getPhotoPopupWindow.initPopupWindow(-1, -1);
                            getPhotoPopupWindow.toShowWindow(findViewById(R.id.ll_content), Gravity.BOTTOM);
                        }

                        @Override
                        public void onPermissionDenied() {
                            PermissionUtils.showPermissionManagerDialog(SelectUseMemberActivity.this, "相机", "");
                        }
                    }).requestPermissions(this, 0x01, Manifest.permission.CAMERA);
                }
            } else {
                // Preview needs a non-empty rxImg, so a tap on the old image while an upload is
                // running does nothing.
                if (!TextUtils.isEmpty(rxImg)) {
                    //大图显示
                    Intent intent = (Intent) Router.invoke(this, "melralia://jzt.jump.com/goodsPhoto");
                    ArrayList<String> list = new ArrayList<>();
                    list.add(rxImg);
                    intent.putExtra("goods_detail_img_position", 0);
                    intent.putStringArrayListExtra("goods_detail_img_url", list);
                    startActivity(intent);
                }
            }
        } else if (i == R.id.iv_rx_pic_del) {
            //del
            if (iv_rx_pic_del.getVisibility() == View.VISIBLE) {
                // Deleting is local only: the view is cleared and rxImg emptied, and no server
                // request is made.
                iv_rx_pic_del.setVisibility(View.GONE);
                iv_rx_pic.setImageResource(0);
                rxImg = "";
            }
        } else if (i == R.id.tv_new_member) {

            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击新建_用药人页面", null, null);
            }

            Intent intent = new Intent(this, UseMemberActivity.class);
            startActivityForResult(intent, REQUEST_USE_MEMBER);
        } else if (i == R.id.btn_commit) {
            // Commit needs a checked entry; the image is optional here even when the title marks
            // it as required.
            UserListBean.Databean databean = mAdapter.getCheckedItem();
            if (databean == null) {
                ToastUtil.showToast("请选择用药人");
            } else {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击保存_用药人页面", null, null);
                }
                databean.setRxImgUrl(rxImg);
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // The caller receives the chosen entry, now carrying rxImg, as a Serializable
                // under "UserListBean".
                b.putSerializable("UserListBean", databean);
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();

            }
        }
    }

    @Override
    protected void initPresenter() {
        // The member list is the only data this screen loads at start.
        reqUseMemberList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequstSetImg:
                // Paths from this request code go straight to upload, unlike camera and album
                // picks.
                if (data != null && data.hasExtra("ImagePathKey")) {
                    String path = data.getStringExtra("ImagePathKey");
                    reqUpdatePic(path);
                }
                break;

            case REQUEST_USE_MEMBER:
                if (resultCode == RESULT_OK) {
                    // A returned familyId becomes the new preselection; without one the previous
                    // id is kept. The list is reloaded on RESULT_OK either way.
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("familyId"))) {
                        familyId = data.getStringExtra("familyId");
                    }
                    reqUseMemberList();
                }
                break;
            case GetPhotoPopupWindow.REQUEST_CAMERA:
                //拍照成功
                if (!TextUtils.isEmpty(getPhotoPopupWindow.getPicPath())) {
                    String picPath = getPhotoPopupWindow.getPicPath();
                    File tFile = new File(picPath);
                    Long tSize = (long) 0;
                    if (tFile.exists()) {
                        try {
                            FileInputStream fis = null;
                            fis = new FileInputStream(tFile);
                            // Size in whole MiB, truncated. For example 6,000,000 bytes is 5.72,
                            // which becomes 5 and is rejected, while 5,000,000 bytes is 4.77,
                            // which becomes 4 and passes. If reading the size fails, it stays 0
                            // and the file passes this check.
                            tSize = (long) (fis.available() / 1024.0 / 1024.0);
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Text after the last dot, lowercased, e.g. "IMG_01.JPG" gives "jpg". With
                        // no dot, lastIndexOf returns -1, so the whole name becomes the extension
                        // and fails the type check.
                        String end = tFile.getName().substring(tFile.getName().lastIndexOf(".") + 1, tFile.getName().length()).toLowerCase();

                        // Size is checked before type, so an oversized file with a bad extension
                        // only reports the size error.
                        if (tSize >= 5) {
                            ToastUtil.showToast("图片大小不能超过5M");
                        } else {
                            if (!("jpg".equals(end) || "jpeg".equals(end) || "png".equals(end) || "gif".equals(end))) {
                                ToastUtil.showToast("仅支持jpg、png、gif格式");
                            } else {
                                reqUpdatePic(picPath);
                            }
                        }
                    }
                }
                break;
            case GetPhotoPopupWindow.REQUEST_ALBUM:
                //相册页面返回的数据
                if (data != null) {
                    // Album picks resolve their file path from the returned Intent through the
                    // popup.
                    String picPath = getPhotoPopupWindow.getUrls(data);
                    if (!TextUtils.isEmpty(picPath)) {
                        File tFile = new File(picPath);
                        Long tSize = (long) 0;
                        if (tFile.exists()) {
                            try {
                                FileInputStream fis = null;
                                fis = new FileInputStream(tFile);
                                tSize = (long) (fis.available() / 1024.0 / 1024.0);
                                fis.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String end = tFile.getName().substring(tFile.getName().lastIndexOf(".") + 1, tFile.getName().length()).toLowerCase();

                            if (tSize >= 5) {
                                ToastUtil.showToast("图片大小不能超过5M");
                            } else {
                                if (!("jpg".equals(end) || "jpeg".equals(end) || "png".equals(end) || "gif".equals(end))) {
                                    ToastUtil.showToast("仅支持jpg、png、gif格式");
                                } else {
                                    reqUpdatePic(picPath);
                                }
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    public void setRxPic(final String path) {
        // Any path containing "http" is treated as remote and loaded through GlideHelper, and
        // anything else as a local file. After an upload the local path is passed in, so the view
        // shows the local file while rxImg holds the server URL.
        if (path.contains("http")) {
            GlideHelper.loadmainImg(path, iv_rx_pic);
        } else {
            File file = new File(path);
            Glide.with(this).load(file).into(iv_rx_pic);
        }
        iv_rx_pic_del.setVisibility(View.VISIBLE);
    }

    public void reqUpdatePic(final String path) {
        // The file goes up as a single multipart part named "file", carrying the file's own name.
        DemandHttpApi dAPi = HttpUtils.getInstance().getRetrofit().create(DemandHttpApi.class);
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // rxImg is cleared before the upload starts. Until onNext sets the server URL, a commit
        // sends an empty URL. After an error the previous value is restored.
        final String oldRxImg = rxImg;
        rxImg = "";

        showDialog();
        // The upload runs on the IO scheduler and results arrive on the main thread. Keeping the
        // disposable lets onDestroy cancel it before callbacks touch the views.
        mUploadDisposable.add(dAPi.uploadPhoto(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AddPicBean>() {
                    @Override
                    public void onNext(AddPicBean b) {
                        // The server's original URL is what commit returns; the local path is only
                        // used for display.
                        SelectUseMemberActivity.this.rxImg = b.getData().getOriginalUrl();
                        delDialog();
                        setRxPic(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SelectUseMemberActivity.this.rxImg = oldRxImg;
                        delDialog();
                        ToastUtil.showToast("图片上传失败");
                    }

                    @Override
                    public void onComplete() {
                        delDialog();
                    }
                }));

    }


    /**
     * Fetches members filtered by relationship "99" and decides which entry starts checked. A
     * loading dialog is shown, and each callback path dismisses it.
     */
    void reqUseMemberList() {
        showDialog();
        DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
        Call<UserListBean> call = api.getUserList(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("relationship"), Arrays.asList("99")));
        call.enqueue(new JztNetCallback<UserListBean>().setJztNetExecute(new JztNetExecute<UserListBean>() {
            @Override
            public void onSuccess(Call call, Response<UserListBean> response, int flag) {
                delDialog();
                // A null or empty list falls to the else branch.
                if (response.body().getData() != null && response.body().getData().size() > 0) {
                    //表示是否已经选择了个人
                    boolean isHasItemChecked = false;
                    //先全部重置为不选中
                    for (UserListBean.Databean databean : response.body().getData()) {
                        // All flags are cleared first, so only this method's rules decide which
                        // entries start checked.
                        databean.setChecked(false);
                    }

                    //有已经选择的familyid
                    if (!TextUtils.isEmpty(familyId)) {
                        for (UserListBean.Databean b : response.body().getData()) {
                            // Every entry whose id equals familyId is checked, and any match
                            // blocks the default fallback below.
                            if (familyId.equals(b.getFamilyId())) {
                                b.setChecked(true);
                                isHasItemChecked = true;
                            }
                        }
                    }

                    //没有已经选择的，从默认选
                    for (UserListBean.Databean b : response.body().getData()) {
                        // Used only when nothing matched. For example, if familyId "A" is absent
                        // and entry B is the default, B is checked. If several entries are
                        // defaults, each of them is checked.
                        if ((!isHasItemChecked) && b.isDefault()) {
                            b.setChecked(true);
                        }
                    }
                    mAdapter.setData(response.body().getData());
                    // Fewer than 4 rows use wrap_content; 4 or more fix the list at 280dp so it
                    // scrolls in place. For example, 3 rows wrap and 4 rows take 280dp.
                    if (response.body().getData().size() < 4) {
                        ViewGroup.LayoutParams l = rv_members.getLayoutParams();
                        l.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        rv_members.setLayoutParams(l);
                    } else {
                        ViewGroup.LayoutParams l = rv_members.getLayoutParams();
                        l.height = DensityUtil.dip2px(280);
                        rv_members.setLayoutParams(l);
                    }
                } else {
                    ViewGroup.LayoutParams l = rv_members.getLayoutParams();
                    l.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rv_members.setLayoutParams(l);
                    ToastUtil.showToast("暂无用药人");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // On failure only the dialog is dismissed, and the list keeps its previous
                // contents.
                delDialog();
            }

            @Override
            public void onSpecial(Response<UserListBean> response, int type, int flag) {
                delDialog();
            }
        }).build());
    }


    void reqDelItem(final int position, final UserListBean.Databean bean) {
        DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
        // The server deletes by the entry's familyId with relationship "99"; no loading dialog is
        // shown for this request.
        Call<EmptyDataModel> call = api.delAttr(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("familyId", "relationship"), Arrays.asList(bean.getFamilyId(), "99")));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                // Deleting the checked entry records RESULT_OK with no data. If the screen then
                // finishes without a commit, the caller gets RESULT_OK without a "UserListBean"
                // extra.
                if (bean.isChecked()) {
                    setResult(RESULT_OK);
                }
                mAdapter.delItem(position);
                // Uses the same 4-row height rule as the list load, counted after the removal.
                if (mAdapter.getItemCount() < 4) {
                    ViewGroup.LayoutParams l = rv_members.getLayoutParams();
                    l.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rv_members.setLayoutParams(l);
                } else {
                    ViewGroup.LayoutParams l = rv_members.getLayoutParams();
                    l.height = DensityUtil.dip2px(280);
                    rv_members.setLayoutParams(l);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                delDialog();
            }
        }).build());
    }

    @Override
    public void delItem(final int position, final UserListBean.Databean bean) {
        // Only the left "confirm" button deletes; the right button just closes the dialog.
        showInfoDialog("操作提醒", "确认删除此用药人吗？", "确认", "取消", new DialogInfoClick() {
            @Override
            public void leftClick() {
                reqDelItem(position, bean);
            }

            @Override
            public void rightClick() {

            }
        }, true);
    }

    @Override
    public void editItem(UserListBean.Databean bean) {
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击编辑_用药人页面", null, null);
        }

        // Editing reuses the create request code, passing the entry under "UserListBean", so a
        // RESULT_OK return reloads the list.
        Intent intent = new Intent(this, UseMemberActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("UserListBean", bean);
        intent.putExtras(b);
        startActivityForResult(intent, REQUEST_USE_MEMBER);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending upload stops its callbacks from running against a destroyed
        // activity.
        mUploadDisposable.clear();
        super.onDestroy();
    }

}
