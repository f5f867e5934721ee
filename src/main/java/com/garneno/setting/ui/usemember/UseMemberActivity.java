/*
 * Shows a form for adding or editing a person's record: name, sex, birthday, mobile number and a
 * default flag. initData reads an optional record from the launching Intent, and initView fills
 * the form from it. Pressing commit runs the checks in onClick and then calls updateAttr when a
 * record was passed in, or saveAttr when none was. Both methods build the same parameter map and
 * send it through the Retrofit DoctorHttpApi. On success they set RESULT_OK and close the screen.
 * The birthday is chosen in a TimePickerView and shown as year-month-day; a time of " 00:00:00" is
 * added only when it is sent.
 */
package com.garneno.setting.ui.usemember;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.http.api.doctor_api.UserModel;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.NumberUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UseMemberActivity extends BaseActivity {

    /**
     * Built once per activity from the shared Retrofit instance; both the create and the update
     * request go through it.
     */
    private DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
    private TextView tv_des;
    private EditText et_name;
    private EditText et_phone;
    private TextView tv_birthday;
    private View btn_commit;
    private RadioButton rb_man, rb_woman;
    private SwitchButton sb_defaut;


    /**
     * A non-null value puts the screen in edit mode and null puts it in create mode; it is set
     * only in initData, and initView reads it when filling the form.
     */
    private UserListBean.Databean bean;

    @Override
    protected void initData() throws NullPointerException {
        // The extra is read twice, and the second read is cast; an object of another type stored
        // under this key would throw ClassCastException.
        if (getIntent().getSerializableExtra("UserListBean") != null) {
            bean = (UserListBean.Databean) getIntent().getSerializableExtra("UserListBean");
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_edit_use_member;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_use_member);


        tv_des = (TextView) findViewById(R.id.tv_des);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        sb_defaut = (SwitchButton) findViewById(R.id.sb_defaut);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        rb_woman = (RadioButton) findViewById(R.id.rb_woman);
        btn_commit = findViewById(R.id.btn_commit);
        tv_des.setText(Html.fromHtml(getResources().getString(R.string.use_member_tips)));

        if (bean != null) {
            et_name.setText(bean.getName());
            et_phone.setText(bean.getPhone());
            String bStr = bean.getBirthday();
            // Keeps only the date part, e.g. "1990-05-03 00:00:00" becomes "1990-05-03", which
            // toDate can parse and the save methods extend again.
            if (bStr != null && bStr.length() > 10) {
                bStr = bStr.substring(0, 10);
            }
            tv_birthday.setText(bStr);
            // Only "1" checks the male button; any other value, including null, checks the female
            // one, so an edited record always has a sex selected.
            if ("1".equals(bean.getSex())) {
                rb_man.setChecked(true);
            } else {
                rb_woman.setChecked(true);
            }
            sb_defaut.setChecked(bean.isDefault());
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {
        btn_commit.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        sb_defaut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch's back colour follows its checked state on each toggle.
                sb_defaut.setBackColorRes(isChecked ? R.color.base_color_price : R.color.base_color_edit_hint_text);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_birthday) {
            // Hides the keyboard before the picker opens so it does not cover the picker.
            KeyBoardUtils.hideSoftInput(this);
            showDatePickView();
        } else if (i == R.id.btn_commit) {
            // The checks run in this order, and the first one that fails shows its toast and
            // returns without sending a request.
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                ToastUtil.showToast("请输入用药人真实姓名");
                return;
            }
            // Only create mode can reach this with neither button checked, since edit mode always
            // checks one in initView.
            if (!rb_man.isChecked() && !rb_woman.isChecked()) {
                ToastUtil.showToast("请选择用药人性别");
                return;
            }
            // An empty field or the placeholder text both count as no date chosen.
            if (TextUtils.isEmpty(tv_birthday.getText().toString()) || "请选择".equals(tv_birthday.getText().toString())) {
                ToastUtil.showToast("请选择出生日期");
                return;
            }
            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                ToastUtil.showToast("请输入手机号码");
                return;
            }

            // An empty number fails the check above; a non-empty one is then format-checked by
            // NumberUtils.isMobile.
            if (!NumberUtils.isMobile(et_phone.getText().toString())) {
                ToastUtil.showToast("请输入正确手机号码");
                return;
            }

            // Relationship is always sent as "99", and sex as "0" for female and "1" otherwise,
            // matching how initView reads it back; create mode sends an empty familyId.
            if (bean != null) {
                updateAttr(bean.getFamilyId(), et_name.getText().toString(), "99", et_phone.getText().toString(), rb_woman.isChecked() ? "0" : "1", tv_birthday.getText().toString());
            } else {
                saveAttr("", et_name.getText().toString(), "99", et_phone.getText().toString(), rb_woman.isChecked() ? "0" : "1", tv_birthday.getText().toString());
            }
        }
    }

    private void showDatePickView() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so 1 is February: the range runs from 1 Feb 1910 to 1 Feb
        // 2100, keeping the current time of day.
        startDate.set(1910, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens on the date in the field, on 1992-01-01 when the field is empty, or on
        // today when the text does not parse.
        selectedDate.setTime(toDate());
        //时间选择器
        TimePickerView pvDate = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // One is added because Calendar.MONTH starts at zero, and nothing is zero-padded,
                // e.g. 3 May 1990 gives "1990-5-3"; the "yyyy-MM-dd" parser in toDate still reads
                // this form.
                tv_birthday.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setOutSideCancelable(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        pvDate.show();
    }

    private Date toDate() {
        // Starts as the current time, so this is the value returned when parsing throws.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(tv_birthday.getText())) {
                date = sdf.parse(tv_birthday.getText().toString().trim());
            } else {
                date = sdf.parse("1992-01-01");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back whichever date was set by this point.
            return date;
        }
    }

    /**
     * Creates a new record and, on success, returns its server-assigned id to the caller.
     */
    void saveAttr(String familyId, String name, String relationship, String mobile, String sex, String birthday) {
        HashMap<String, String> map = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("familyId", familyId);
        map.put("userName", name);
        map.put("relationship", relationship);
        map.put("mobile", mobile);
        map.put("sex", sex);
        // The form holds only a date, so midnight is appended to form a date-time value.
        map.put("birthday", birthday + " 00:00:00");
        // The default flag is read from the switch when the request is built, as "1" or "0".
        map.put("isDefault", sb_defaut.isChecked()?"1":"0");
        Call<UserModel> call = api.saveAttr(map);
        call.enqueue(new JztNetCallback<UserModel>().setJztNetExecute(new JztNetExecute<UserModel>() {

            @Override
            public void onSuccess(Call call, Response<UserModel> response, int flag) throws Exception {
                // The new record's familyId goes back in the result Intent before the screen
                // closes.
                setResult(RESULT_OK,new Intent().putExtra("familyId",response.body().getData().getFamilyId()));
                finish();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // The screen stays open, so the user can press commit again.
                ToastUtil.showToast("保存失败");
            }

            @Override
            public void onSpecial(Response<UserModel> response, int type, int flag) {
                // Shows the message the server put in the response body.
                ToastUtil.showToast(response.body().getMsg());
            }
        }).setHideToast(true).build());
    }

    /**
     * Same map as saveAttr, but familyId comes from the edited record, and success returns
     * RESULT_OK with no extras.
     */
    void updateAttr(String familyId, String name, String relationship, String mobile, String sex, String birthday) {
        HashMap<String, String> map = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("familyId", familyId);
        map.put("userName", name);
        map.put("relationship", relationship);
        map.put("mobile", mobile);
        map.put("sex", sex);
        map.put("birthday", birthday + " 00:00:00");
        map.put("isDefault",sb_defaut.isChecked()?"1":"0");
        Call<EmptyDataModel> call = api.updateAttr(map);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {

            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                ToastUtil.showToast("保存失败");
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                ToastUtil.showToast(response.body().getMsg());
            }
        }).setHideToast(true).build());
    }

}
