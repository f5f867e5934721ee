/*
 * Lays out one month of step-reward history as a seven-column calendar grid. The grid holds seven
 * Sunday-first weekday headers, then blank cells that align the first date with its weekday, then
 * one cell per history entry, then a trailing placeholder. At construction it reads the history
 * list and server time from the model and fixes which day counts as today and how many blanks to
 * insert. onBindViewHolder chooses a cell kind by position, and setDateBg styles the cell by
 * comparing its entry index with today and with the entry's sign and gold values. The last entry's
 * cell also shows a cup, and the first date cell may show a flag.
 */
package com.garneno.steptowinmodule.ui.calendar;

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

import com.garneno.steptowinmodule.R;
import com.garneno.support.http.api.steptowin_api.CalendarModel;
import com.garneno.utilsmodule.TextViewWithDiffUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class CalendarAdapter extends RecyclerView.Adapter {

    /**
     * View types: the first seven positions are weekday headers, and every later position is a
     * date cell.
     */
    private static final int WEEKDAY_ITEM = 0;
    private static final int DATE_ITEM = 1;


    /**
     * Cell styles returned by getDateType; DATE_GET_ONLY also equals the isSign value that marks a
     * claimed day.
     */
    private static final int DATE_NORMAL = 0;
    private static final int DATE_GET_ONLY = 1;
    private static final int DATE_NOT_ENOUGH = 5;
    private static final int DATE_MISS_ENOUGH = 6;
    private static final int DATE_WAIT_GET = 7;
    private static final int DATE_TODAY = 8;
    /**
     * Header labels, Sunday first, matching getWeekPos, which counts blanks from Sunday.
     */
    private final String[] wNum = {"日", "一", "二", "三", "四", "五", "六"};
    private Context mContext;
    private CalendarModelImpl cImpl;
    private ArrayList<CalendarModel.DataBean.CalendarHistoryBean> data;
    /**
     * Day of month treated as today, compared with entry index + 1; on the first of a month it is
     * one past the previous month's last day.
     */
    private int day;
    /**
     * Blank cells before day 1, from 0 to 6.
     */
    private int weekBlank = 0;

    public CalendarAdapter(Context pContext, CalendarContract.ModelImpl modelImpl) {
        mContext = pContext;
        // The cast requires the concrete CalendarModelImpl; any other ModelImpl throws
        // ClassCastException.
        cImpl = (CalendarModelImpl) modelImpl;
        init();
    }

    private void init() {
        // The model's bean must already be loaded; history, today and blanks are fixed here and
        // not refreshed later.
        data = cImpl.getBean().getData().getCalendarHistory();
        // On the first of a month, today becomes the previous month's length + 1. E.g. on 1 March
        // in a non-leap year, day is 29, so all 28 February entries are past and the 28th is the
        // waiting day.
        if (getDateNum(cImpl.getNetTime(), "dd") == 1) {
            day = getMonthLastDay(getDateNum(cImpl.getNetTime(), "MM")) + 1;
        } else {
            day = getDateNum(cImpl.getNetTime(), "dd");
        }
        weekBlank = getWeek();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == WEEKDAY_ITEM) {
            return new WeekNumViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_title, null));
        } else {
            return new DateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_content, null));
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        boolean isSetParam = false;
        // Example with weekBlank 3 and 30 entries (41 items): positions 7 to 9 are hidden blanks,
        // 10 shows "1" with the flag, 11 to 38 show 2 to 29, 39 shows 30 with the cup, and 40 is
        // the placeholder.
        if (isWeekNum(position)) {
            ((WeekNumViewHolder) holder).mTextView.setText(wNum[position]);
            ((WeekNumViewHolder) holder).mTextView.setTextAppearance(mContext, R.style.step_tv_week_num);
        } else {
            // Day text is position - 6 - weekBlank, which is entry index + 1.
            if (position > wNum.length + weekBlank
                    && position < getItemCount() - 2) {
                ((DateViewHolder) holder).mTextView.setText(position - 6 - weekBlank + "");
                ((DateViewHolder) holder).flag.setVisibility(View.GONE);
                ((DateViewHolder) holder).cup.setVisibility(View.GONE);
                isSetParam = true;
            } else if (position == wNum.length + weekBlank) {
                ((DateViewHolder) holder).mTextView.setText("1");
                ((DateViewHolder) holder).flag.setVisibility(View.VISIBLE);
                ((DateViewHolder) holder).cup.setVisibility(View.GONE);
                isSetParam = true;
            } else if (position == getItemCount() - 2) {
                ((DateViewHolder) holder).mTextView.setText(position - 6 - weekBlank + "");
                // Flag and cup for the last entry are left to setCup, which shows the cup.
                isSetParam = true;
            } else if (position == getItemCount() - 1) {
                //占位
                ((DateViewHolder) holder).mTextView.setText("");
                ((DateViewHolder) holder).flag.setVisibility(View.GONE);
                ((DateViewHolder) holder).cup.setVisibility(View.GONE);
                // The placeholder still goes through setDateBg; its entry index equals
                // data.size(), so it gets the today background when day equals data.size() + 1.
                isSetParam = true;
            } else {
                ((DateViewHolder) holder).pLayout.setVisibility(View.GONE);
            }
            // Visibility is set back to visible because a recycled holder may have been a hidden
            // blank cell.
            if (isSetParam) {
                ((DateViewHolder) holder).pLayout.setVisibility(View.VISIBLE);
                setDateBg(position, (DateViewHolder) holder);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isWeekNum(position)) {
            return WEEKDAY_ITEM;
        } else {
            return DATE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Seven headers, the blanks, one cell per entry and one placeholder.
        return wNum.length + weekBlank + data.size() + 1;
    }

    private int getDatePos(int pos) {
        // Maps an adapter position to an index into data; the result is negative for header and
        // blank positions.
        return pos - wNum.length - weekBlank;
    }

    //当天坑位 日历第一位 奖杯位置  flag时间状态获取，数据获取问题
    private int getDateType(int pos) {
        // Future days (index + 1 > day) are plain and today is marked. Past days are checked in
        // order: claimed, then zero gold (not enough), then the day before today (waiting), then
        // missed. E.g. with day 15, index 14 is today, index 13 waits if unclaimed with gold, and
        // index 5 unclaimed with gold is missed.
        if (getDatePos(pos) + 1 > day) {
            return DATE_NORMAL;
        } else if ((getDatePos(pos)) + 1 == day) {
            return DATE_TODAY;
        } else {
            if (data.get(getDatePos(pos)).getIsSign() == DATE_GET_ONLY) {
                //已领取
                return DATE_GET_ONLY;
            }
            if (data.get(getDatePos(pos)).getGoldAmount() == 0) {
                //步数不达标
                return DATE_NOT_ENOUGH;
            }
            if (getDatePos(pos) + 2 == day) {
                //待领取
                return DATE_WAIT_GET;
            }
            if (missStatus(pos) == 0) {
                return DATE_MISS_ENOUGH;
            } else {
                return DATE_NORMAL;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setDateBg(final int pos, final DateViewHolder vHolder) {
        // Holders are recycled, so background, text colour and click state are reset before the
        // new style is applied.
        vHolder.mTextView.setBackground(null);
        vHolder.mTextView.setTextColor(vHolder.defaultTextColors);
        vHolder.mTextView.setOnClickListener(null);
        vHolder.mTextView.setClickable(false);
        switch (getDateType(pos)) {
            case DATE_NORMAL:
                break;
            case DATE_TODAY:
                    vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_today);
                break;
            case DATE_GET_ONLY:
                    vHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.stepRedText));
                    vHolder.mTextView.setText("已领");
                break;
            case DATE_NOT_ENOUGH:
                    vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_notengough);
                    vHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                    vHolder.mTextView.setText("步数\n不足");
                break;
            case DATE_MISS_ENOUGH:
                    vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_miss);
                    vHolder.mTextView.setText("已过期\n");
                    vHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.stepMiss));
                    // Appends an inline gold icon and then the entry's own gold amount after the
                    // missed label.
                    vHolder.mTextView.append(TextViewWithDiffUtil.getInstance().setTextDrawable(mContext, R.drawable.step_wait_gold, -1, -1));
                    vHolder.mTextView.append(data.get(getDatePos(pos)).getGoldAmount() + "");
                break;
            case DATE_WAIT_GET:
                    vHolder.mTextView.setBackgroundResource(R.drawable.step_cal_wait_get);
                    vHolder.mTextView.setText("待领取\n");
                    vHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.stepRedText));
                    vHolder.mTextView.append(TextViewWithDiffUtil.getInstance().setTextDrawable(mContext, R.drawable.step_wait_gold, -1, -1));
                    // The waiting amount comes from the model's last gold, not from the entry. The
                    // whole number string gets the larger style; e.g. 12.5f gives "12.5" with a
                    // span from 0 to 4.
                    String gol = cImpl.getLastGold() + "";
                    vHolder.mTextView.append(TextViewWithDiffUtil.getInstance().setStartPosition(0).setEndPosition(gol.length()).setDiffSizeStyle(R.style.step_tv_waitGet_num).build(gol, mContext));
                        // Only the waiting cell is clickable; the click casts the context to
                        // StepActivity, so the adapter must be created with that activity.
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
        // Cup and flag are applied last, so they override the visibility set in onBindViewHolder.
        setCup(pos, vHolder);
        setFlag(pos, vHolder);
    }

    private int missStatus(int pos) {
        // Returns 0 when the entry has gold and -1 when it has none.
        boolean goldIsHaved = data.get(getDatePos(pos)).getGoldAmount() != 0;
        int i = -1;
        if (goldIsHaved) {
            i = 0;
        }
        return i;
    }

    private boolean canBeGet() {
        return cImpl.getLastViewStatus();
    }

    private void setCup(int pos, DateViewHolder pHolder) {
        // Only the last entry's cell gets the cup: gray if any earlier entry (all but the last) is
        // unclaimed, gold otherwise. With one or no entries the loop sets no image.
        if (pos == getItemCount() - 2) {
            pHolder.flag.setVisibility(View.GONE);
            pHolder.cup.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size() - 1; i++) {
                if (data.get(i).getIsSign() == 0) {
                    pHolder.cup.setImageResource(R.drawable.step_cup_gray);
                    break;
                }
                pHolder.cup.setImageResource(R.drawable.step_cup_gold);
            }
        }
    }

    private void setFlag(int pos, DateViewHolder pHolder) {
        // Only on the day-1 cell: the flag shows when the first entry is claimed, replacing the
        // visibility set in onBindViewHolder.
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

    private int getWeek() {
        int weekPos = getWeekPos();
        //这里需要考虑一号刚好周日的情况
        int weekEmptyPos[] = {0, 1, 2, 3, 4, 5, 6};
        // The table maps the weekday index straight to the blank count, so a month starting on
        // Sunday needs no blanks.
        return weekEmptyPos[weekPos];
    }

    private int getWeekPos() {
        // Reads year and month from the first entry's date, split on "-", and gets the weekday of
        // day 1. DAY_OF_WEEK starts at Sunday = 1, so a month starting on Wednesday gives 4 - 1 =
        // 3 blanks.
        String date = data.get(0).getDate();
        int year = Integer.valueOf(date.split("-")[0]);
        int month = Integer.valueOf(date.split("-")[1]) - 1;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        int pos = calendar.get(Calendar.DAY_OF_WEEK);
        return pos - 1;
    }

    private int getDateNum(long time, String rule) {
        // Formats the millisecond time with the given pattern in the default time zone and parses
        // the result; e.g. "dd" gives 1 to 31 and "MM" gives 1 to 12.
        SimpleDateFormat sdf = new SimpleDateFormat(rule);
        return Integer.valueOf(sdf.format(new Date(time)));
    }

    public static int getMonthLastDay(int month) {
        int lastDay;
        Calendar calendar = Calendar.getInstance();
        // Takes a 1-based month and switches to the month before it as a 0-based index in the
        // calendar's current year; e.g. 3 gives 1 (February) and 1 wraps to 11 (December).
        calendar.set(Calendar.MONTH, (month - 2 + 12) % 12);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling day 1 back by one wraps within the same month to its last day, e.g. 28 or 29 for
        // February.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int MaxDate = calendar.get(Calendar.DAY_OF_MONTH);
        lastDay = MaxDate;
        return lastDay;
    }


    public static class WeekNumViewHolder extends RecyclerView.ViewHolder {

        //显示一个字的周数
        public TextView mTextView;

        public WeekNumViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_stepCalendar_date);
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        //数字或日期
        public TextView mTextView;
        public ImageView flag;
        public ImageView cup;
        /**
         * Hidden for blank cells and shown for all other date cells.
         */
        public RelativeLayout pLayout;
        private ColorStateList defaultTextColors;

        public DateViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_stepCalendar_date);
            // Kept so setDateBg can restore the layout's original text colours on recycled cells.
            defaultTextColors = mTextView.getTextColors();
            flag = (ImageView) view.findViewById(R.id.iv_stepCalendar_flag);
            cup = (ImageView) view.findViewById(R.id.iv_stepCalendar_cup);
            pLayout = (RelativeLayout) view.findViewById(R.id.rl_stepCalendar_playout);
        }
    }
}
