/*
 * Lets the user enter a blood-pressure reading (systolic, diastolic and pulse) by dragging three
 * ruler views, pick the measurement time, and upload the reading through OmronService. initView
 * looks up the views and calls init, which reads the fromGame extra, stamps the current time,
 * attaches ruler listeners that copy each value into a text view, and applies defaults from the
 * inherited data field. Saving calls fetchData, which builds the upload from those text views
 * rather than from the rulers. A successful upload returns the reading to the caller. The pending
 * upload is kept in uploadDisposable so that onDestroy can dispose it.
 */
package com.garneno.kingpharmacist.healthcare.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.healthcare.BloodMeasureResult;
import com.garneno.kingpharmacist.healthcare.JZTRulerView;
import com.garneno.kingpharmacist.healthcare.OmronBloodPressureUploadInput;
import com.garneno.kingpharmacist.healthcare.OmronBloodPressureUploadResult;
import com.garneno.kingpharmacist.healthcare.OmronService;
import com.garneno.kingpharmacist.healthcare.PickerViewUtil;
import com.garneno.kingpharmacist.healthcare.RecordInputDefaultData;
import com.bigkoo.pickerview.TimePickerView;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.Conv;
import com.garneno.support.utils.NumberUtils;
import com.garneno.support.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The type argument RecordInputDefaultData is the type of the inherited data field, whose
 * pressures and heart rate seed the rulers.
 */
public class WriteXyIndexDataActivity extends WriteIndexDataActivity<RecordInputDefaultData>{
    ImageView iv_back;
    TextView tv_date,
            tv_type1,
            tv_type2,
            tv_type3,
            tv_type_num1,
            tv_type_num2,
            tv_type_num3;

    /**
     * Each ruler drives its own tv_type_numN through the listeners in initRuler, and fetchData
     * parses those texts, so a ruler's value reaches the upload only through its text view.
     */
    JZTRulerView ruler_view_v1/*收缩压*/,ruler_view_v2/*舒张压*/,ruler_view_v3/*脉搏*/;
    /**
     * Holds -1 when the "fromGame" extra is absent; the value 1 hides the back arrow and disables
     * time selection.
     */
    private int fromGame;
    /**
     * Kept so onDestroy can dispose a pending upload, which stops its callbacks from calling
     * setResult or finish on a destroyed activity.
     */
    private Disposable uploadDisposable;

    @Override
    protected int setContentLayout() {
        return R.layout.write_xy_index_data;
    }

    @Override
    protected void initView() {
        tv_date= (TextView)findViewById(R.id.tv_date);

        tv_type1= (TextView)findViewById(R.id.tv_type1);
        tv_type_num1= (TextView)findViewById(R.id.tv_type_num1);
        ruler_view_v1 = (JZTRulerView)findViewById(R.id.ruler_view_v1);

        tv_type2= (TextView)findViewById(R.id.tv_type2);
        tv_type_num2= (TextView)findViewById(R.id.tv_type_num2);
        ruler_view_v2 = (JZTRulerView)findViewById(R.id.ruler_view_v2);

        tv_type3= (TextView)findViewById(R.id.tv_type3);
        tv_type_num3= (TextView)findViewById(R.id.tv_type_num3);
        ruler_view_v3 = (JZTRulerView)findViewById(R.id.ruler_view_v3);
        iv_back= (ImageView)findViewById(R.id.iv_back);

        // init must run after every findViewById above, because it uses iv_back, tv_date and all
        // three rulers.
        init();
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected void initListener() {
        // Each touch handler returns false, so the touch is not consumed and the ruler still
        // handles the drag; the handler only recolours the labels.
        ruler_view_v1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return toucheRuler_view_v1();
            }
        });

        ruler_view_v2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return toucheRuler_view_v2();
            }
        });

        ruler_view_v3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return toucheRuler_view_v3();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });
        findViewById(R.id.rl_choose_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickChooseTime();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }

    protected void init(){
       fromGame= getIntent().getIntExtra("fromGame",-1);
       if(1==fromGame){
           iv_back.setVisibility(View.INVISIBLE);
       }else{
           iv_back.setVisibility(View.VISIBLE);
       }
        // The time is formatted to the minute with "yyyy-MM-dd HH:mm", the same pattern
        // clickChooseTime uses to parse this text back, so the two patterns must stay identical.
        tv_date.setText(new DateTime().plusMillis(-1).toString("yyyy-MM-dd HH:mm"));
        initRuler();
        handleDefaultValues();
    }

    void initRuler(){
        ruler_view_v1.setValueChangeListener(new JZTRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The ruler's own decimal format sets the displayed precision, and fetchData later
                // parses this exact string with Conv.NI.
                tv_type_num1.setText(NumberUtils.getShowFloat(value,ruler_view_v1.getDecimalFormat()));
            }
        });
        ruler_view_v2.setValueChangeListener(new JZTRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tv_type_num2.setText(NumberUtils.getShowFloat(value,ruler_view_v2.getDecimalFormat()));
            }
        });
        ruler_view_v3.setValueChangeListener(new JZTRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tv_type_num3.setText(NumberUtils.getShowFloat(value,ruler_view_v3.getDecimalFormat()));
            }
        });
    }

    private void handleDefaultValues() {
        if (data != null){

            // Only positive values move a ruler; for example a systolic of "120" sets ruler one to
            // 120, while 0 or a negative value leaves it at its current position.
            float f = Conv.NDFloat(data.getSystolicPressure());
            if (f > 0F)
                ruler_view_v1.setValue(f);
            f = Conv.NDFloat(data.getDiastolicPressure());
            if (f > 0F)
                ruler_view_v2.setValue(f);
            f = Conv.NDFloat(data.getHeartRate());
            if (f > 0F)
                ruler_view_v3.setValue(f);
        }
    }

    private void fetchData() {
       String dateTime=tv_date.getText().toString();
       // A future time is rejected before the dialog is shown or any request is built, so the user
       // can correct the date and save again.
       if(isAfterNow(dateTime)){
           ToastUtil.showToast("日期输入错误,不能大于当前时间");
       }else{
           showDialog(false);
           final BloodMeasureResult bloodMeasureResult=new BloodMeasureResult();
           // The numbers come from the displayed text, so they match whatever the last ruler
           // callback or default wrote there.
           bloodMeasureResult.pressure_systolic = Conv.NI(tv_type_num1.getText().toString());
           bloodMeasureResult.pressure_diastolic = Conv.NI(tv_type_num2.getText().toString());
           bloodMeasureResult.pulse_rate = Conv.NI(tv_type_num3.getText().toString());
           OmronBloodPressureUploadInput bloodPressureUploadInput = new OmronBloodPressureUploadInput();
           bloodPressureUploadInput.deviceDigitalId = "-1";
           // Systolic and diastolic are sent as strings by concatenation (120 becomes "120"),
           // while heart is passed as the int itself.
           bloodPressureUploadInput.diastolic = "" + bloodMeasureResult.pressure_diastolic;
           bloodPressureUploadInput.systolic = "" + bloodMeasureResult.pressure_systolic;
           bloodPressureUploadInput.heart = bloodMeasureResult.pulse_rate;
           bloodPressureUploadInput.openId = AccountManager.getInstance().getUcenterMemberId();
           bloodPressureUploadInput.measureAt = getDateTime(dateTime);
           HttpUtils.getInstance();
           OmronService service = HttpUtils.getOmronRetrofit().create(OmronService.class);
           // The request runs on the io scheduler and its results arrive on the main thread,
           // because both callbacks touch views and may finish the activity.
           uploadDisposable = service.uploadBloodPressureData(bloodPressureUploadInput)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Consumer<OmronBloodPressureUploadResult>() {
                       @Override
                       public void accept(OmronBloodPressureUploadResult bloodPressureUploadResult) throws Exception {
                           // On success the reading is returned under "pressureData" with
                           // RESULT_FIRST_USER, so the caller has to check for that result code.
                           if (bloodPressureUploadResult.isSuccess()) {
                               Intent intent=new Intent();
                               intent.putExtra("pressureData",bloodMeasureResult);
                               setResult(RESULT_FIRST_USER,intent);
                               finish();
                           } else {
                              // A rejected upload keeps the screen open and removes the dialog, so
                              // the user can press save again.
                              ToastUtil.showToast("数据上传失败");
                              delDialog();
                           }
                       }
                   }, new Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable throwable) throws Exception {
                           // A transport or other error in the stream takes the same path as a
                           // rejected upload.
                           ToastUtil.showToast("数据上传失败");
                           delDialog();
                       }
                   });

       }
    }


    /**
     * The label and value turn red to mark a field the user has touched; nothing shown here resets
     * the colour. Returning false leaves the event to the ruler.
     */
    boolean toucheRuler_view_v1(){
        tv_type1.setTextColor(getResources().getColor(R.color.red_ff344d));
        tv_type_num1.setTextColor(getResources().getColor(R.color.red_ff344d));
        return false;
    }

    boolean toucheRuler_view_v2(){
        tv_type2.setTextColor(getResources().getColor(R.color.red_ff344d));
        tv_type_num2.setTextColor(getResources().getColor(R.color.red_ff344d));
        return false;
    }

    boolean toucheRuler_view_v3(){
        tv_type3.setTextColor(getResources().getColor(R.color.red_ff344d));
        tv_type_num3.setTextColor(getResources().getColor(R.color.red_ff344d));
        return false;
    }

    void clickChooseTime(){
        // When fromGame is 1 the time cannot be changed and keeps the value stamped in init.
        if(1!=fromGame){
        PickerViewUtil.showTimePickerView(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_date.setText(getTime(date)+"");
            }
        },DateTime.parse(tv_date.getText().toString(),DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")).toDate());
        }
    }
}
