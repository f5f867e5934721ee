/*
 * Edits or adds a patient's details (name, phone, sex, age and three groups of checkable options)
 * and sends them through UserAttrPresenter. The doctor_add_status extra selects add mode with
 * default choices; otherwise fields are filled from a doctor_user_info extra. With is_local_user,
 * the presenter fetches the account's own profile and calls back setOwnAttr. saveNow validates the
 * form, then calls updateAttr when doctor_user_info exists and saveAttr otherwise; on success the
 * presenter calls toUserList, which opens DcAgreementActivity. Option groups travel as
 * comma-separated child indices, written by getChecked and read back by setCheckStatus, while year
 * and month are shared by the date picker, the prefill code and saveNow.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.personattr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.ChangeLineRadioGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UserAttrActivity extends BaseActivity implements UserAttrContract.View {


    private TextView tvSex;
    private TextView tvAge;
    private EditText etName;
    private EditText etPhone;
    private UserAttrPresenter uPresenter;
    private ChangeLineRadioGroup cgSpcialPerson;
    private ChangeLineRadioGroup cgAllergy;
    private ChangeLineRadioGroup cgHistory;
    private CheckBox cbNone;
    /**
     * Set after a history listener forces child 0 on; the none box's listener then takes its else
     * branch on its next change and only clears this flag.
     */
    private boolean isSetCheck;
    /**
     * year and month hold the birth date sent with the form; they stay null until a date is picked
     * or prefilled.
     */
    private String year;
    private String month;
    private String day;
    private View rl_doctor_user_name;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_user;
    }


    @Override
    protected void initData() throws NullPointerException {

    }


    @Override
    protected void initView() {
        initTitle(4,R.string.title_doctor_user_attr, new titleClick() {
            @Override
            public void leftClick() {
                UserAttrActivity.this.finish();
            }

            @Override
            public void rightClick(View v) {
                saveNow();
            }
        },R.string.title_doctor_user_attr_save);
        rl_doctor_user_name=findViewById(R.id.rl_doctor_user_name);
        etName  = (EditText) findViewById(R.id.et_doctor_user_name);
        etPhone  = (EditText) findViewById(R.id.et_doctor_user_phone);
        tvSex = (TextView) findViewById(R.id.tv_doctor_user_sex);
        tvAge = (TextView) findViewById(R.id.tv_doctor_user_age);
        cgSpcialPerson= (ChangeLineRadioGroup) findViewById(R.id.rg_doctor_user_personType);
        cgAllergy = (ChangeLineRadioGroup) findViewById(R.id.rg_doctor_user_allergy);
        cgHistory= (ChangeLineRadioGroup) findViewById(R.id.rg_doctor_user_history);
        cbNone = (CheckBox) cgHistory.findViewById(R.id.doctor_history_none);
        // The save button is the base layout's right title text, so its colour is overridden
        // through titlePLayout.
        TextView saveText= (TextView) titlePLayout.findViewById(R.id.tv_base_right);
        saveText.setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));

        setButtonCheck();
    }

    private void setButtonCheck() {
        // Defaults to false, so without the extra the screen fills its fields from
        // doctor_user_info.
        if(getIntent().getBooleanExtra("doctor_add_status",false)){
            setRightText(R.string.title_doctor_user_attr_save,-1);
            initLayout();
        }else{
            setRightText(R.string.title_doctor_user_attr_confirm,-1);
            initUser();
        }
    }

    private void initUser() {
        UserListBean.Databean data= (UserListBean.Databean) getIntent().getSerializableExtra("doctor_user_info");
        if(data!=null) {
            // A stored sex of "1" shows the female label and anything else the male label; saveNow
            // encodes it back the same way.
            tvSex.setText(data.getSex().equals("1") ? "女" : "男");
            tvAge.setText(data.getAge());
            year=String.valueOf(data.getYear());
            month=String.valueOf(data.getMonth());
            etPhone.setText(data.getPhone());
            // A null category string throws here, and the remaining groups in this block are
            // skipped and left unchecked.
            try {
                setCheckStatus(data.getSpecial().split(","), cgSpcialPerson);
                setCheckStatus(data.getMedical().split(","), cgHistory);
                setCheckStatus(data.getAllergy().split(","), cgAllergy);
            }catch(NullPointerException ne){
            }
            etName.setText(data.getName());
        }
    }

    /**
     * Each comma-separated entry is a child index into group, so "0,2" checks the first and third
     * children. A non-numeric entry checks child 0 instead, and because an empty string splits
     * into one empty entry, "" also checks child 0.
     */
    private void setCheckStatus( String[] arg,ChangeLineRadioGroup group) {
            for (String anArg : arg) {
                try {
                ((CompoundButton)group.getChildAt(Integer.valueOf(anArg))).setChecked(true);
                }catch(NumberFormatException ne){
                    ((CompoundButton)group.getChildAt(0)).setChecked(true);
                }

            }
        }


    @Override
    protected void initListener() {
        tvSex.setOnClickListener(this);
        tvAge.setOnClickListener(this);

        cbNone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the none box clears every other history box unless isSetCheck is set;
                // any other change only resets the flag.
                if (isChecked &&! isSetCheck) {
                    for (int i = 0; cgHistory.getChildCount()>i; i++) {
                        if(cgHistory.getChildAt(i).getId()!=R.id.doctor_history_none)
                        ((CheckBox)cgHistory.getChildAt(i)).setChecked(false);
                    }
                }else{
                    isSetCheck=false;
                }
            }

        });

        // Every history box other than none gets a listener that keeps the group from ending up
        // empty and keeps the none box exclusive.
        for(int i=0;cgHistory.getChildCount()>i;i++){
            if(cgHistory.getChildAt(i).getId()!=R.id.doctor_history_none)
            ((CheckBox)cgHistory.getChildAt(i)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking returns early if another non-none box is still checked; otherwise
                    // child 0 is checked so at least one box stays on.
                    if(!isChecked){
                        for(int i=0;cgHistory.getChildCount()>i;i++){
                            if(cgHistory.getChildAt(i).getId()!=R.id.doctor_history_none&& ((CheckBox)cgHistory.getChildAt(i)).isChecked())
                                return;
                        }
                            ((CheckBox) cgHistory.getChildAt(0)).setChecked(true);
                        isSetCheck=true;
                    }else{
                        // The box was checked, so the none box is unchecked.
                        for(int i=0;cgHistory.getChildCount()>i;i++){
                            if(cgHistory.getChildAt(i).getId()==R.id.doctor_history_none)
                                ((CheckBox)cgHistory.getChildAt(i)).setChecked(false);
                        }
                    }
                }
            });
        }
    }

    private void saveNow() {
        // The checks run in order and stop at the first failure: the name must have at least two
        // characters, NumberUtils.isMobileDefault must accept the phone, and sex and age must no
        // longer show the "必填" placeholder.
        if(etName.length()<2){
            ToastUtil.showToast("请填写真实患者姓名，以便医生能更好地为您服务");
            return;
        }else if(!NumberUtils.isMobileDefault(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }else if(tvSex.getText().toString().equals("必填")){
            ToastUtil.showToast("请选择性别");
            return;
        }else if(tvAge.getText().toString().equals("必填")){
            ToastUtil.showToast("请选择年龄");
            return;
        }

        // The extra is read again here, so edit versus add depends only on whether the screen was
        // started with doctor_user_info.
        UserListBean.Databean data= (UserListBean.Databean) getIntent().getSerializableExtra("doctor_user_info");
        if(data!=null){//编辑患者信息，调用更新接口
            // In edit mode, relationship is forced to "1" for the local user and kept from the
            // stored data otherwise; sex is "0" for the male label and "1" for anything else, and
            // the last argument is always empty.
            uPresenter.updateAttr(data.getFamilyId(),
                    etName.getText().toString(),
                    getIntent().getBooleanExtra("is_local_user",false)?"1":data.getRelationship(),
                    etPhone.getText().toString(),
                    tvSex.getText().equals("男")?"0":"1",
                    year,
                    month,
                    tvAge.getText().toString(),
                    getChecked(cgAllergy),
                    getChecked(cgSpcialPerson),
                    getChecked(cgHistory),""
            );
        }else{//添加患者，调用添加接口
            // Adds with an empty familyId, and relationship "1" for the local user or "0"
            // otherwise.
            uPresenter.saveAttr("",
                    etName.getText().toString(),
                    getIntent().getBooleanExtra("is_local_user",false)?"1":"0",
                    etPhone.getText().toString(),
                    tvSex.getText().equals("男")?"0":"1",
                    year,
                    month,
                    tvAge.getText().toString(),
                    getChecked(cgAllergy),
                    getChecked(cgSpcialPerson),
                    getChecked(cgHistory),""
            );
        }


    }

    /**
     * Joins the indices of checked children with commas, so children 1 and 3 checked gives "1,3",
     * and nothing checked gives "". This is the format setCheckStatus reads back.
     */
    private String getChecked(ChangeLineRadioGroup group) {
        boolean isFirst=true;
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<group.getChildCount();i++){
            if(((CompoundButton)group.getChildAt(i)).isChecked()){
                if(isFirst) {
                    sb.append(i);
                    isFirst=false;
                }else{
                    sb.append(",");
                    sb.append(i);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_doctor_user_sex) {
            KeyBoardUtils.hideSoftInput(this);
            showGenderPickView(tvSex.getText().toString());
        } else if (id == R.id.tv_doctor_user_age) {
            KeyBoardUtils.hideSoftInput(this);
            showDatePickView();
        }
    }


    @Override
    protected void initPresenter() {
       uPresenter=new UserAttrPresenter(this);
        // Only the local user's screen loads the account profile; the result arrives later in
        // setOwnAttr.
        if(getIntent().getBooleanExtra("is_local_user",false))
        uPresenter.getLocalPerson();

    }

    private void showGenderPickView(String g) {

        final ArrayList<String> genders=new ArrayList<String>();
        genders.add("男");
        genders.add("女");
        OptionsPickerView pvGender = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override

            public void onOptionsSelect(int options1, int options2, int options3, View clickView) {
                // options1 is the index into genders, 0 for the first entry.
                tvSex.setText(options1==0?"男":"女");
            }
        })
                .setCancelColor(Color.RED)
                .setSubmitColor(Color.RED)
                .setCyclic(false,false,false)
                .setOutSideCancelable(true)
                .build();
        pvGender.setPicker(genders);

        // Preselects the second option when the current label is female; any other text, including
        // the placeholder, starts on the first.
        if(g.equals("女"))
        pvGender.setSelectOptions(1);
        pvGender.show();

    }

    private void showDatePickView() {


        Calendar startDate=Calendar.getInstance();
        // Calendar months are zero based, so this lower bound is 1 February 1910.
        startDate.set(1910, 1,1);
        Calendar endDate=Calendar.getInstance();
        // The range ends at the current time.
        endDate.setTime(new Date(System.currentTimeMillis()));

        Calendar selectDate=Calendar.getInstance();
        // The picker always opens on the fixed date from toDate, not on the stored birth date.
        selectDate.setTime(toDate());


        TimePickerView pvDate =new TimePickerView.Builder(this,  new TimePickerView.OnTimeSelectListener() {

            @Override

            public void onTimeSelect(Date date, View v) {
                // java.util.Date counts years from 1900 and months from 0, so picking 5 March 1992
                // stores "1992" and "3".
                year=String.valueOf(date.getYear()+1900);
                month=String.valueOf(date.getMonth()+1);
                day=String.valueOf(date.getDate());

                tvAge.setText(age(date));
            }

        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("","","","","","")
                .setOutSideCancelable(true)
                .setDate(selectDate)
                .setCancelColor(Color.RED)
                .setSubmitColor(Color.RED)
                .setRangDate(startDate,endDate)
                .build();

        pvDate.show();
    }



    /**
     * Starts as the current time and is replaced by the parsed fixed date; if parsing failed, the
     * current time would be returned.
     */
    private Date toDate(){
        Date date=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            date =  sdf.parse("1992-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 由出生日期获得年龄 date 获取到的日期
     */
    private String age(Date date) {
        String age="";
        long longAge;
        long now = System.currentTimeMillis();
        long time = date.getTime();
        // Milliseconds are turned into days and divided by 365 with integer division, so leap days
        // are ignored and the result is truncated: a date 400 days ago gives 400/365 = 1.
        longAge=(now-time)/60/60/24/365/1000;
        age=longAge+"";
        //返回年龄
        return age;
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }


    /**
     * Returns null when dateStr cannot be parsed.
     */
    private Date getDate(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void setOwnAttr(PersonalInfoModel personInfo) {
        PersonalInfoModel.DataBean data = personInfo.getData();
        // The profile's year and month are Doubles, so 1992.0 becomes "1992".
        year=""+((Double) data.getYear()).intValue();
        month=""+((Double) data.getMonth()).intValue();
        // A year of -1 shows age 18 without parsing a date. Otherwise the day is appended, and
        // because SimpleDateFormat accepts one-digit fields, "1992-3-5" parses as 5 March 1992.
        if("-1".equals(year))
            tvAge.setText("18");
        else
        tvAge.setText(age(getDate(year+"-"+month+"-"+((Double) data.getDay()).intValue())));
        // Default choices are applied before the fields are filled, and the phone comes from
        // AccountManager rather than the profile.
        initLayout();
        etPhone.setText(AccountManager.getInstance().getMobile());
        // Caps the name at 100 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(100)};
        etName.setFilters(filters); //限制最大输入长度
        etName.setText(personInfo.getData().getUserName());
        tvSex.setText(personInfo.getData().getGender().equals("1")?"女":"男");

    }

    /**
     * Checks the none history box and the first child of the allergy and person-type groups.
     */
    private void initLayout() {
        ((CheckBox) cgHistory.findViewById(R.id.doctor_history_none)).setChecked(true);
        ((RadioButton) cgAllergy.getChildAt(0)).setChecked(true);
        ((RadioButton) cgSpcialPerson.getChildAt(0)).setChecked(true);

    }

    @Override
    public void toUserList() {
        // The family id is passed on only in edit mode; in add mode it is an empty string.
        UserListBean.Databean data= (UserListBean.Databean) getIntent().getSerializableExtra("doctor_user_info");
        Intent intent = new Intent(UserAttrActivity.this, DcAgreementActivity.class).putExtra("doctor_info", getIntent().getSerializableExtra("doctor_info"))
                .putExtra("doctor_user_name", etName.getText().toString());
                intent.putExtra("family_id", data!=null?data.getFamilyId():"");
        startActivity(intent);
        // Finishing removes this form so Back from the agreement screen does not return to it.
        finish();
    }

}
