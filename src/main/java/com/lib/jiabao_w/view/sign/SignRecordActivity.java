/*
 * Shows one month of sign-in records as a seven-column calendar, plus the detail of a chosen day.
 * initData builds mDayBeanList for the month in mCurrentTimeCalendar, padded with blank DayBeans,
 * and indexes the real days by day number in map. requestData then fetches that month's statuses
 * and writes them into the same beans through map, so both must describe the same month.
 * DayAdapter renders mDayBeanList, and binding the selected cell calls setSignSituation, which
 * fetches and fills the four sign rows. The month arrows move mCurrentTimeCalendar and rebuild
 * everything through initData.
 */
package com.lib.jiabao_w.view.sign;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.normal.DayBean;
import com.lib.jiabao_w.model.bean.retrofit.SignCalendarBean;
import com.lib.jiabao_w.model.bean.retrofit.SignSituationBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.DateTool;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TimeTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到记录
 */
public class SignRecordActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_week)
    RecyclerView mRecyclerviewWeek;
    @BindView(R.id.recyclerview_day)
    RecyclerView mRecyclerviewDay;
    @BindView(R.id.tv_year_month)
    TextView mTvYearMonth;
    @BindView(R.id.tv_sign_situation)
    TextView mTvSignSituation;
    @BindView(R.id.tv_sign1_situation)
    TextView mTvSign1Situation;
    @BindView(R.id.tv_sign2_situation)
    TextView mTvSign2Situation;
    @BindView(R.id.tv_sign3_situation)
    TextView mTvSign3Situation;
    @BindView(R.id.tv_sign4_situation)
    TextView mTvSign4Situation;
    @BindView(R.id.tv_sign1_time)
    TextView mTvSign1Time;
    @BindView(R.id.tv_sign2_time)
    TextView mTvSign2Time;
    @BindView(R.id.tv_sign3_time)
    TextView mTvSign3Time;
    @BindView(R.id.tv_sign4_time)
    TextView mTvSign4Time;
    /**
     * Holds the month being shown. onCreate sets it to now, the arrows move it, and requestData
     * checks replies against it; only its year and month are read.
     */
    private Calendar mCurrentTimeCalendar;
    private DayAdapter dayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "签到记录");
        // Seven columns match the seven labels in weeks, so each day cell falls under its weekday
        // label.
        mRecyclerviewWeek.setLayoutManager(new GridLayoutManager(activity, 7));
        mRecyclerviewWeek.setAdapter(weekAdapter);

        // 日
        mRecyclerviewDay.setLayoutManager(new GridLayoutManager(activity, 7));
        dayAdapter = new DayAdapter();
        mRecyclerviewDay.setAdapter(dayAdapter);
        mCurrentTimeCalendar = Calendar.getInstance();
        // DayBean takes Calendar's 0-based month, so this is day 1 of the current month.
        DayBean currentYearMonth = new DayBean(mCurrentTimeCalendar.get(Calendar.YEAR), mCurrentTimeCalendar.get(Calendar.MONTH), 1);
        initData(currentYearMonth);
    }

    /**
     * Ordered Sunday first, matching Calendar.DAY_OF_WEEK where Sunday is 1; initData relies on
     * this order to place the leading blanks.
     */
    private String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Every grid cell in order: leading blanks, the month's days, then trailing blanks. DayAdapter
     * reads it directly, so it must be fully rebuilt before notifyDataSetChanged.
     */
    private List<DayBean> mDayBeanList = new ArrayList<>();

    /**
     * Maps a day number to its cell in mDayBeanList so that statuses can be attached by day. All
     * blank cells share key -1, each overwriting the last.
     */
    private Map<Integer, DayBean> map = new HashMap<>();

    private RecyclerView.Adapter weekAdapter = new RecyclerView.Adapter<WeekHolder>() {
        @Override
        public WeekHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.itemview_week, parent, false);
            return new WeekHolder(view);
        }

        @Override
        public void onBindViewHolder(WeekHolder holder, int position) {
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return weeks.length;
        }
    };

    /**
     * 初始化某个月的数据
     */
    private void initData(DayBean dayBean) {
        // The first entry is treated as the month's first day; its year and month drive the grid,
        // the header and the request.
        final List<DayBean> allDayOfMonth = DateTool.getAllDayOfMonth(dayBean);
        DayBean firstDay = allDayOfMonth.get(0);
        Calendar calendar = Calendar.getInstance();
        final Integer year = firstDay.getYear();
        final Integer month = firstDay.getMonth();
        calendar.set(year, month, firstDay.getDay());
        // Runs from 1 for Sunday to 7 for Saturday, so weekday - 1 is the number of blank cells
        // before day 1. For example, a month starting on Wednesday gives 4 and three blanks.
        final int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        LogManager.getLogger().e("星期:%s", weekday);
        LogManager.getLogger().e("allDayOfMonth:%s", allDayOfMonth.size());
        // Cleared before refilling so the grid never mixes cells from two months.
        mDayBeanList.clear();
        for (int i = 1; i < weekday; i++) {
            mDayBeanList.add(new DayBean());
        }
        mDayBeanList.addAll(allDayOfMonth);

        // Pads the grid to five full weeks when the month fits, otherwise to six. Thirty days from
        // Thursday (weekday 5) give 30+4 = 34, so 35-30-5+1 = 1 trailing blank. Thirty-one days
        // from Saturday give 31+6 = 37 > 35, so 42-31-7+1 = 5 blanks, for 42 cells.
        if ((allDayOfMonth.size() + weekday - 1) <= 35) {
            int lastDays = 35 - allDayOfMonth.size() - weekday + 1;
            LogManager.getLogger().e("35天,lastDays:%s", lastDays);
            for (int i = 0; i < lastDays; i++) {
                mDayBeanList.add(new DayBean());
            }
        } else {
            int lastDays = 42 - allDayOfMonth.size() - weekday + 1;
            LogManager.getLogger().e("42天,lastDays:%s", lastDays);
            for (int i = 0; i < lastDays; i++) {
                mDayBeanList.add(new DayBean());
            }
        }
        // Indexes each real day so the reply in requestData, which names days by number, can find
        // the bean to mark.
        for (DayBean bean : mDayBeanList) {
            Integer day = bean.getDay();
            if (day == null) {
                map.put(-1, bean);
                continue;
            }
            map.put(day, bean);
        }

        // weekday - 1 is the index of day 1, so the month opens with its first day selected.
        // Binding that cell then triggers the day-detail request.
        dayAdapter.setSelectPosition(weekday - 1);
        dayAdapter.notifyDataSetChanged();

        // month is 0-based here, so 1 is added for display and for the request.
        mTvYearMonth.setText(year + "年" + (month + 1) + "月");

        requestData(year, month + 1);
        LogManager.getLogger().e("年月：%s", year + "年" + (month + 1) + "月");
    }

    /**
     * Sends the year and month as "year-month". A month below 10 gets a leading zero, so month 3
     * is sent as "03". A reply that comes back after the user has moved to another month is dropped.
     */
    private void requestData(final int year, final int month) {
        String yearMonth = year + "-";
        if (month < 10) {
            yearMonth += "0";
        }
        yearMonth += month;
        RetrofitClient.setObservable(getNetApi().getSignCalendar(yearMonth))
                .subscribe(new FinalObserver<SignCalendarBean>(activity) {
            @Override
            public void onSucces(SignCalendarBean signCalendarBean) {
                if (year != mCurrentTimeCalendar.get(Calendar.YEAR) || month != mCurrentTimeCalendar.get(Calendar.MONTH) + 1) {
                    return;
                }
                List<SignCalendarBean.DataBean> data = signCalendarBean.getData();
                // Each entry's day string is parsed to find its bean in map. A non-numeric day is
                // logged and skipped without stopping the loop.
                for (SignCalendarBean.DataBean bean : data) {
                    try {
                        int i = Integer.parseInt(bean.getDay());
                        DayBean dayBean = map.get(i);
                        dayBean.setSignStatus(bean.getStatus());
                        LogManager.getLogger().e(i + ":" + dayBean);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        LogManager.getLogger().e("异常：%s", e);
                    }
                }
                LogManager.getLogger().e("mDayBeanList:%s", mDayBeanList);
                // Statuses were written into beans shared with mDayBeanList, so a full rebind
                // shows them.
                dayAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_last_month, R.id.iv_next_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last_month:
                // Calendar.add carries across years, so going back from January gives December of
                // the year before. The grid is then rebuilt from day 1 of the new month.
                mCurrentTimeCalendar.add(Calendar.MONTH, -1);
                DayBean currentYearMonth = new DayBean(mCurrentTimeCalendar.get(Calendar.YEAR), mCurrentTimeCalendar.get(Calendar.MONTH), 1);
                initData(currentYearMonth);
                break;
            case R.id.iv_next_month:
                mCurrentTimeCalendar.add(Calendar.MONTH, 1);
                DayBean currentYearMonth1 = new DayBean(mCurrentTimeCalendar.get(Calendar.YEAR), mCurrentTimeCalendar.get(Calendar.MONTH), 1);
                initData(currentYearMonth1);
                break;
        }
    }

    /**
     * Header cell; positions 0 to 6 index weeks.
     */
    class WeekHolder extends RecyclerView.ViewHolder {
        private final TextView mTvWeek;

        public WeekHolder(View itemView) {
            super(itemView);
            mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
        }

        public void setData(int position) {
            mTvWeek.setText(weeks[position]);
        }
    }

    public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayHolder> {
        /**
         * Index in mDayBeanList of the highlighted cell, set to day 1 by initData and changed by
         * clicks. It is a grid index, not a day number.
         */
        private int selectPosition;

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.itemview_day, parent, false);
            return new DayHolder(view);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            holder.setClickListener(position);
            holder.setItemViewBg(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return mDayBeanList.size();
        }

        class DayHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_day)
            TextView mTvDay;
            @BindView(R.id.iv_sign_status)
            ImageView mIvSignStatus;

            public DayHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Re-attached on every bind so the listener carries this cell's current position. A
             * click rebinds the old and new selected cells in turn, which clears the old highlight
             * and, through setData, requests the new day's detail. Blank cells can be selected,
             * but setSignSituation ignores them.
             */
            public void setClickListener(final int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dayAdapter.notifyItemChanged(selectPosition);
                        selectPosition = position;
                        dayAdapter.notifyItemChanged(selectPosition);

                    }
                });
            }

            /**
             * Resets to white first because holders are reused and may carry a rounded background
             * from another position. The last row's first and last cells then get rounded bottom
             * corners, for example positions 28 and 34 in a 35-cell grid.
             */
            public void setItemViewBg(int position) {
                if (mDayBeanList.size() > 7) {
                    itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                    if (position == mDayBeanList.size() - 7) {
                        itemView.setBackgroundResource(R.drawable.shape_rectangle_whit_bottomleft_br_2);
                    } else if (position == mDayBeanList.size() - 1) {
                        itemView.setBackgroundResource(R.drawable.shape_rectangle_whit_bottomright_br_2);
                    }
                }
            }

            public void setData(final int position) {
                final DayBean dayBean = mDayBeanList.get(position);
                // Blank padding cells hide both views. A real day shows its number, and its icon
                // is set further down from signStatus.
                if (dayBean.getDay() == null) {
                    mTvDay.setVisibility(View.INVISIBLE);
                    mIvSignStatus.setVisibility(View.INVISIBLE);
                } else {
                    mTvDay.setVisibility(View.VISIBLE);
                    mTvDay.setText(dayBean.getDay() + "");
                }
                // Only the selected cell gets the highlight. Binding it starts the detail request,
                // so each rebind of that cell asks again.
                if (position == selectPosition) {
                    mTvDay.setBackgroundResource(R.drawable.sign_selected_icon);
                    mTvDay.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    setSignSituation(dayBean);
                } else {
                    mTvDay.setBackgroundResource(0);
                    mTvDay.setTextColor(ContextCompat.getColor(activity, R.color.textMain));
                }

                // Month statuses here use codes 1 to 3, unlike the codes 3 to 5 of the day detail
                // in setSignSituationViewData.
                Integer signStatus = dayBean.getSignStatus();
                if (signStatus == null) {
                    mIvSignStatus.setVisibility(View.INVISIBLE);
                } else {
                    // 1：正常；2：异常；3:迟到
                    if (signStatus == 1) {
                        mIvSignStatus.setVisibility(View.VISIBLE);
                        mIvSignStatus.setImageResource(R.drawable.sign_succse_icon);
                    } else if (signStatus == 2) {
                        mIvSignStatus.setVisibility(View.VISIBLE);
                        mIvSignStatus.setImageResource(R.drawable.sign_fail_icon);
                    } else if (signStatus == 3) {
                        mIvSignStatus.setVisibility(View.VISIBLE);
                        mIvSignStatus.setImageResource(R.drawable.sign_late_icon);
                    }
                }

            }
        }
    }

    /**
     * Labels the detail section with the chosen date and fetches that day's sign records into four
     * rows.
     */
    private void setSignSituation(DayBean item) {
        // 空白格子没有日期，无需查询
        if (item.getDay() == null) {
            return;
        }
        // Builds the date as "year-MM-dd" with zero-padding. The month stored in DayBean is
        // Calendar's 0-based one, so 1 is added.
        StringBuilder sb=new StringBuilder();
        sb.append(item.getYear());
        sb.append("-");
        Integer month = item.getMonth() + 1;
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month);
        sb.append("-");
        // Padded the same way as the month: day 7 becomes 07, so month index 2 and day 7 end in
        // -03-07.
        Integer day = item.getDay();
        if (day < 10) {
            sb.append("0");
        }
        sb.append(day);
        LogManager.getLogger().e("sb:%s",sb);

        mTvSignSituation.setText(item.getYear() + "年" + (item.getMonth() + 1) + "月" + item.getDay() + "日 签到情况");
        RetrofitClient.setObservable(getNetApi().signSituation(sb.toString()))
                .subscribe(new FinalObserver<SignSituationBean>(activity) {
            @Override
            public void onSucces(SignSituationBean signSituationBean) {
                List<SignSituationBean.DataBean> data = signSituationBean.getData();

                // All four rows are first reset to status 4 (not signed, time "-"), so a row with
                // no record for this day does not keep the previous day's values.
                setSignSituationViewData(mTvSign1Situation, mTvSign1Time, "", 4, true);
                setSignSituationViewData(mTvSign2Situation, mTvSign2Time, "", 4, false);
                setSignSituationViewData(mTvSign3Situation, mTvSign3Time, "", 4, true);
                setSignSituationViewData(mTvSign4Situation, mTvSign4Time, "", 4, false);

                // type picks the row. Types 1 and 3 are sign-ins and 2 and 4 are sign-outs, passed
                // as true or false to choose the label; other types are ignored.
                for (SignSituationBean.DataBean bean : data) {
                    int type = bean.getType();
                    int status = bean.getStatus();
                    String hourSecond = TimeTools.getHourSecond(bean.getSign_at());
                    if (type == 1) {
                        setSignSituationViewData(mTvSign1Situation, mTvSign1Time, hourSecond, status, true);
                    } else if (type == 2) {
                        setSignSituationViewData(mTvSign2Situation, mTvSign2Time, hourSecond, status, false);
                    } else if (type == 3) {
                        setSignSituationViewData(mTvSign3Situation, mTvSign3Time, hourSecond, status, true);
                    } else if (type == 4) {
                        setSignSituationViewData(mTvSign4Situation, mTvSign4Time, hourSecond, status, false);
                    }
                }
            }
        });
    }

    /**
     * Writes one row. Status 3 shows the sign label and time, 4 shows not signed with a dash and
     * ignores hourSecond, and 5 shows late with the time; any other status changes nothing.
     */
    private void setSignSituationViewData(TextView tvSituation, TextView tvTime, String hourSecond, int status, boolean signSuccseIsSign) {
        // 3:签到成功，4：未签到，5：：迟到
        if (status == 3) {
            tvSituation.setText(signSuccseIsSign ? "签到" : "签退");
            tvTime.setText(hourSecond);
            tvSituation.setTextColor(ContextCompat.getColor(activity, R.color.main));
        } else if (status == 4) {
            tvSituation.setText("未签");
            tvSituation.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
            tvTime.setText("-");
        } else if (status == 5) {
            tvSituation.setText("迟到");
            tvTime.setText(hourSecond);
            tvSituation.setTextColor(ContextCompat.getColor(activity, R.color.textYellow));
        }
    }
}
