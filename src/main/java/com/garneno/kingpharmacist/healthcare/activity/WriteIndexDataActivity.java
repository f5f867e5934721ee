/*
 * Abstract base for entry screens that carry a Parcelable payload of type K: onCreate takes it
 * from the "data" extra, finish plays a hold/close transition, and helpers check and convert times
 * in yyyy-MM-dd HH:mm form.
 */
package com.garneno.kingpharmacist.healthcare.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * -个人体征录入（注意数据Parcelable）
 */
public abstract class WriteIndexDataActivity<K extends Parcelable> extends BaseActivity {
    protected String healthAccount;
    protected K data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so code that the base class runs during creation already
        // sees it; null when the extra is absent.
        data = getIntent().getParcelableExtra("data");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_close);
    }

    /**
     * 录入时间不能晚于当前时间
     *
     * @param startDate 录入时间，格式 yyyy-MM-dd HH:mm
     * @return 是否晚于当前时间，为空或无法解析时返回 true
     */
    protected boolean isAfterNow(String startDate) {
        // Starts true, so empty or unparseable input counts as later than now and is rejected
        // wherever future times are rejected.
        boolean isAfter = true;
        if (!TextUtils.isEmpty(startDate)) {
            try {
                DateTime time1 = DateTime.parse(startDate, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"));
                isAfter = time1.isAfterNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAfter;
    }

    protected String getTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

    /**
     * 格式化时间
     *
     * @param datetime String
     * @return String
     */
    protected String getDateTime(String datetime) {
        // Throws IllegalArgumentException when the input does not match the pattern; seconds come
        // out as :00 because the parsed pattern has none.
        DateTime dateTime = DateTime.parse(datetime, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"));
        return dateTime.toString("yyyy-MM-dd HH:mm:ss");
    }

}
