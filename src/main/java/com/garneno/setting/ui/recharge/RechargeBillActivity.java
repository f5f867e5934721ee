/*
 * Shows the account's bill for one month. The selected month lives as "yyyy-MM" text in tv_month,
 * and that text is both what the user sees and the queryTime sent to the server. initView fills it
 * with the current month and loads, the month picker rewrites it and reloads, and the retry click
 * on the default layout reloads with whatever it holds. Each response either swaps in a new
 * BillListAdapter or switches the default layout to an empty, network-error or service-error
 * state.
 */
package com.garneno.setting.ui.recharge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.recharge_api.RechargeBillBean;
import com.garneno.support.http.api.recharge_api.RechargeHttpApi;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeBillActivity extends BaseActivity {

    private TextView tv_month;
    private RecyclerView rc_list;
    private DefaultLayout layout_def;

    /**
     * Retrofit service built once per activity instance from the shared HttpUtils client.
     */
    RechargeHttpApi rechargeHttpApi = HttpUtils.getInstance().getRetrofit().create(RechargeHttpApi.class);

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_recharge_bill;
    }

    @Override
    protected void initView() {
        tv_month = (TextView) findViewById(R.id.tv_month);
        rc_list = (RecyclerView) findViewById(R.id.rc_list);
        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
        // Retry from any empty or error state re-requests the month currently in tv_month.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                getBill();
            }
        });
        initTitle(2, R.string.title_recharge_bill);
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero based, so one is added and single digits are padded: MONTH 2
        // gives "3", which becomes "03".
        String month = cal.get(Calendar.YEAR) + "-";
        if ((cal.get(Calendar.MONTH) + 1 + "").length() == 1) {
            month += ("0" + (cal.get(Calendar.MONTH) + 1));
        } else {
            month += (cal.get(Calendar.MONTH) + 1);
        }
        // The month must be set before getBill, which reads it for the query.
        tv_month.setText(month);
        getBill();
    }

    @Override
    protected void initListener() {
        tv_month.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_month) {
            showDatePickView();
        }
    }


    /**
     * Turns the shown month into the first day of that month for the picker's initial position.
     * Empty text maps to a fixed fallback date, and a parse failure leaves d as the current time,
     * which the finally block returns.
     */
    private Date toDate() {
        Date d = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(tv_month.getText().toString())) {
                d = format.parse(tv_month.getText().toString().trim() + "-01");
            } else {
                d = format.parse("1992-01-01");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            return d;
        }
    }

    private void showDatePickView() {

        Calendar startDate = Calendar.getInstance();
        // Picker range runs from a lower bound in 1910 up to the first day of the current month,
        // so future months can't be chosen.
        startDate.set(1910, 1, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        endDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(toDate());

        TimePickerView pvDate = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Date.toString ends with the four-digit year, so the last four characters give
                // the year; getMonth is zero based and padded the same way as in initView.
                String month = date.toString().substring(date.toString().length() - 4) + "-";
                if ((date.getMonth() + 1 + "").length() == 1) {
                    month += ("0" + (date.getMonth() + 1));
                } else {
                    month += (date.getMonth() + 1);
                }
                tv_month.setText(month);
                getBill();
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH)
                .setLabel("", "", "", "", "", "")
                .setOutSideCancelable(true)
                .setRangDate(startDate, endDate)
                .setDate(cal2)
                .build();

        pvDate.show();
    }

    public void getBill() {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("queryTime", tv_month.getText().toString());
        // Every path of the callback calls delDialog to close the dialog opened by showDialog
        // above.
        Call<RechargeBillBean> call = rechargeHttpApi.getRechargeBill(map);
        call.enqueue(new JztNetCallback<RechargeBillBean>().setJztNetExecute(new JztNetExecute<RechargeBillBean>() {
            @Override
            public void onSuccess(Call call, Response<RechargeBillBean> response, int flag) {
                delDialog();
                // A missing data object, missing list or empty list all count as no bills.
                if (response.body().getData() == null || response.body().getData().getAmountEventList() == null || response.body().getData().getAmountEventList().size() <= 0) {
                    layout_def.showDefaultLayout(DefaultLayout.RECHARGE_LIST_EMPTY, true);
                } else {
                    layout_def.showDefaultLayout(-1, false);
                    // A fresh adapter is set per load, so switching months replaces the rows
                    // rather than appending.
                    rc_list.setAdapter(new BillListAdapter(RechargeBillActivity.this, response.body()));
                }

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();
                layout_def.showDefaultLayout(DefaultLayout.NET_ERROR, true);
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                delDialog();
                layout_def.showDefaultLayout(DefaultLayout.SERVICE_ERROR, true);
            }
        }).build());
    }

}
