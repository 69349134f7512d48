/*
 * Shows a date picker whose rows grow and darken as they near the list's vertical centre, and
 * returns the picked date to the caller. onCreate fills dateList and the item height, then
 * attaches adapters and scroll listeners to the date and time lists. A one-shot layout listener
 * records the date list's centre Y, which both lists use for row scaling and for snapping. Every
 * scroll event rebinds the rows so each one recomputes its scale and colour. When a scroll stops,
 * the list snaps to a row, and the finish button reads the row two below the first visible one.
 */
package com.lib.jiabao_w.view.reservation;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.normal.DateBean;
import com.lib.jiabao_w.utils.DateTool;
import com.lib.jiabao_w.utils.DensityUtil;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.OnVerticalScrollListener;
import com.lib.jiabao_w.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectTimeActivity extends BaseActivity {

    @BindView(R.id.recyclerview_date)
    RecyclerView mRecyclerviewDate;
    @BindView(R.id.recyclerview_time)
    RecyclerView mRecyclerviewTime;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    /**
     * Kept as a field because both the snap logic and the finish button ask it for the first
     * visible position.
     */
    private LinearLayoutManager mDateLayoutManager;


    /**
     * Filled once in initData; an index here equals the adapter position of the row showing that
     * date.
     */
    private List<DateBean> dateList = new ArrayList<>();
    private List<DateBean> timeList = new ArrayList<>();

    /**
     * Global screen Y of the date list's midpoint, set once after the first layout and 0 before
     * that. Row scaling, row colour and the snapping of both lists all measure distances against
     * it.
     */
    private int mRecyclerviewCenter;

    /**
     * Pixel height of one row; it is the divisor in the scale and fade formulas in setView.
     */
    private int itemHeight;
    private int textHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);
        ButterKnife.bind(this);

        // FLAG_TRANSLUCENT_STATUS only exists from API 19 (KitKat) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        // Must run before any row binds, because setView divides by itemHeight.
        initData();

        mDateLayoutManager = new LinearLayoutManager(activity);
        mRecyclerviewDate.setLayoutManager(mDateLayoutManager);

        DateAdapter adapter = new DateAdapter();
        mRecyclerviewDate.setAdapter(adapter);

        mRecyclerviewDate.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Snapping happens only once the list has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取当前屏幕显示的第一个位置
                    int firstVisibleItemPosition = mDateLayoutManager.findFirstVisibleItemPosition();
                    //比较第3、第4个可见item哪个更接近中心，据此对齐
                    View middleView = mRecyclerviewDate.getChildAt(2);
                    // getChildAt counts attached child views, not adapter positions. It returns
                    // null past the last child, so this step needs at least four rows on screen.
                    View nextView = mRecyclerviewDate.getChildAt(3);

                    Rect middleRect = new Rect();
                    middleView.getGlobalVisibleRect(middleRect);
                    Rect nextRect = new Rect();
                    nextView.getGlobalVisibleRect(nextRect);

                    // Centre of each child's visible rectangle, for example top 300 and bottom 400
                    // give 350.
                    int middleCenterY = middleRect.top + (middleRect.bottom - middleRect.top) / 2;
                    int nextCenterY = nextRect.top + (nextRect.bottom - nextRect.top) / 2;

                    int middleDistance = Math.abs(middleCenterY - mRecyclerviewCenter);
                    int nextDistance = Math.abs(nextCenterY - mRecyclerviewCenter);

                    // Child 2 sits two rows below the first visible row, which is the row the
                    // finish button reads. For example, with centre 500, a middle row at 470 (30
                    // away) and a next row at 560 (60 away), the list keeps the current first row.
                    // Otherwise the next row is pinned to the top with offset 0, so the following
                    // row becomes the middle one.
                    if (middleDistance < nextDistance) {
                        mRecyclerviewDate.scrollToPosition(firstVisibleItemPosition);
                        LogManager.getLogger().e("滑动到firstVisibleItemPosition");
                    } else {
                        LogManager.getLogger().e("滑动到firstVisibleItemPosition + 1");
                        mDateLayoutManager.scrollToPositionWithOffset(firstVisibleItemPosition + 1, 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Rebinding on every scroll step re-runs setView for the visible rows, so their
                // scale and colour follow the new positions.
                adapter.notifyDataSetChanged();
            }
        });


        // Global coordinates are only valid after layout, so the centre is measured in a layout
        // callback. The listener removes itself so the value is taken once.
        // removeGlobalOnLayoutListener is the older name, used before API 16.
        mRecyclerviewDate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRecyclerviewDate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else
                    mRecyclerviewDate.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int top = mRecyclerviewDate.getTop();
                LogManager.getLogger().e("mRecyclerviewDate,Top:%s", top);

                Rect rect = new Rect();
                mRecyclerviewDate.getGlobalVisibleRect(rect);

                //获取mRecyclerview的高度的中部
                mRecyclerviewCenter = rect.top + rect.height() / 2;

                LogManager.getLogger().e("mRecyclerviewCenter:%s", mRecyclerviewCenter);
                LogManager.getLogger().e("mRecyclerviewTop:%s", rect.top);
                LogManager.getLogger().e("mRecyclerviewBottom:%s", rect.bottom);
            }
        });
        //mRecyclerviewTime

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerviewTime.setLayoutManager(layoutManager);

        final TimeAdapter timeAdapter = new TimeAdapter();
        mRecyclerviewTime.setAdapter(timeAdapter);

        // Same snapping as the date list, still measured against mRecyclerviewCenter, which is
        // taken from the date list.
        mRecyclerviewTime.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取当前屏幕显示的第一个位置
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //比较第3、第4个可见item哪个更接近中心，据此对齐
                    View middleView = mRecyclerviewTime.getChildAt(2);
                    View nextView = mRecyclerviewTime.getChildAt(3);

                    Rect middleRect = new Rect();
                    middleView.getGlobalVisibleRect(middleRect);
                    Rect nextRect = new Rect();
                    nextView.getGlobalVisibleRect(nextRect);

                    int middleCenterY = middleRect.top + (middleRect.bottom - middleRect.top) / 2;
                    int nextCenterY = nextRect.top + (nextRect.bottom - nextRect.top) / 2;

                    int middleDistance = Math.abs(middleCenterY - mRecyclerviewCenter);
                    int nextDistance = Math.abs(nextCenterY - mRecyclerviewCenter);

                    if (middleDistance < nextDistance) {
                        mRecyclerviewTime.scrollToPosition(firstVisibleItemPosition);
                        LogManager.getLogger().e("滑动到firstVisibleItemPosition");
                    } else {
                        LogManager.getLogger().e("滑动到firstVisibleItemPosition + 1");
                        layoutManager.scrollToPositionWithOffset(firstVisibleItemPosition + 1, 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                timeAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initData() {
        // Row height of 49 dp as pixels. The 22 dp text height is stored alongside it.
        itemHeight = DensityUtil.dip2px(activity, 49);
        textHeight = DensityUtil.dip2px(activity, 22);
        //填装数据
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, and that form is kept through DateViewHolder and the result
        // extras.
        DateBean todayDateBean = new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dateList.addAll(DateTool.getDates(todayDateBean));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            //退出
            case R.id.tv_cancel:
                // Cancel returns no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            //完成
            case R.id.tv_finish:
                // After snapping, the middle row is two below the first visible one, and that row
                // is the chosen date. It goes back as year, month (0-based) and day.
                int firstVisibleItem = mDateLayoutManager.findFirstVisibleItemPosition();

                // The row read is whichever is two below the first visible row at the moment of
                // the tap, so it matches the centre only after a snap has finished.
                DateBean date = dateList.get(firstVisibleItem + 2);
                LogManager.getLogger().e("date:%s", date);
                setResult(RESULT_OK, new Intent().putExtra("year", date.getYear())
                        .putExtra("month", date.getMonth()).putExtra("day", date.getDay()));
                finish();
                break;
        }
    }

    /**
     * 设置透明状态栏
     *
     * @param on 透明或平常
     */
    private void setTranslucentStatus(boolean on) {
        // OR-ing or masking only this bit leaves the window's other flags as they were, and
        // setAttributes applies the change.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 时间的viewholder
     */
    class TimeViewHolder extends MyViewHolder {

        /**
         * setData does nothing here, so time rows keep the position text written by setView.
         */
        public TimeViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void setData(int position) {

        }
    }

    /**
     * 日期的viewholder
     */
    class DateViewHolder extends MyViewHolder {

        public DateViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position) {
            // Passing the fields through a lenient Calendar normalises out-of-range values before
            // they are compared with today.
            DateBean dateBean = dateList.get(position);
            Calendar calendar = Calendar.getInstance();
            calendar.set(dateBean.getYear(), dateBean.getMonth(), dateBean.getDay());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // calendarToday starts at now. Each add moves it one day forward, with month and year
            // rollover (31 Dec becomes 1 Jan), so the three checks test today, tomorrow and the
            // day after.
            Calendar calendarToday = Calendar.getInstance();
            if (year == calendarToday.get(Calendar.YEAR) &&
                    month == calendarToday.get(Calendar.MONTH) &&
                    day == calendarToday.get(Calendar.DAY_OF_MONTH)) {
                tvDate.setText("今天");
            } else {
                calendarToday.add(Calendar.DATE, 1);
                if (year == calendarToday.get(Calendar.YEAR) &&
                        month == calendarToday.get(Calendar.MONTH) &&
                        day == calendarToday.get(Calendar.DAY_OF_MONTH)) {
                    tvDate.setText("明天");
                } else {
                    calendarToday.add(Calendar.DATE, 1);
                    if (year == calendarToday.get(Calendar.YEAR) &&
                            month == calendarToday.get(Calendar.MONTH) &&
                            day == calendarToday.get(Calendar.DAY_OF_MONTH)) {
                        tvDate.setText("后天");
                    } else {
                        // The fallback formats the bean's own fields, zero-padded, for example
                        // month 2 and day 5 give "03月05日".
                        StringBuilder stringBuilder = new StringBuilder();
                        int monthInt = dateBean.getMonth() + 1;
                        int dayInt = dateBean.getDay();
                        if (monthInt < 10) {
                            stringBuilder.append("0");
                        }
                        stringBuilder.append(monthInt).append("月");
                        if (dayInt < 10) {
                            stringBuilder.append("0");
                        }
                        stringBuilder.append(dayInt).append("日");
                        tvDate.setText(stringBuilder);
                    }
                }

            }
        }
    }

    /**
     * Base holder for both lists. onBindViewHolder calls setView first, which writes the position
     * text and schedules the scale and colour update; it then calls setData, which subclasses
     * override to write the real text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

        public void setView(final int position) {
            tvDate.setText("position：" + position);

            // Waits for the next layout pass so the row's global position reflects its new place.
            // Each bind adds one listener, which removes itself after running.
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else
                        itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);


                    //获取文本中心y值
                    Rect rect = new Rect();
                    itemView.getGlobalVisibleRect(rect);
                    int centerY = rect.top + (rect.bottom - rect.top) / 2;

                    LogManager.getLogger().e("文本中心y值:%s", centerY);

                    float extra = 0f;
                    float y = centerY + extra;

                    //距离RecyclerView中心越近，缩放比例越大
                    float proximal = Math.abs(y - mRecyclerviewCenter);
                    // scale = 1 - (distance / 3) / itemHeight * 0.3. For example, with itemHeight
                    // 147, distance 0 gives 1.0 and distance 441 gives 1 - 1 * 0.3 = 0.7. Nothing
                    // in the formula bounds it from below.
                    float proportion = (1 - Math.abs(proximal / 3) / itemHeight * 0.3f);
                    tvDate.setScaleY(proportion);
                    tvDate.setScaleX(proportion);
                    LogManager.getLogger().e("比例proportion:%s", proportion);

                    // The same normalised distance without the 0.3 factor. Distance 441 with
                    // itemHeight 147 gives p = 1, so the colour fraction is capped at 1.
                    float p = proximal / 3 / itemHeight;
                    LogManager.getLogger().e("比例p:%s", p);

                    //颜色渐变
                    ArgbEvaluator colorEvaluator = new ArgbEvaluator();

                    // The fraction starts at 0.15 for a row in the middle and grows with distance up
                    // to 1, moving the text from the opaque start colour toward fully transparent.
                    int color = (int) colorEvaluator.evaluate(Math.min(p + 0.15f, 1f), 0xFF1FA463, Color.TRANSPARENT);

                    tvDate.setTextColor(color);
                }
            });

        }

        /**
         * 设置数据，由子类重写
         *
         * @param position
         */
        public void setData(int position) {

        }

    }

    /**
     * 时间的adapter
     */
    class TimeAdapter extends RecyclerView.Adapter<TimeViewHolder> {

        @Override
        public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapters inflate the same row layout; only the holder's setData differs.
            return new TimeViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_select_time_date, parent, false));
        }

        @Override
        public int getItemCount() {
            return timeList.size();
        }

        @Override
        public void onBindViewHolder(TimeViewHolder holder, int position) {
            // Order matters: setData runs after setView so its text replaces the position text.
            holder.setView(position);
            holder.setData(position);
        }
    }

    /**
     * 日期的adapter
     */
    class DateAdapter extends RecyclerView.Adapter<DateViewHolder> {

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_select_time_date, parent, false));
        }

        @Override
        public int getItemCount() {
            return dateList.size();
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            holder.setView(position);
            holder.setData(position);

        }
    }
}
