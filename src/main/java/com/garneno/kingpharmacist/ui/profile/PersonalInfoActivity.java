/*
 * Shows the member's profile (nickname, gender, birthday and avatar) and lets each be edited.
 * onCreate builds the presenter and starts a load whose result arrives in bindData, or in
 * netErrerShow on failure. Tapping a row does one of three things: it opens an editor screen for a
 * result, opens a date picker, or opens the photo popup. Nickname and gender replies are written
 * both to the labels and to the presenter's cached member bean. Birthday and avatar changes are
 * sent through the presenter's setInfo and reach the screen only in its success callback.
 * birthdayStr is shared: bindData sets it, toDate reads it to seed the picker, and success
 * callbacks overwrite it.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretec.config.Constant;
import com.ixretec.pojo.StepPersAttrBean;
import com.bumptech.glide.Glide;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.mvpbase.BaseView;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.chat.GlideCircleTransform;
import com.garneno.widgetmodule.widget.GetPhotoPopupWindow;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 个人信息
 */

public class PersonalInfoActivity extends BaseActivity implements BaseView, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Request codes for the editor screens; onActivityResult matches them as the literals 161 and
     * 162.
     */
    private final int RequstSetGender = 161;
    private final int RequstSetUserName = 162;

    private PersonalInfoPrsenter personalInfoPrsenter;
    private TextView tv_UserName,tv_gender,tv_birthday;
    private View v_headImg, v_UserName,v_gender,v_birthday,v_errerImg,v_content;
    private ImageView iv_handImg;
    private GetPhotoPopupWindow getPhotoPopupWindow;
    /**
     * Current birthday text: "null" when the server flags no birthday, empty when a part is zero,
     * otherwise an unpadded date such as "1990-5-3".
     */
    private String birthdayStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacys_personal_information);
        personalInfoPrsenter = new PersonalInfoPrsenter(this);
        setTitle("个人信息");

        // back comes from BaseActivity; its tap is handled in onClick like the rows.
        back.setOnClickListener(this);
        initView();
        // Asynchronous; the response later lands in bindData or netErrerShow.
        personalInfoPrsenter.getPersonalInfo();
        // The popup is given Constant.saveDir for its photos. File.mkdir creates only the last
        // directory level, so the parent must already exist.
        getPhotoPopupWindow = new GetPhotoPopupWindow(this, Constant.saveDir);
        File dir = new File(Constant.saveDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    private void initView() {
        tv_UserName = (TextView) findViewById(R.id.tv_username);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        v_headImg = findViewById(R.id.rl_mine_head);
        v_UserName = findViewById(R.id.rl_mine_username);
        v_gender = findViewById(R.id.rl_mine_gender);
        v_birthday = findViewById(R.id.rl_mine_birthday);
        v_errerImg = findViewById(R.id.error_img);
        v_content = findViewById(R.id.ll_content);

        iv_handImg = (ImageView) findViewById(R.id.iv_mine_head);
        v_errerImg.setOnClickListener(this);
        v_birthday.setOnClickListener(this);
        v_headImg.setOnClickListener(this);
        v_gender.setOnClickListener(this);
        v_UserName.setOnClickListener(this);
    }

    /**
     * 网络错误显示
     */
    public void netErrerShow(){
        // Hiding the content is also what lets a tap on the error image retry, since onClick only
        // refetches while the content is GONE.
        this.v_content.setVisibility(View.GONE);
    }

    public void bindData(StepPersAttrBean.DataBean.MemberDetailsBean memberDetailsBean){
        // Made visible again after a successful retry. Empty names or genders leave the label's
        // existing text.
        this.v_content.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(memberDetailsBean.getUserName())){
            tv_UserName.setText(memberDetailsBean.getUserName());
        }
        if(!TextUtils.isEmpty(memberDetailsBean.getGenderName())){
            tv_gender.setText(memberDetailsBean.getGenderName());
        }

        birthdayStr = personalInfoPrsenter.
                getPModel().getBirthDayStr(memberDetailsBean);
        // Only the "null" marker shows the placeholder string; an empty result from a zero part
        // sets an empty label.
        if(birthdayStr.equals("null")){
            tv_birthday.setText(getResources()
                    .getString(R.string.init_birthday));
        }else {
            tv_birthday.setText(birthdayStr);
        }
        if(!TextUtils.isEmpty(memberDetailsBean.getHeadImg())){
            // headImg is a path appended to IMAGE_DOMAIN and drawn circle-cropped, with the
            // default avatar shown while it loads.
            Glide.with(this)
                    .load(Urls.IMAGE_DOMAIN+memberDetailsBean.getHeadImg())
                    .placeholder(R.drawable.ic_avatar)
                    .dontAnimate()
                    .dontAnimate()
                    .bitmapTransform(new GlideCircleTransform(this))
                    .into(iv_handImg);
        }
    }
    /**
     * Opens a picker at the stored birthday. On "完成" it sends the picked date with the month made
     * 1-based, and updates the cached bean and label once the server accepts. For example,
     * choosing May gives getMonth() 4, which is sent and stored as 5.
     */
    private void setBirthday(){
        Context context = this;
        final  Calendar c = Calendar.getInstance();
        c.setTime(toDate(birthdayStr));
        // On API 21 and up the dialog gets the Holo light dialog theme instead of the activity's
        // theme.
        if (Build.VERSION.SDK_INT >= 21) {
            context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        }
        // No date listener is passed because the positive button is replaced below and reads the
        // picker directly.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                DatePicker datePicker = datePickerDialog.getDatePicker();

                final int year = datePicker.getYear();
                final int monthOfYear = datePicker.getMonth();
                final int dayOfMonth = datePicker.getDayOfMonth();
                HashMap<String,Object> paraData = new HashMap<>();
                paraData.put("year",year);
                paraData.put("month",(monthOfYear+1));
                paraData.put("day",dayOfMonth);
                personalInfoPrsenter.setInfo(paraData, new PersonalInfoPrsenter.ChangeDataCallBack() {
                    @Override
                    public void onSucc(StepPersAttrBean.DataBean.MemberDetailsBean memberDetailsBean) {
                        // Patches the presenter's cached bean in place, so later reads of the
                        // model see the new date.
                        memberDetailsBean.setDay(dayOfMonth);
                        memberDetailsBean.setMonth(monthOfYear+1);
                        memberDetailsBean.setYear(year);
                        // Unpadded, matching getBirthDayStr; toDate still parses a value such as
                        // "2001-3-9", because SimpleDateFormat ignores field width when parsing
                        // separated numbers.
                        birthdayStr = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        tv_birthday.setText(birthdayStr);
                    }
                });
            }
        });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.show();
    }

    /**
     * Parses the birthdayStr field rather than its parameter. An empty value gives 1992-01-01. A
     * value that fails to parse, such as "null", leaves the current date and time.
     */
    private Date toDate(String data){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            try {
                if(!TextUtils.isEmpty(birthdayStr)){
                    date = sdf.parse(birthdayStr.trim());
                }else {
                    date = sdf.parse("1992-01-01");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // 任何其他异常都返回当前已有的日期
        }
        return date;
    }
    /**
     * True on Samsung devices running API 21 or 22.
     */
    private static boolean isBrokenSamsungDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                isBetweenAndroidVersions(
                        Build.VERSION_CODES.LOLLIPOP,
                        Build.VERSION_CODES.LOLLIPOP_MR1);
    }
    /**
     * Both bounds are inclusive.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Called by the presenter after an avatar upload is accepted, with the rotated, downsampled
     * bitmap.
     */
    public void setBitmapToImg(Bitmap bitmapToImg){
        iv_handImg.setImageBitmap(bitmapToImg);
    }
    @Override
    public WeakReference<Activity> getViewAct() {
        // A new weak reference on each call, so holding it does not keep the activity reachable.
        return new WeakReference<>(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Same result as the system back key in onBackPressed.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.error_img:
                // Retries only after a failed load has hidden the content; a tap while the content
                // is shown does nothing.
                if(v_content != null
                        && v_content.getVisibility() == View.GONE){
                    personalInfoPrsenter.getPersonalInfo();
                }
                break;
            case R.id.rl_mine_head:
                // The popup covers the screen and is anchored at the bottom of the root view. Its
                // camera and gallery results are handled in onActivityResult under 241 and 242.
                getPhotoPopupWindow.initPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                getPhotoPopupWindow.toShowWindow(findViewById(R.id.ll_root_view), Gravity.BOTTOM);
                break;
            case R.id.rl_mine_username:
                Intent intent = new Intent(PersonalInfoActivity.this, EditNickNameActivity.class);
                // The editor's reply is read back from the same PARAM_NICK_NAME key in
                // onActivityResult.
                intent.putExtra("PARAM_NICK_NAME",tv_UserName.getText().toString());
                startActivityForResult(intent,RequstSetUserName);
                break;
            case R.id.rl_mine_gender:
                Intent intentSetGender = new Intent(PersonalInfoActivity.this, SetGenderActivity.class);
                intentSetGender.putExtra("PARAM_GENDER",tv_gender.getText().toString());
                startActivityForResult(intentSetGender,RequstSetGender);
                break;
            case R.id.rl_mine_birthday:
                setBirthday();
                break;
        }
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        HashMap<String,Object> paraData = new HashMap<>();
        paraData.put("year",year);
        paraData.put("month",(monthOfYear+1));
        paraData.put("day",dayOfMonth);
        personalInfoPrsenter.setInfo(paraData, new PersonalInfoPrsenter.ChangeDataCallBack() {
            @Override
            public void onSucc(StepPersAttrBean.DataBean.MemberDetailsBean memberDetailsBean) {
                memberDetailsBean.setDay(dayOfMonth);
                memberDetailsBean.setMonth(monthOfYear);
                memberDetailsBean.setYear(year);
                birthdayStr = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                tv_birthday.setText(birthdayStr);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Must come before super, which finishes the activity, so the result is delivered.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked. Each case acts only when its extra, returned data or file
        // is present.
        switch (requestCode){
            // Only "男" and "女" are accepted, stored in the model as 0 and 1; any other value
            // changes nothing.
            case 161:
                if(data != null && data.hasExtra("PARAM_GENDER")){
                    String gender = data.getStringExtra("PARAM_GENDER");
                    if(!TextUtils.isEmpty(gender)){
                        if(gender.equals("男")){
                            tv_gender.setText(gender);
                            personalInfoPrsenter
                                    .getPModel().
                                    getStepPersAttrBean().getData().
                                    getMemberDetails().setGender(0);
                        }else if(gender.equals("女")){
                            tv_gender.setText(gender);
                            personalInfoPrsenter.
                                    getPModel().
                                    getStepPersAttrBean().getData().
                                    getMemberDetails().setGender(1);
                        }
                    }
                }
                break;
            // Nickname reply: a non-empty name updates both the label and the cached bean, and an
            // empty one is ignored.
            case 162:
                if(data != null && data.hasExtra("PARAM_NICK_NAME")){
                    String userName = data.getStringExtra("PARAM_NICK_NAME");
                    if(!TextUtils.isEmpty(userName)){
                        tv_UserName.setText(userName);
                        personalInfoPrsenter.getPModel().getStepPersAttrBean().getData().
                                getMemberDetails().setUserName(userName);
                    }
                }
                break;
            // Camera path: the popup's own file path is used. A missing file returns early and
            // skips super.onActivityResult.
            case 241:
                if (!TextUtils.isEmpty(getPhotoPopupWindow.getPicPath())) {
                    String picPath = getPhotoPopupWindow.getPicPath();
                    File tFile = new File(picPath);
                    if (tFile.exists()){
                        personalInfoPrsenter.setHeadImg(picPath);
                    }else {
                        return;
                    }
                }
                break;
            // Gallery path: the picture's path is resolved from the returned intent.
            case 242:
                if (data != null) {
                    String picPath =getPhotoPopupWindow.getUrls(data);
                    if (!TextUtils.isEmpty(picPath)) {
                        personalInfoPrsenter.setHeadImg(picPath);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
