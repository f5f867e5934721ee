/*
 * Shows the signed-in user's profile (nickname, gender, birthday, weight and avatar) and lets each
 * field be changed. The presenter loads the profile when the activity starts and later pushes data
 * back through bindDate2View. Gender and weight are chosen with option pickers and the birthday
 * with a date picker, and each choice goes straight to the presenter. The nickname is edited in
 * EditNickNameActivity, and the avatar comes from the camera or the album, is cropped, and is then
 * uploaded. Both of those flows end in onActivityResult.
 */
package com.garneno.setting.ui.personalInfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.setting.R;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.ToolPicture;
import com.garneno.widgetmodule.widget.CircleImageView;
import com.garneno.widgetmodule.widget.GetPhotoPopupWindow;
import com.garneno.widgetmodule.widget.GlideCircleTransform;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseActivity implements PersonalInfoContract.View {
    private RelativeLayout mRlMineUsername, mRlMineGender, mRlMineBirthday, mRlMineWeight;
    private LinearLayout mLlMineHead;
    private TextView mTvUsername, mTvGender, mTvBirthday, mTvWeight;
    private CircleImageView mIvMineHead;

    private PersonalInfoContract.Presenter presenter;
    private String birthdayStr;
    private GetPhotoPopupWindow getPhotoPopupWindow;


    /**
     * Request codes for the crop step and the nickname editor. Because onActivityResult switches
     * on them together with the photo window's codes, all four must be distinct constants.
     */
    private final int RequstSetHaedImg = 161;
    private final int RequstSetUserName = 162;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200045";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_personal_information;
    }

    @Override
    protected void initView() {
        mIvMineHead = findViewById(R.id.iv_mine_head);
        mLlMineHead = findViewById(R.id.ll_mine_head);
        mTvUsername = findViewById(R.id.tv_username);
        mRlMineUsername = findViewById(R.id.rl_mine_username);
        mTvGender = findViewById(R.id.tv_gender);
        mRlMineGender = findViewById(R.id.rl_mine_gender);
        mTvBirthday = findViewById(R.id.tv_birthday);
        mRlMineBirthday = findViewById(R.id.rl_mine_birthday);
        mTvWeight = findViewById(R.id.tv_weight);
        mRlMineWeight = findViewById(R.id.rl_mine_weight);
        getPhotoPopupWindow = new GetPhotoPopupWindow(this, saveDir);
        initTitle(2, R.string.person_title);
    }

    @Override
    protected void initListener() {
        mRlMineGender.setOnClickListener(this);
        mRlMineWeight.setOnClickListener(this);
        mRlMineBirthday.setOnClickListener(this);
        mRlMineUsername.setOnClickListener(this);
        mLlMineHead.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new PersonalInfoPresenter(this);
        // Loading starts as soon as the presenter exists, and the fields stay at their layout
        // defaults until bindDate2View runs.
        presenter.getPersonalInfo();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the row id selects which editor to open.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_mine_gender) {
            showGenderPickView(mTvGender.getText().toString().trim());
        } else if (id == R.id.rl_mine_weight) {
            // A weight tag is only set by bindDate2View when a weight above zero is known, so 60
            // is the starting point otherwise.
            int weight = 60;
            if (mTvWeight.getTag() != null) {
                weight = (Integer) mTvWeight.getTag();
            }
            showWeightPickView(weight);
        } else if (id == R.id.rl_mine_birthday) {
            showDatePickView();
        } else if (id == R.id.rl_mine_username) {
            Intent intent = new Intent(this, EditNickNameActivity.class);
            intent.putExtra("PARAM_NICK_NAME", mTvUsername.getText().toString());
            startActivityForResult(intent, RequstSetUserName);
        } else if (id == R.id.ll_mine_head) {
            // The photo window is only shown once camera permission is held, either right away or
            // from the grant callback; a denial opens the permission settings dialog instead.
            if (PermissionUtils.isPermissionGranted(Manifest.permission.CAMERA, this)) {
                getPhotoPopupWindow.initPopupWindow(-1, -1);
                getPhotoPopupWindow.toShowWindow(findViewById(R.id.ll_root_view), Gravity.BOTTOM);
            } else {
                getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        getPhotoPopupWindow.initPopupWindow(-1, -1);
                        getPhotoPopupWindow.toShowWindow(findViewById(R.id.ll_root_view), Gravity.BOTTOM);
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showPermissionManagerDialog(PersonalInfoActivity.this, "相机", "");
                    }
                }).requestPermissions(this, 1, Manifest.permission.CAMERA);
            }
        }
    }

    @Override
    public void bindDate2View(PersonalInfoModel.DataBean memberDetailsBean) {
        // Falls back to the account's stored name when the profile has none; if both are empty the
        // current text is left unchanged.
        if (!TextUtils.isEmpty(memberDetailsBean.getUserName())) {
            mTvUsername.setText(memberDetailsBean.getUserName());
        } else if (!TextUtils.isEmpty(AccountManager.getInstance().getName())) {
            mTvUsername.setText(AccountManager.getInstance().getName());
        }

        if (!TextUtils.isEmpty(memberDetailsBean.getGenderName())) {
            mTvGender.setText(memberDetailsBean.getGenderName());
        } else {
            mTvGender.setText("未设置");
        }

        // birthdayStr is kept so that toDate can preselect this date in the picker.
        birthdayStr = memberDetailsBean.getBirthday();
        if (TextUtils.isEmpty(birthdayStr)) {
            mTvBirthday.setText(getResources().getString(R.string.init_birthday));
        } else {
            mTvBirthday.setText(birthdayStr);
        }

        // The tag carries the numeric weight for the weight picker; clearing it makes the next
        // pick start at 60.
        if (memberDetailsBean.getWeight() > 0) {
            mTvWeight.setText(memberDetailsBean.getWeight() + "KG");
            mTvWeight.setTag(memberDetailsBean.getWeight());
        } else {
            mTvWeight.setText("未设置");
            mTvWeight.setTag(null);
        }

        // A local avatar file set after an upload takes priority over the remote image URL; if
        // neither is present the current image is kept.
        if (!TextUtils.isEmpty(memberDetailsBean.getHeadImg_LoaclFile())) {
            Glide.with(this).load(new File(memberDetailsBean.getHeadImg_LoaclFile())).placeholder(R.drawable.ic_avatar)
                    .dontAnimate().dontAnimate().bitmapTransform(new GlideCircleTransform(this)).into(mIvMineHead);
        } else if (!TextUtils.isEmpty(memberDetailsBean.getHeadImg())) {
            Glide.with(this).load(memberDetailsBean.getHeadImg()).placeholder(R.drawable.ic_avatar)
                    .dontAnimate().dontAnimate().bitmapTransform(new GlideCircleTransform(this)).into(mIvMineHead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GetPhotoPopupWindow.REQUEST_CAMERA:
                //单选拍照
                if (!TextUtils.isEmpty(getPhotoPopupWindow.getPicPath())) {
                    String picPath = getPhotoPopupWindow.getPicPath();
                    File tFile = new File(picPath);
                    if (tFile.exists()) {
                        if (!TextUtils.isEmpty(picPath)) {
                            startActivityForResult(ToolPicture.CutForPhoto(this, picPath), RequstSetHaedImg);
                        }
                    }
                }
                break;
            case GetPhotoPopupWindow.REQUEST_ALBUM:
                //单选相册
                if (data != null) {
                    // A picked item whose URI path contains "video" is refused with a toast.
                    if ((data.getData().getPath()).contains("video")) {
                        ToastUtil.showToast("仅可上传图片");
                    } else {
                        String picPath = getPhotoPopupWindow.getUrls(data);
                        if (!TextUtils.isEmpty(picPath)) {
                            startActivityForResult(ToolPicture.CutForPhoto(this, picPath), RequstSetHaedImg);
                        }
                    }
                }
                break;
            case RequstSetHaedImg:
                // A cancelled or failed crop uploads nothing.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The cropped image is read from a fixed file name at the root of external
                // storage.
                String path = Environment.getExternalStorageDirectory().getPath() + "/" + "cutcamera.jpg";
                if (path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg")
                        || path.toLowerCase().endsWith(".png") || path.toLowerCase().endsWith(".bmp")) {
                    if(presenter != null){
                        // The base64 argument is passed empty and only the file path is given.
                        presenter.uploadHeadImg("",path);
                    }
                } else {
                    ToastUtil.showToast("仅可上传JPG/JPEG/png/bmp格式图片");
                }
                break;
            case RequstSetUserName:
                // Only a non-empty name returned by EditNickNameActivity is sent to the presenter.
                if (data != null && data.hasExtra("PARAM_NICK_NAME")) {
                    String userName = data.getStringExtra("PARAM_NICK_NAME");
                    if (!TextUtils.isEmpty(userName)) {
                        if (presenter != null) {
                            presenter.uploadUserName(userName);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The picker index goes straight to upLoadGender, so index 0 ("男") and index 1 ("女") are the
     * values the model sends as "gender".
     */
    private void showGenderPickView(String curGender) {
        final ArrayList<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");

        OptionsPickerView pvGender = new OptionsPickerView(new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (presenter != null) {
                    presenter.upLoadGender(options1);
                }
            }
        }).setCyclic(false, false, false).setOutSideCancelable(true));
        pvGender.setPicker(genders);
        // The picker only preselects the second entry when the shown gender is "女"; any other
        // text, including "未设置", sets no selection.
        if (curGender.equals("女")) {
            pvGender.setSelectOptions(1);
        }
        pvGender.show();
    }

    private void showWeightPickView(int curWeight) {
        final ArrayList<Integer> weights = new ArrayList<>();
        // The list holds 81 entries, 20 to 100 kg, so an entry's index is its weight minus 20.
        for (int i = 20; i <= 100; i++) {
            weights.add(i);
        }

        // Index 40 is 60 kg. Only weights strictly between 20 and 100 are preselected; for
        // example, 75 kg selects index 55, while 20 or 100 fall back to 60 kg.
        int selectId = 40;
        if (curWeight > 20 && curWeight < 100) {
            selectId = curWeight - 20;
        }

        OptionsPickerView pvWeight = new OptionsPickerView(new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (presenter != null) {
                    // The index is mapped back through the list, so option 55 uploads 75.
                    presenter.upLoadWeight(weights.get(options1));
                }
            }
        }).setCyclic(false, false, false).setOutSideCancelable(true).setLabels("KG", "KG", "KG"));
        pvWeight.setPicker(weights);
        pvWeight.setSelectOptions(selectId);
        pvWeight.show();
    }

    private void showDatePickView() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1910, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        // The picker opens on the stored birthday, or on the fallback date from toDate.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(toDate());

        TimePickerView pvDate = new TimePickerView(new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (presenter != null) {
                    presenter.uploadDate(date);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setLabel("", "", "", "", "", "")
                .setOutSideCancelable(true).setDate(selectedDate).setRangDate(startDate, endDate));
        pvDate.show();
    }

    /**
     * Parses birthdayStr as yyyy-MM-dd, falling back to 1992-01-01 when it is empty. Because the
     * fields are separated by '-', an unpadded value such as "1992-3-5" from the model still
     * parses. If parsing fails, the current date set at the start is returned, since the finally
     * block returns whatever date holds.
     */
    private Date toDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(birthdayStr)) {
                date = sdf.parse(birthdayStr.trim());
            } else {
                date = sdf.parse("1992-01-01");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            return date;
        }
    }
}
