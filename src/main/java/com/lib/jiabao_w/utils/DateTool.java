package com.lib.jiabao_w.utils;

import com.lib.jiabao_w.model.bean.normal.DateBean;
import com.lib.jiabao_w.model.bean.normal.DayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists of calendar days. Months are Calendar's 0-based values throughout.
 */
public class DateTool {

    /**
     * How many days getDates returns.
     */
    private static final int DATE_COUNT = 30;

    private DateTool() {
    }

    /**
     * Every day of the month of the given day, from the 1st to the last.
     */
    public static List<DayBean> getAllDayOfMonth(DayBean dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(dayOfMonth.getYear(), dayOfMonth.getMonth(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<DayBean> list = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            list.add(new DayBean(dayOfMonth.getYear(), dayOfMonth.getMonth(), day));
        }
        return list;
    }

    /**
     * DATE_COUNT consecutive days starting with the given one.
     */
    public static List<DateBean> getDates(DateBean first) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(first.getYear(), first.getMonth(), first.getDay());
        List<DateBean> list = new ArrayList<>();
        for (int i = 0; i < DATE_COUNT; i++) {
            list.add(new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }
}
