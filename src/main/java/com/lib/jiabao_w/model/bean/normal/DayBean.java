package com.lib.jiabao_w.model.bean.normal;

/**
 * One cell of the sign-in calendar. A blank cell has every field null. The month is Calendar's
 * 0-based value. signStatus is null until the server reports one for the day.
 */
public class DayBean {

    private Integer year;
    private Integer month;
    private Integer day;
    private Integer signStatus;

    public DayBean() {
    }

    public DayBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    @Override
    public String toString() {
        return "DayBean{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", signStatus=" + signStatus +
                '}';
    }
}
