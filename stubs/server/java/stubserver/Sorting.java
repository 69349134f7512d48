package stubserver;

import static stubserver.Orders.*;
import static stubserver.StubServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The sorting centre (分拣中心) and the collector's warehouse (我的仓库) in the server stand-in.
 * Sorting orders: 1 reserved (not yet accepted), 4 accepted by the centre (driver set), 7 weighed
 * by the centre, 6 settled, 5 cancelled. The centre's side (accepting, weighing) is done by the
 * test hooks {@link #accept} and {@link #weigh}. The warehouse holds the collector's stock per
 * waste kind; what open sorting orders carry is reserved from it.
 */
public class Sorting {

    static void register() {
        on("sorting-center/info", false, q -> ok(pick(center(), "name", "address", "service_phone")));
        on("sorting-center/categories", false, q -> {
            // parent_id 0: the top categories; a category's id: its kinds with sorting_price.
            JsonArray data = new JsonArray();
            for (JsonObject c : objects("waste_categories")) {
                if (q.num("parent_id") == 0) {
                    data.add(pick(c, "id", "name"));
                } else if (c.get("id").getAsInt() == q.num("parent_id")) {
                    for (JsonElement k : c.getAsJsonArray("child")) {
                        data.add(pick(k.getAsJsonObject(), "id", "name", "sorting_price"));
                    }
                }
            }
            return ok(data);
        });
        on("sorting-center/prices", false, q -> {
            JsonArray tree = new JsonArray();
            for (JsonObject c : objects("waste_categories")) {
                JsonArray kids = new JsonArray();
                for (JsonElement k : c.getAsJsonArray("child")) {
                    JsonObject kid = pick(k.getAsJsonObject(), "id", "name");
                    kid.add("sorting_default_price", k.getAsJsonObject().get("sorting_price"));
                    kids.add(kid);
                }
                JsonObject row = pick(c, "id", "name");
                row.add("child", kids);
                tree.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", tree);
            return ok(data);
        });
        on("sorting-center/time-list", false, q -> ok(timeList()));
        on("sorting-center/reserve", false, Sorting::reserve);
        on("sorting/order-list", false, q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : objects("sorting_orders")) {
                if (mine(o, q) && inTab(q.num("type"), status(o))) {
                    rows.add(o);
                }
            }
            return ok(page(rows, q, o -> pick(o, "serial", "visiting_day", "status", "created_at", "estimate_price", "actual_amount")));
        });
        on("sorting-center/order-detail", false, q -> {
            JsonObject o = myOrder(q);
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject data = pick(o, "id", "serial", "status", "visiting_day", "created_at", "cancel_time", "finish_time",
                    "estimate_price", "actual_amount", "flow", "driver_name", "driver_phone");
            data.addProperty("recycling_name", pointName(q.me));
            data.add("sorting_name", center().get("name"));
            data.add("sorting_phone", center().get("service_phone"));
            data.add("sorting_contacts", center().get("contacts"));
            JsonArray rows = new JsonArray();
            for (JsonElement r : o.getAsJsonArray("scrap_info")) {
                rows.add(pick(r.getAsJsonObject(), "category_name", "weight", "center_weight", "price", "total_price"));
            }
            data.add("scrap_info", rows);
            return ok(data);
        });
        on("sorting-center/modify-visiting", false, q -> {
            JsonObject o = myOrder(q);
            if (o == null) {
                return fail("订单不存在");
            }
            if (!unaccepted(o)) {
                return fail("分拣中心已受理，不能修改时间");
            }
            if (!slotOk(q.str("visiting_day"))) {
                return fail("预约时间不可用，请重新选择");
            }
            o.addProperty("visiting_day", q.str("visiting_day"));
            return ok("修改成功", null);
        });
        on("sorting-center/cancel", false, q -> {
            JsonObject o = myOrder(q);
            if (o == null) {
                return fail("订单不存在");
            }
            if (!unaccepted(o)) {
                return fail("分拣中心已受理，不能取消");
            }
            o.addProperty("status", 5);
            o.addProperty("cancel_time", nowSec());
            return ok("订单已取消", null);
        });
        on("sorting-center/confirm-visit", false, Sorting::confirmVisit);
        on("sorting-center/confirm-weight", false, Sorting::confirmVisit);
        on("warehouse/categories", false, q -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : objects("waste_categories")) {
                if (q.num("parent_id") == 0 || c.get("id").getAsInt() == q.num("parent_id")) {
                    JsonArray kids = new JsonArray();
                    for (JsonElement k : c.getAsJsonArray("child")) {
                        JsonObject kid = pick(k.getAsJsonObject(), "id", "name");
                        JsonObject s = stock(q.meId(), kid.get("id").getAsInt(), false);
                        kid.addProperty("weight", s == null ? 0 : f(s, "my_weight"));
                        kids.add(kid);
                    }
                    JsonObject row = pick(c, "id", "name");
                    row.add("child", kids);
                    data.add(row);
                }
            }
            return ok(data);
        });
        on("warehouse/mine", false, q -> {
            JsonArray rows = new JsonArray();
            for (JsonObject s : objects("warehouse")) {
                if (mine(s, q)) {
                    rows.add(pick(s, "second_id", "my_weight"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", rows);
            return ok(data);
        });
        on("warehouse/modify", false, q -> {
            List<JsonObject> items = new ArrayList<>();
            for (String text : q.indexed("category")) {
                JsonObject item = json(text);
                int id = item.get("second_id").getAsInt();
                JsonObject kind = child(list("waste_categories"), id);
                if (kind == null) {
                    return fail("没有这种废品");
                }
                float reserved = reserved(q.meId(), id);
                if (f(item, "my_weight") < reserved) {
                    return fail(kind.get("name").getAsString() + "的数量不能少于订单中的" + num(reserved) + "斤");
                }
                items.add(item);
            }
            if (items.isEmpty()) {
                return fail("没有要修改的废品");
            }
            for (JsonObject item : items) {
                stock(q.meId(), item.get("second_id").getAsInt(), true).addProperty("my_weight", round2(f(item, "my_weight")));
            }
            return ok("修改成功", null);
        });
    }

    /**
     * A sorting order (status 1) for a slot of the time list from category[i] = {"second_id",
     * "weight"} priced by the centre; replies one print (label) per item.
     */
    private static JsonObject reserve(Req q) {
        if (!slotOk(q.str("visiting_day"))) {
            return fail("预约时间不可用，请重新选择");
        }
        List<String> items = q.indexed("category");
        if (items.isEmpty()) {
            return fail("请选择废品");
        }
        JsonArray rows = new JsonArray();
        float estimate = 0;
        for (String text : items) {
            JsonObject item = json(text);
            JsonObject kind = child(list("waste_categories"), item.get("second_id").getAsInt());
            float w = f(item, "weight");
            if (kind == null || w <= 0) {
                return fail("废品或重量不正确");
            }
            float total = round2(f(kind, "sorting_price") * w);
            JsonObject row = new JsonObject();
            row.add("second_id", kind.get("id"));
            row.add("category_name", kind.get("name"));
            row.addProperty("weight", num(w));
            row.add("price", kind.get("sorting_price"));
            row.addProperty("total_price", num(total));
            rows.add(row);
            estimate += total;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId("sorting_orders")));
        o.addProperty("serial", serial());
        o.addProperty("collector_id", q.meId());
        o.addProperty("status", 1);
        o.addProperty("visiting_day", q.str("visiting_day"));
        o.addProperty("created_at", nowSec());
        o.addProperty("cancel_time", 0);
        o.addProperty("finish_time", 0);
        o.addProperty("estimate_price", num(estimate));
        o.addProperty("actual_amount", "");
        o.addProperty("flow", "");
        o.addProperty("driver_name", "");
        o.addProperty("driver_phone", "");
        o.add("scrap_info", rows);
        list("sorting_orders").add(o);
        JsonArray prints = new JsonArray();
        for (JsonElement r : rows) {
            JsonObject print = new JsonObject();
            print.add("id", o.get("id"));
            print.addProperty("recycling_name", pointName(q.me));
            print.add("waste_name", r.getAsJsonObject().get("category_name"));
            print.add("weight", r.getAsJsonObject().get("weight"));
            prints.add(print);
        }
        JsonObject data = new JsonObject();
        data.add("prints", prints);
        return ok("预约成功", data);
    }

    /**
     * The collector accepts the centre's weights (7 → 6): the order is paid Σ center_weight ×
     * price into the collector's balance (bill type 3) and its goods leave the warehouse.
     */
    private static JsonObject confirmVisit(Req q) {
        JsonObject o = myOrder(q);
        if (o == null) {
            return fail("订单不存在");
        }
        if (status(o) != 7) {
            return fail("分拣中心尚未称重，不能确认");
        }
        float amount = 0;
        for (JsonElement e : o.getAsJsonArray("scrap_info")) {
            JsonObject r = e.getAsJsonObject();
            amount += round2(f(r, "center_weight") * f(r, "price"));
            JsonObject s = stock(q.meId(), r.get("second_id").getAsInt(), true);
            s.addProperty("my_weight", Math.max(0, round2(f(s, "my_weight") - f(r, "weight"))));
        }
        amount = round2(amount);
        o.addProperty("status", 6);
        o.addProperty("actual_amount", num(amount));
        o.addProperty("flow", serial());
        o.addProperty("finish_time", nowSec());
        add(q.me, "balance", amount);
        add(q.me, "income", amount);
        addBill(q.meId(), 3, amount);
        return ok("确认成功", null);
    }

    /** Test hook for the centre accepting an order not yet accepted (→ 4) with its driver; false if it can't. */
    public static boolean accept(String serial, String driverName, String driverPhone) {
        synchronized (StubServer.class) {
            JsonObject o = find("sorting_orders", "serial", serial);
            if (o == null || !unaccepted(o)) {
                return false;
            }
            o.addProperty("status", 4);
            o.addProperty("driver_name", driverName);
            o.addProperty("driver_phone", driverPhone);
            return true;
        }
    }

    /**
     * Test hook for the centre weighing an accepted order (4 or 8 → 7): one center weight (斤) per
     * scrap row, in order; false if the order isn't accepted or the count differs.
     */
    public static boolean weigh(String serial, float... centerWeights) {
        synchronized (StubServer.class) {
            JsonObject o = find("sorting_orders", "serial", serial);
            if (o == null || status(o) != 4 && status(o) != 8 || o.getAsJsonArray("scrap_info").size() != centerWeights.length) {
                return false;
            }
            for (int i = 0; i < centerWeights.length; i++) {
                JsonObject r = o.getAsJsonArray("scrap_info").get(i).getAsJsonObject();
                r.addProperty("center_weight", num(centerWeights[i]));
                r.addProperty("total_price", num(centerWeights[i] * f(r, "price")));
            }
            o.addProperty("status", 7);
            return true;
        }
    }

    /** Tab of the order list: 0 all, 1 in progress, 2 finished, 3 cancelled, other: accepted and not yet weighed. */
    private static boolean inTab(int type, int status) {
        switch (type) {
            case 0:
                return true;
            case 1:
                return status != 5 && status != 6;
            case 2:
                return status == 6;
            case 3:
                return status == 5;
            default:
                return status == 4 || status == 8;
        }
    }

    /** Statuses 1, 9 and 10: not yet accepted by the centre (time can change, order can be cancelled). */
    private static boolean unaccepted(JsonObject o) {
        return status(o) == 1 || status(o) == 9 || status(o) == 10;
    }

    private static JsonObject myOrder(Req q) {
        JsonObject o = find("sorting_orders", "serial", q.str("serial"));
        return o != null && mine(o, q) ? o : null;
    }

    private static JsonObject center() {
        return state().getAsJsonObject("sorting_center");
    }

    private static String pointName(JsonObject collector) {
        JsonObject p = byId("recovery_points", collector.get("recovery_point_id").getAsInt());
        return p == null ? "" : p.get("name").getAsString();
    }

    /** The next "days" days after today, each with the centre's periods. */
    private static JsonArray timeList() {
        JsonArray days = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 1; i <= center().get("days").getAsInt(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("day", format.format(new Date(now() + i * 86400000L)));
            day.add("periods", center().get("periods"));
            days.add(day);
        }
        return days;
    }

    /** True for "yyyy-MM-dd HH:mm-HH:mm" naming a slot of the time list (so a future one). */
    private static boolean slotOk(String visiting) {
        if (visiting == null || visiting.length() < 12) {
            return false;
        }
        for (JsonElement e : timeList()) {
            JsonObject day = e.getAsJsonObject();
            if (day.get("day").getAsString().equals(visiting.substring(0, 10)) && visiting.charAt(10) == ' '
                    && day.getAsJsonArray("periods").contains(new JsonPrimitive(visiting.substring(11)))) {
                return true;
            }
        }
        return false;
    }

    /** The collector's stock row of a waste kind; with create, made (0) when absent, else null. */
    private static JsonObject stock(int collectorId, int secondId, boolean create) {
        for (JsonObject s : objects("warehouse")) {
            if (s.get("collector_id").getAsInt() == collectorId && s.get("second_id").getAsInt() == secondId) {
                return s;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject s = new JsonObject();
        s.addProperty("collector_id", collectorId);
        s.addProperty("second_id", secondId);
        s.addProperty("my_weight", 0);
        list("warehouse").add(s);
        return s;
    }

    /** What the collector's open sorting orders (not settled or cancelled) carry of a waste kind. */
    private static float reserved(int collectorId, int secondId) {
        float sum = 0;
        for (JsonObject o : objects("sorting_orders")) {
            if (o.get("collector_id").getAsInt() == collectorId && status(o) != 5 && status(o) != 6) {
                for (JsonElement r : o.getAsJsonArray("scrap_info")) {
                    if (r.getAsJsonObject().get("second_id").getAsInt() == secondId) {
                        sum += f(r.getAsJsonObject(), "weight");
                    }
                }
            }
        }
        return round2(sum);
    }
}
