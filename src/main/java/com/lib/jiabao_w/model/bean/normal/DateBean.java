/*
 * Holds a year, month and day that are fixed once built: the constructor sets all three and only
 * getters follow, so a picked date cannot change afterwards. March is stored as month 2.
 */
package com.lib.jiabao_w.model.bean.normal;

/**
 * A date in the delivery time picker. The month is Calendar's 0-based value.
 */
public class DateBean {

    private int year;
    private int month;
    private int day;

    public DateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        return "DateBean{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                '}';
    }
}
