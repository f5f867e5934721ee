/*
 * Fills a seven-column month grid for a step-reward calendar. The first seven cells are weekday
 * labels starting on Sunday, then come blank cells up to the weekday of the month's first day,
 * then one cell per calendar-history entry, then one trailing cell labelled 1. The constructor
 * reads the history list and the server time from the model and derives two values: the day that
 * counts as today, and the number of blanks before day 1. Every binding depends on those two
 * values. Each date cell is mapped back to a history index and given a status by comparing that
 * index with today and with the entry's sign and gold fields; it is then styled for that status,
 * with a cup on the last history cell and a flag on the first.
 */
package com.ixretec.ui.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretec.utils.TextViewWithDiffUtil;
import com.garneno.kingpharmacist.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter extends RecyclerView.Adapter {

    /**
     * Weekday labels from Sunday to Saturday. Their length, 7, is also the number of header cells
     * that come before any date cell.
     */
    private final String[] wNum = {"日", "一", "二", "三", "四", "五", "六"};

    private static final int WEEKDAY_ITEM = 0;
    private static final int DATE_ITEM = 1;

    /**
     * Status codes produced by getDateType and styled by setDateBg.
     */
    private static final int DATE_NORMAL = 0;//未到天 0
    private static final int DATE_GET_ONLY = 1;//已领取 1

    private static final int DATE_NOT_ENOUGH = 5;//步数不足 5
    private static final int DATE_MISS_ENOUGH = 6;//已过期 6
    private static final int DATE_WAIT_GET = 7;//待领取 7
    private static final int DATE_TODAY = 8;//今天 8

    private Context mContext;
    private CalendarModelImpl cImpl;

    private ArrayList<CalendarBean.DataBean.CalendarHistoryBean> data;//存放数据的data
    /**
     * Equals the Sunday-based weekday index, 0 to 6, of the month's first day.
     */
    private int weekBlank = 0;//每月第一天之前的空白格数
    /**
     * The 1-based day number treated as today. Date cells numbered above it are in the future, and
     * the cell numbered equal to it is today.
     */
    private int day;

    public CalendarAdapter(Context pContext, CalendarContract.Model pPModelImpl) {
        this.mContext = pContext;
        cImpl = (CalendarModelImpl) pPModelImpl;
        init();
    }

    /**
     * The history list must be assigned before getWeek, which reads its first entry, so an empty
     * list fails here. When the server date is the 1st, day becomes the previous month's length
     * plus one; e.g. on 1 March with a 28-day February it is 29, so the trailing cell after 28
     * entries is treated as today. On any other date it is the day of the month.
     */
    private void init() {
        data = cImpl.getBean().getData().getCalendarHistory();
        if (getDateNum(cImpl.getNetTime(), "dd") == 1) {  //设置日历上显示的最后一天
            this.day = getMonthLastDay(getDateNum(cImpl.getNetTime(), "MM")) + 1;
        } else {
            this.day = getDateNum(cImpl.getNetTime(), "dd");
        }
        weekBlank = getWeek();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Week-label positions get the title layout and all other positions get the date layout,
        // matching getItemViewType.
        return viewType == WEEKDAY_ITEM ? new WeekNumViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_title, null)) : new DateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_content, null));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each date branch sets this to say whether setDateBg should style the cell. Blank cells
        // skip styling because their history index would be negative.
        boolean needSetBg;
        if (isWeekNum(position)) {
            ((WeekNumViewHolder) holder).mTextView.setText(wNum[position]);
            ((WeekNumViewHolder) holder).mTextView.setTextAppearance(mContext, R.style.step_tv_week_num);
        } else {
            ((DateViewHolder) holder).pLayout.setVisibility(View.VISIBLE);
            // Cells strictly between the first and the last history cell show position minus 7
            // minus weekBlank plus 1; e.g. with weekBlank 3, position 14 shows 5.
            if (position > wNum.length + weekBlank && position < getItemCount() - 2) {    //设置日期
                ((DateViewHolder) holder).mTextView.setText((position - wNum.length + 1 - weekBlank) + "");
                ((DateViewHolder) holder).flag.setVisibility(View.GONE);
                ((DateViewHolder) holder).cup.setVisibility(View.GONE);
                needSetBg = true;
            } else if (position == wNum.length + weekBlank) {   //设置第一天
                ((DateViewHolder) holder).mTextView.setText("1");
                ((DateViewHolder) holder).flag.setVisibility(View.VISIBLE);
                ((DateViewHolder) holder).cup.setVisibility(View.GONE);
                needSetBg = true;
            } else if (position == getItemCount() - 2) {    //设置最后一天
                ((DateViewHolder) holder).mTextView.setText((position - wNum.length + 1 - weekBlank) + "");
                needSetBg = true;
            } else if (position == getItemCount() - 1) {    //设置下个月第一天
                ((DateViewHolder) holder).mTextView.setText("1");
                ((DateViewHolder) holder).flag.setVisibility(View.GONE);
                ((DateViewHolder) holder).cup.setVisibility(View.GONE);
                needSetBg = true;
            } else {
                ((DateViewHolder) holder).pLayout.setVisibility(View.GONE);
                needSetBg = false;
            }


            if (needSetBg) {
                setDateBg(position, (DateViewHolder) holder);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isWeekNum(position) ? WEEKDAY_ITEM : DATE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Counts the header row, the blanks, one cell per history entry, and DATE_ITEM (1) for the
        // single trailing cell; e.g. 7 + 3 + 30 + 1 = 41.
        return wNum.length + weekBlank + data.size() + DATE_ITEM;
    }

    /**
     * 星期标题布局
     */
    public static class WeekNumViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;

        public WeekNumViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_stepCalendar_date);
        }
    }

    /**
     * 日期布局
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView flag;
        public ImageView cup;
        public RelativeLayout pLayout;
        /**
         * Captured from the freshly inflated view, so setDateBg can restore the layout's own color
         * before applying a status color to a recycled holder.
         */
        public final ColorStateList defaultTextColors;

        public DateViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_stepCalendar_date);
            flag = (ImageView) view.findViewById(R.id.iv_stepCalendar_flag);
            cup = (ImageView) view.findViewById(R.id.iv_stepCalendar_cup);
            pLayout = (RelativeLayout) view.findViewById(R.id.rl_stepCalendar_playout);
            defaultTextColors = mTextView.getTextColors();
        }

    }

    /**
     * 显示日期对应的index
     *
     * @param pos 传入日期position
     * @return 显示日期所对应的值
     */
    private int getDatePos(int pos) {
        // Maps an adapter position to a history index. The first date cell, at 7 + weekBlank,
        // gives 0, and blank cells give negative values.
        return pos - wNum.length - weekBlank;
    }

    /**
     * 显示日期对应的状态
     *
     * @param pos 传入日期position
     * @return 显示日期状态，有六种
     */
    private int getDateType(int pos) {
        /*
         * 数据状态分为6种：
         * 1.还未到的数据：0
         * 2.已领取：1
         * 3.步数不达标：5
         * 4.已过期（步数达标但未在次日领取）：6
         * 5.等待领取（昨日，步数达标，isSign=0）：7
         * 6.今日：8
         */

        return getDatePos(pos) + 1 > this.day ?
                DATE_NORMAL :
                getDatePos(pos) + 1 == this.day ?
                        DATE_TODAY :
                        data.get(getDatePos(pos)).getIsSign() == 1 ?
                                DATE_GET_ONLY :
                                data.get(getDatePos(pos)).getGoldAmount() == 0 ?
                                        DATE_NOT_ENOUGH :
                                        getDatePos(pos) + 2 == this.day ?
                                                DATE_WAIT_GET :
                                                missStatus(pos) == 0 ? DATE_MISS_ENOUGH : DATE_NORMAL;


    }

    /**
     * Styles one date cell by its status, then places the cup and the flag. setCup runs before
     * setFlag, so on a cell that is both first and last, setFlag's choices win.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setDateBg(int pos, final DateViewHolder vHolder) {
        int curPos = getDatePos(pos); //当前日期在数据中的下标
        // The listener and the text color are reset first because holders are reused; otherwise a
        // recycled cell could keep an earlier cell's tap action or color.
        vHolder.mTextView.setOnClickListener(null);
        vHolder.mTextView.setTextColor(vHolder.defaultTextColors);

        // getDateType checks in this order: index + 1 above day gives DATE_NORMAL; equal gives
        // DATE_TODAY; a signed entry gives DATE_GET_ONLY; zero gold gives DATE_NOT_ENOUGH; index +
        // 2 equal to day gives DATE_WAIT_GET; any other past entry with gold goes through
        // missStatus to DATE_MISS_ENOUGH. E.g. with day 10, an unsigned entry with 20 gold is
        // waiting at index 8 and expired at index 5.
        switch (getDateType(pos)) {
            case DATE_GET_ONLY://已领取
                vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_get);
                vHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                vHolder.mTextView.setText("已领");
                break;
            case DATE_NORMAL://未到天
                vHolder.mTextView.setBackground(null);
                break;
            case DATE_TODAY://今天
                vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_today);
                break;
            case DATE_NOT_ENOUGH://步数不足
                vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_notengough);
                vHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.stepNormalText));
                vHolder.mTextView.setText("步数\n不足");
                break;
            case DATE_MISS_ENOUGH://已过期
                vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_miss);
                vHolder.mTextView.setText("已过期\n");
                vHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                // Appends a span built by TextViewWithDiffUtil for the coin icon, then that day's
                // own gold amount from its history entry.
                vHolder.mTextView.append(TextViewWithDiffUtil.getInstance().setContext(mContext).setDrawLeft(R.drawable.step_miss_gold));
                vHolder.mTextView.append(data.get(curPos).getGoldAmount() + "");
                break;
            case DATE_WAIT_GET://待领取
                vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_wait_get);
                vHolder.mTextView.setText("待领取\n");
                vHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.stepBlueText));
                vHolder.mTextView.append(TextViewWithDiffUtil.getInstance().setContext(mContext).setDrawLeft(R.drawable.step_wait_gold));
                // Uses the model's yesterday gold, which is a float, so the text reads like 12.0.
                // The size style covers the whole number string.
                String gold = "" + cImpl.getLastGoldInt();
                vHolder.mTextView.append(TextViewWithDiffUtil.getInstance().setStartPosition(0).setEndPosition(gold.length()).setDiffSizeStyle(R.style.step_tv_waitGet_num).build(gold));
                // The click casts the context to StepActivity, so the adapter must be created with
                // that activity as its context.
                vHolder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((StepActivity) mContext).clickInAdapter();
                    }
                });
                break;
            default:
                vHolder.mTextView.setBackground(null);
                break;
        }
        setCup(pos, vHolder);
        setFlag(pos, vHolder);
    }

    /**
     * Returns 0 when the entry for this position has nonzero gold and -1 otherwise. getDateType
     * reaches it only after zero-gold entries have been classified.
     */
    private int missStatus(int pos) {
        return data.get(getDatePos(pos)).getGoldAmount() == 0 ? -1 : 0;
    }

    /**
     * 是否能被领取
     *
     * @return boolean
     */
    private boolean canBeGet() {
        // True when yesterday's reward is unsigned and nonzero, as the model computes it.
        return cImpl.getLastViewStatus();
    }

    /**
     * 设置奖杯
     */
    private void setCup(int pos, DateViewHolder pHolder) {
        // Only the last history cell carries the cup. The loop covers every entry except the last:
        // the first unsigned entry turns the cup gray and ends the method, otherwise the cup ends
        // gold. With one or no entries the loop never runs and the image is left as it was.
        if (pos == getItemCount() - 2) {
            pHolder.flag.setVisibility(View.GONE);
            pHolder.cup.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size() - 1; i++) {
                if (data.get(i).getIsSign() == 0) {
                    pHolder.cup.setImageResource(R.drawable.step_cup_gray);
                    return;
                }
                pHolder.cup.setImageResource(R.drawable.step_cup_gold);
            }
        }
    }

    /**
     * 设置小旗
     */
    private void setFlag(int pos, DateViewHolder pHolder) {
        // Applies only to the first date cell. The flag shows when day 1's entry is signed, which
        // overrides the visibility set in onBindViewHolder.
        if (pos == wNum.length + weekBlank) {
            pHolder.cup.setVisibility(View.GONE);
            if (data.get(getDatePos(pos)).getIsSign() == 1) {
                pHolder.flag.setVisibility(View.VISIBLE);
            } else {
                pHolder.flag.setVisibility(View.GONE);
            }
        }
    }

    private boolean isWeekNum(int pos) {
        return pos < wNum.length;
    }

    /**
     * 通过datacalendarhistory第一天日期推出第一天是星期几
     */
    private int getWeek() {
        // weekflag maps each index to itself, so the blank count equals the Sunday-based weekday
        // of the 1st.
        int weekPos = getWeekPos();
        int[] weekflag = {0, 1, 2, 3, 4, 5, 6};
        return weekflag[weekPos];
    }

    private int getWeekPos() {
        // Expects the first entry's date to begin with the year and month separated by '-'. The
        // month is made 0-based for Calendar.
        String date = data.get(0).getDate();
        int mCur_year = Integer.valueOf(date.split("-")[0]);
        int mCur_month = Integer.valueOf(date.split("-")[1]) - 1;
        Calendar calendar = Calendar.getInstance();
        calendar.set(mCur_year, mCur_month, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 matches the order
        // of wNum; e.g. a Wednesday gives 4, hence 3 blanks and day 1 under 三.
        int pos = calendar.get(Calendar.DAY_OF_WEEK);
        return pos - 1;
    }

    /**
     * 按格式取出时间中的某一部分数值
     *
     * @param time 毫秒
     * @param rule 格式，如 dd、MM
     * @return 格式化后的数值
     */
    private int getDateNum(long time, String rule) {
        // Formats in the default time zone and parses the result, so dd on the 5th yields "05" and
        // returns 5.
        SimpleDateFormat sdf = new SimpleDateFormat(rule);
        return Integer.valueOf(sdf.format(new Date(time)));
    }


    /**
     * 传入当前月份(1-12)，获取上个月总共多少天
     *
     * @param month 当前月份
     * @return 上个月的天数
     */
    public static int getMonthLastDay(int month) {
        // Works in the current year. It sets the month before the given one, with (month - 2 + 12)
        // % 12 wrapping January to December, moves to that month's 1st, and rolls the date back
        // one. The roll stays within the month and lands on its last day; e.g. month 3 yields
        // February's length, 28 or 29.
        Calendar calendar = Calendar.getInstance();
        // 1月对应0...
        calendar.set(Calendar.MONTH, (month - 2 + 12) % 12);
        // java月份从0算起
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
