package stubserver;

import static stubserver.StubServer.*;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Duty sign-in/sign-out in the server stand-in. The seed's "sign_setup" gives the four daily slots
 * as seconds of the day (types 1 and 3 sign in, 2 and 4 sign out) and the windows around them, in
 * seconds: a sign-in slot at T is open from T - sign_before, on time until T + sign_late and late
 * until T + sign_after; a sign-out slot is open from T until T + sign_after. Days follow the
 * clock in the default time zone.
 */
public class Signs {

    private static final String[] SLOTS = {"sign_one", "sign_two", "sign_three", "sign_four"};

    static void register() {
        on("sign/today", false, q -> {
            JsonObject setup = state().getAsJsonObject("sign_setup");
            LocalDate today = clock().toLocalDate();
            JsonObject times = new JsonObject();
            times.addProperty("now", clock().toLocalTime().toSecondOfDay());
            for (String k : new String[]{"sign_one", "sign_two", "sign_three", "sign_four", "sign_before", "sign_after", "sign_late"}) {
                times.add(k, setup.get(k));
            }
            JsonObject coordinates = new JsonObject();
            for (String k : new String[]{"longitude", "latitude", "coverage"}) {
                coordinates.add(k, setup.get(k));
            }
            JsonArray sign = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("type", type);
                slot.addProperty("status", status(q.meId(), today, type));
                sign.add(slot);
            }
            int continuation = 0;
            for (LocalDate d = fullDay(q.meId(), today) ? today : today.minusDays(1); fullDay(q.meId(), d); d = d.minusDays(1)) {
                continuation++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("continuation", continuation);
            data.add("coordinates", coordinates);
            data.add("sign_setup", times);
            data.add("sign", sign);
            return ok(data);
        });
        on("sign/sign", false, q -> {
            int type = q.num("type");
            if (type < 1 || type > 4) {
                return fail("参数错误");
            }
            LocalDate today = clock().toLocalDate();
            int status = status(q.meId(), today, type);
            String what = type % 2 == 1 ? "签到" : "签退";
            if (status == 0) {
                return fail("还未到" + what + "时间");
            }
            if (status == 4) {
                return fail("已错过" + what + "时间");
            }
            if (status == 3 || status == 5) {
                return fail("今天已经" + what + "过了");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("collector_id", q.meId());
            rec.addProperty("date", today.toString());
            rec.addProperty("type", type);
            rec.addProperty("sign_at", nowSec());
            rec.addProperty("status", status == 1 ? 3 : 5);
            list("sign_records").add(rec);
            return ok(what + "成功", new JsonObject());
        });
        // The month arrives 1-based ("2026-01" is January).
        on("sign/calendar", false, q -> {
            YearMonth month;
            try {
                month = YearMonth.parse(String.valueOf(q.str("month")));
            } catch (DateTimeParseException e) {
                return fail("月份格式不正确", new JsonArray());
            }
            JsonArray data = new JsonArray();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                LocalDate day = month.atDay(d);
                boolean any = false;
                int dayStatus = 1;
                for (int type = 1; type <= 4; type++) {
                    any |= record(q.meId(), day, type) != null;
                    int s = status(q.meId(), day, type);
                    dayStatus = s == 4 ? 2 : s == 5 && dayStatus == 1 ? 3 : dayStatus;
                }
                if (any) {
                    JsonObject row = new JsonObject();
                    row.addProperty("day", String.valueOf(d));
                    row.addProperty("status", dayStatus);
                    data.add(row);
                }
            }
            return ok(data);
        });
        on("sign/day", false, q -> {
            LocalDate day;
            try {
                day = LocalDate.parse(String.valueOf(q.str("date")));
            } catch (DateTimeParseException e) {
                return fail("日期格式不正确", new JsonArray());
            }
            JsonArray data = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                int s = status(q.meId(), day, type);
                if (s >= 3) {
                    JsonObject rec = record(q.meId(), day, type);
                    JsonObject row = new JsonObject();
                    row.addProperty("type", type);
                    row.addProperty("status", s);
                    row.addProperty("sign_at", rec == null ? 0 : rec.get("sign_at").getAsLong());
                    data.add(row);
                }
            }
            return ok(data);
        });
    }

    /** The clock's date and time in the default zone. */
    static ZonedDateTime clock() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault());
    }

    /**
     * A slot's status on a day: 0 not open yet, 1 open on time, 2 open but late, 3 signed,
     * 4 missed, 5 signed late.
     */
    static int status(int collectorId, LocalDate day, int type) {
        JsonObject rec = record(collectorId, day, type);
        if (rec != null) {
            return rec.get("status").getAsInt();
        }
        JsonObject setup = state().getAsJsonObject("sign_setup");
        LocalDate today = clock().toLocalDate();
        long now = day.isBefore(today) ? Long.MAX_VALUE : day.isAfter(today) ? Long.MIN_VALUE : clock().toLocalTime().toSecondOfDay();
        long t = setup.get(SLOTS[type - 1]).getAsLong();
        long after = t + setup.get("sign_after").getAsLong();
        if (type % 2 == 0) {
            return now < t ? 0 : now < after ? 1 : 4;
        }
        return now < t - setup.get("sign_before").getAsLong() ? 0
                : now < t + setup.get("sign_late").getAsLong() ? 1 : now < after ? 2 : 4;
    }

    private static JsonObject record(int collectorId, LocalDate day, int type) {
        for (JsonElement e : list("sign_records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("collector_id").getAsInt() == collectorId && r.get("type").getAsInt() == type
                    && r.get("date").getAsString().equals(day.toString())) {
                return r;
            }
        }
        return null;
    }

    /** True when all four slots of the day are signed (on time or late). */
    private static boolean fullDay(int collectorId, LocalDate day) {
        for (int type = 1; type <= 4; type++) {
            if (record(collectorId, day, type) == null) {
                return false;
            }
        }
        return true;
    }
}
