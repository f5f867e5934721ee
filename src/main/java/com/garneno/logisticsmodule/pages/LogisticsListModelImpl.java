/*
 * Serves one logistics record to the list. Every per-row method reads the copied list by position,
 * so setList changes which rows exist while the bean stays as it was. Record-level getters pass
 * bean fields straight through. Date and time come from parsing each row's express time, and a
 * row's link is the digit run in its memo when that run has 5 to 11 digits.
 */
package com.garneno.logisticsmodule.pages;

import android.text.TextUtils;
import android.view.View;

import com.garneno.logisticsmodule.R;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
import com.garneno.support.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsListModelImpl implements LogisticsListContract.Model {

    private ArrayList<LogisticsBean.DataBean.ExpressLogBean> list;
    private LogisticsBean.DataBean bean;

    @Override
    public void setModel(LogisticsBean.DataBean logisticsBean) {
        // list holds a copy of the bean's express log, and getList reads that copy, so
        // setList replaces the rows shown.
        bean = logisticsBean;
        list = new ArrayList<>();
        list.addAll(bean.getExpressLog());
    }

    @Override
    public void setList(List<LogisticsBean.DataBean.ExpressLogBean> loglist) {
        // Clears and refills the same list instance, so a reference obtained earlier from getList
        // sees the new rows.
        list.clear();
        list.addAll(loglist);

    }

    @Override
    public List<LogisticsBean.DataBean.ExpressLogBean> getList() {
        return list;
    }

    @Override
    public List<LogisticsBean.DataBean.ProductBean> getItems() {
        return bean.getOrderExpressProducts();
    }

    @Override
    public int getLogisticsBgResId(int position, int count) {
        // The same white background whatever the position or count.
        return R.color.white;
    }

    @Override
    public int getLineTopVisibility(int position, int count) {
        return position == 0 ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getItemVisibility(int position) {
        // Reads the row's own isShow flag.
        return getList().get(position).isShow() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getLineBottomVisibility(int position, int count) {
        // For example, with count 4 only position 3 returns GONE.
        return position == (count - 1) ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getLogisticsDate(int position) {
        String logisticsDate = "";
        try {
            // Parses the express time as yyyy-MM-dd HH:mm:ss and reformats it as MM-dd. A missing
            // or malformed time, or any other exception, leaves an empty string.
            logisticsDate = StringUtils.stampStringToDate(StringUtils.getStringToDate(getList().get(position).getExpressTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd");
        } catch (Exception e) {

        }
        return logisticsDate;
    }

    @Override
    public String getLogisticsTime(int position) {
        String logisticsTime = "";
        try {
            // Same parse as the date, formatted as HH:mm.
            logisticsTime = StringUtils.stampStringToDate(StringUtils.getStringToDate(getList().get(position).getExpressTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm");
        } catch (Exception e) {

        }
        return logisticsTime;
    }

    @Override
    public String getLogisticsInfo(int position) {
        return getList().get(position).getMemo();
    }

    @Override
    public String getLogisticsInfoLink(int position) {
        // The digits are counted: a run of 11 digits is returned, while 4 or 12 digits give an
        // empty string, which tells the adapter to add no link.
        String logisticsInfo = getLogisticsInfo(position);
        String tele = StringUtils.getNumbers(logisticsInfo);
        if (tele.length() >= 5 && tele.length() <= 11) {
            return tele;
        }
        return "";
    }

    @Override
    public int getLogisticsMarkResId(int position) {
        return position == 0 ? R.mipmap.logistics_dot_red : R.mipmap.logistics_dot_gray;
    }

    @Override
    public int getLogisticsMarkDimen(int position) {
        // A fixed 40 for every row.
        return 40;
    }

    @Override
    public int getItemMapVisibility(int position) {
        // GONE when either coordinate is empty or the record's status reads "2". For example, a
        // latitude with an empty longitude hides the map. String.valueOf lets the comparison work
        // whatever the status type is.
        return (TextUtils.isEmpty(getList().get(position).getLatitude()) || TextUtils.isEmpty(getList().get(position).getLongitude())
                || "2".equals(String.valueOf(bean.getExpressStatus()))) ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getMapImgUrl(int position) {
        // The map is centred on this row's coordinates.
        return new StaticMapUtils().setLocation(getList().get(position).getLongitude(), getList().get(position).getLatitude()).getMapUrl();
    }

    @Override
    public String getExpressNo() {
        // The record-level getters below read the bean directly, not the row list.
        return bean.getExpressNo();
    }

    @Override
    public String getExpressType() {
        return bean.getExpressType();
    }

    @Override
    public String getCourierName() {
        return bean.getCourierName();
    }

    @Override
    public String getCourierMobile() {
        return bean.getCourierMobile();
    }

    @Override
    public String getExpressStatus() {
        // Returns the status description, not the status code that getItemMapVisibility compares.
        return bean.getExpressStatusDesc();
    }

    @Override
    public boolean isO2OOrders() {
        // A flag value of 1 gives true; any other value gives false.
        return bean.getIsO2OOrders() == 1;
    }

    @Override
    public LogisticsBean.DataBean getBean() {
        return bean;
    }
}
