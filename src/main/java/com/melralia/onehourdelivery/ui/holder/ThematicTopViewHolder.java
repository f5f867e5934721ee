/*
 * Binds the header card of one flash-sale scene: a background image, a nested list of the scene's
 * items shown through GoodsPreviewAdapter, and a timing line. The time gap runs from the server's
 * current-time string to the start time when isStart is 0, or to the end time otherwise. An
 * upcoming scene gets a text announcing its start and hides the digit boxes. A live scene starts a
 * CountDownUtils that writes hours, minutes and seconds into the three boxes. Tapping the card
 * passes the scene id and name to GoodsItemCallBack and logs a tracking event.
 */
package com.melralia.onehourdelivery.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.GoodsItemCallBack;
import com.melralia.onehourdelivery.ui.adapter.GoodsPreviewAdapter;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.CountDownUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class ThematicTopViewHolder extends RecyclerView.ViewHolder {


    private ImageView im_thematic_bg;
    private TextView tv_activate_state;
    private TextView time_one;
    private TextView time_two;
    private TextView time_three;
    private RecyclerView rv_thematic_preview;
    private View ll_time_content;
    /**
     * Chooses the layout; the tracking status below reads data.getIsStart instead of this field.
     */
    private final int isStart;
    private final GoodsItemCallBack callBack;

    public ThematicTopViewHolder(View itemView,int isStart,GoodsItemCallBack callBack) {
        super(itemView);
        im_thematic_bg = (ImageView) itemView.findViewById(R.id.im_thematic_bg);
        tv_activate_state = (TextView) itemView.findViewById(R.id.tv_activate_state);
        time_one = (TextView) itemView.findViewById(R.id.time_one);
        time_two = (TextView) itemView.findViewById(R.id.time_two);
        time_three = (TextView) itemView.findViewById(R.id.time_three);
        rv_thematic_preview = (RecyclerView) itemView.findViewById(R.id.rv_thematic_preview);
        ll_time_content = itemView.findViewById(R.id.ll_time_content);
        this.isStart = isStart;
        this.callBack = callBack;
    }

    public void setData(final PurchaseLGoodsListModel.PurchaseInfo data) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking sends 未开始 when the scene's own isStart is 0 and 进行中 for any other
                // value.
                callBack.onScenesClick(data.getSeckillActivityId(),data.getSeckillActivityName());
                if(ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().eventTrack("进入专场_抢购专题页",Arrays.asList("抢购类型","场次名称","场次状态"),
                            Arrays.asList(data.getSeckillTypeName(),data.getSeckillActivityName(),data.getIsStart()==0?"未开始":"进行中"));
                }
            }
        });
        GlideHelper.loadmainImg(data.getMobileActivityBigImage(), im_thematic_bg);
        // A new adapter over the scene's item list is set on each bind.
        rv_thematic_preview.setAdapter(new GoodsPreviewAdapter(itemView.getContext(), data.getItemInfo()));
        // The gap is measured from getNowdate rather than the device clock, and it is in
        // milliseconds, as the division by 1000, 60 and 60 below turns it into hours.
        long diffTime = TimeUtils.getDateTimeDiff(data.getNowdate(), isStart==0?data.getActivityStartTime():data.getActivityEndTime());
        if (isStart==0) {

            //未开始
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                long nowTime = df.parse(data.getNowdate()).getTime();
                long activityStartTime = df.parse(data.getActivityStartTime()).getTime();

                //获取当前时间至当日24:00
                long nextDayDiff = TimeUtils.getDateTimeDiff(data.getNowdate(),
                        TimeUtils.convertMillis2DateStr(TimeUtils.getMillisNextDayFinish(nowTime), "yyyy-MM-dd HH:mm:ss"));
                // A start at or after the end of today gets the generic coming-soon text;
                // otherwise the text is the day prefix from getAfterToday followed by the start
                // time.
                if (diffTime >= nextDayDiff) {
                    tv_activate_state.setText("即将开始 敬请期待");
                } else {
                    // Converts the gap to hours as a float, so a gap of 5,400,000 ms gives 1.5.
                    String dataString = TimeUtils.getAfterToday(nowTime, diffTime / 1000f / 60 / 60);
                    Calendar calendar = Calendar.getInstance();
                    // The calendar and the parser both use the default time zone, so the hour
                    // shown matches the parsed start string.
                    calendar.setTimeInMillis(activityStartTime);
                    // The hour is printed unpadded while the minutes go through addToTwoNumber, so
                    // a 9:05 start begins with 9: followed by the minute text.
                    tv_activate_state.setText(String.format(Locale.CHINA, "%s%d:%s开始", dataString, calendar.get(Calendar.HOUR_OF_DAY), NumberUtils.addToTwoNumber(calendar.get(Calendar.MINUTE))));
                }
                ll_time_content.setVisibility(View.GONE);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        } else {
            tv_activate_state.setText("距结束");
            // Each bind starts a new countdown over diffTime, and the time container is passed
            // through a WeakReference.
            new CountDownUtils(diffTime, new WeakReference<View>(ll_time_content), new CountDownUtils.CountDownCallBack() {
                @Override
                public void nextShow(CountDownUtils.TimeUnit time, View weakReference) {
                    // Days are folded into hours, so 1 day 3 hours shows 27; %02d pads a single
                    // digit to two and leaves 100 or more as it is.
                    time_one.setText(String.format("%02d", time.getmHour() + time.getmDay() * 24));
                    time_two.setText(String.format("%02d", time.getmMinute()));
                    time_three.setText(String.format("%02d", time.getmSecond()));
                }

                @Override
                public void finishShow(View weakReference) {

                }
            }).start();
        }

    }
}
