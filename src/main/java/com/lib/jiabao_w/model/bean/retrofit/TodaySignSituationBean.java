/*
 * Gson model for today's sign-in status. It does not extend BaseBean, so it cannot be the type
 * argument of ZHStringCallback and declares its own code, msg and paging fields. The data object
 * holds a continuation count, the allowed location, a sign_setup block of time settings and a list
 * of sign entries. Each sign entry pairs a type with a status, as in the sample's four entries
 * with types 1 to 4.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

public class TodaySignSituationBean {
    /**
     * code : 0
     * currPage : 1
     * totalPage : 1
     * data : {"continuation":0,"coordinates":{"longitude":33.33,"latitude":44.44,"coverage":500},"sign_setup":{"now":0,"sign_one":28800000,"sign_two":50400000,"sign_three":64800000,"sign_four":75600000,"sign_before":1,"sign_after":1,"sign_late":0},"sign":[{"type":1,"status":0},{"type":2,"status":0},{"type":3,"status":0},{"type":4,"status":0}]}
     * msg : 请求成功
     */

    private int code;
    /**
     * Paging values as the server sends them; this class does not check them, so currPage can
     * exceed totalPage without any error.
     */
    private int currPage;
    private int totalPage;
    /**
     * Null when the reply has no data key, so callers must check it before reading nested values.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "TodaySignSituationBean{" +
                "code=" + code +
                ", currPage=" + currPage +
                ", totalPage=" + totalPage +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Every nested object stays null when its key is absent, while the int continuation falls back
     * to 0.
     */
    public static class DataBean {


        /**
         * continuation : 0
         * coordinates : {"longitude":33.33,"latitude":44.44,"coverage":500}
         * sign_setup : {"now":0,"sign_one":28800000,"sign_two":50400000,"sign_three":64800000,"sign_four":75600000,"sign_before":1,"sign_after":1,"sign_late":0}
         * sign : [{"type":1,"status":0},{"type":2,"status":0},{"type":3,"status":0},{"type":4,"status":0}]
         */

        private int continuation;
        private CoordinatesBean coordinates;
        private SignSetupBean sign_setup;
        /**
         * Keeps the server's order; in the sample it holds one entry each for types 1 to 4, all
         * with status 0.
         */
        private List<SignBean> sign;

        @Override
        public String toString() {
            return "DataBean{" +
                    "continuation=" + continuation +
                    ", coordinates=" + coordinates +
                    ", sign_setup=" + sign_setup +
                    ", sign=" + sign +
                    '}';
        }

        public int getContinuation() {
            return continuation;
        }

        public void setContinuation(int continuation) {
            this.continuation = continuation;
        }

        public CoordinatesBean getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(CoordinatesBean coordinates) {
            this.coordinates = coordinates;
        }

        public SignSetupBean getSign_setup() {
            return sign_setup;
        }

        public void setSign_setup(SignSetupBean sign_setup) {
            this.sign_setup = sign_setup;
        }

        public List<SignBean> getSign() {
            return sign;
        }

        public void setSign(List<SignBean> sign) {
            this.sign = sign;
        }

        /**
         * Location for the sign-in area, as in the sample's longitude 33.33, latitude 44.44 and
         * coverage 500.
         */
        public static class CoordinatesBean {
            /**
             * longitude : 33.33
             * latitude : 44.44
             * coverage : 500
             */


            private double longitude=-1D;
            private double latitude=-1D;
            private int coverage=-1;

            @Override
            public String toString() {
                return "CoordinatesBean{" +
                        "longitude=" + longitude +
                        ", latitude=" + latitude +
                        ", coverage=" + coverage +
                        '}';
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public int getCoverage() {
                return coverage;
            }

            public void setCoverage(int coverage) {
                this.coverage = coverage;
            }
        }

        /**
         * Time settings for sign-in. The four sign_* values and now are longs, so values above
         * 2147483647 still parse, while the before, after and late settings are ints.
         */
        public static class SignSetupBean {
            /**
             * now : 0
             * sign_one : 28800000
             * sign_two : 50400000
             * sign_three : 64800000
             * sign_four : 75600000
             * sign_before : 1
             * sign_after : 1
             * sign_late : 0
             */

            private long now;
            /**
             * Sample values rise from sign_one to sign_four, as in 28800000 and then 50400000. The
             * bean itself does not enforce this order.
             */
            private long sign_one;
            private long sign_two;
            private long sign_three;
            private long sign_four;
            /**
             * These three ints default to 0 when absent; the sample sends sign_before and
             * sign_after as 1 and sign_late as 0.
             */
            private int sign_before;
            private int sign_after;
            private int sign_late;

            public long getNow() {
                return now;
            }

            public void setNow(long now) {
                this.now = now;
            }

            public long getSign_one() {
                return sign_one;
            }

            public void setSign_one(long sign_one) {
                this.sign_one = sign_one;
            }

            public long getSign_two() {
                return sign_two;
            }

            public void setSign_two(long sign_two) {
                this.sign_two = sign_two;
            }

            public long getSign_three() {
                return sign_three;
            }

            public void setSign_three(long sign_three) {
                this.sign_three = sign_three;
            }

            public long getSign_four() {
                return sign_four;
            }

            public void setSign_four(long sign_four) {
                this.sign_four = sign_four;
            }

            public int getSign_before() {
                return sign_before;
            }

            public void setSign_before(int sign_before) {
                this.sign_before = sign_before;
            }

            public int getSign_after() {
                return sign_after;
            }

            public void setSign_after(int sign_after) {
                this.sign_after = sign_after;
            }

            public int getSign_late() {
                return sign_late;
            }

            public void setSign_late(int sign_late) {
                this.sign_late = sign_late;
            }
        }

        /**
         * One sign-in slot: type identifies the slot and status its state, as in the sample pair
         * type 1 with status 0.
         */
        public static class SignBean {
            /**
             * type : 1
             * status : 0
             */

            private int type;
            private int status;
            /**
             * Not part of the sample reply, so Gson leaves it false unless the server sends a
             * withinLimits key; setWithinLimits lets client code fill it in afterwards.
             */
            private boolean withinLimits;

            public boolean isWithinLimits() {
                return withinLimits;
            }

            public void setWithinLimits(boolean withinLimits) {
                this.withinLimits = withinLimits;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
