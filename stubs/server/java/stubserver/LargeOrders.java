package stubserver;

import static stubserver.Orders.*;
import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Large-item door-to-door orders (大件上门) in the server stand-in. Residents place them (seeded):
 * 1 open, 2 taken by a collector, 3 picked up (pick-up code given), 5 cancelled, 6 paid.
 */
public class LargeOrders {

    static void register() {
        on("large/orders", false, q -> {
            int type = q.num("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : objects("large_orders")) {
                int s = status(o);
                // 1: open orders; 2: mine to visit (2, 3); 6: mine closed (6 paid, 5 cancelled).
                if (type == 1 ? s == 1 : mine(o, q) && (type == 2 ? s == 2 || s == 3 : type == 6 && (s == 6 || s == 5))) {
                    rows.add(o);
                }
            }
            return ok(page(rows, q, o -> pick(o, "serial", "contact", "address", "recycling_read_at",
                    "visiting_day", "visiting_period", "status")));
        });
        on("large/order-detail", false, q -> {
            JsonObject o = find("large_orders", "serial", q.str("serial"));
            if (o == null || status(o) != 1 && !mine(o, q)) {
                return fail("订单不存在", new JsonObject());
            }
            if (o.get("recycling_read_at").getAsLong() == 0) {
                o.addProperty("recycling_read_at", nowSec());
            }
            JsonObject data = new JsonObject();
            data.add("order_info", pick(o, "status", "serial", "created_at", "updated_at", "flow", "actual_amount",
                    "comment", "contact", "visiting_day", "visiting_period", "address"));
            data.add("customer_info", pick(byId("customers", o.get("customer_id").getAsInt()), "account", "phone"));
            data.add("scrap_info", o.get("scrap_info"));
            data.add("amount", o.get("amount"));
            return ok(data);
        });
        on("large/receive", false, q -> {
            JsonObject o = find("large_orders", "serial", q.str("serial"));
            if (o == null) {
                return fail("订单不存在");
            }
            if (status(o) != 1) {
                return fail(status(o) == 5 ? "订单已取消" : "订单已被接走");
            }
            o.addProperty("collector_id", q.meId());
            o.addProperty("status", 2);
            o.addProperty("updated_at", nowSec());
            return ok("接单成功", null);
        });
        on("large/pick-up", false, q -> {
            JsonObject o = find("large_orders", "serial", q.str("serial"));
            if (o == null || !mine(o, q)) {
                return fail("订单不存在");
            }
            if (status(o) != 2) {
                return fail("订单当前状态不能取货");
            }
            if (!o.get("pick_up_code").getAsString().equals(q.str("pick_up_code"))) {
                return fail("取货码错误");
            }
            o.addProperty("status", 3);
            o.addProperty("updated_at", nowSec());
            return ok("取货成功", null);
        });
        on("large/kinds", false, q -> {
            // "0": the top kinds; a kind's id: its items with guidance_price.
            JsonArray data = new JsonArray();
            for (JsonObject kind : objects("large_kinds")) {
                if ("0".equals(q.str("parent_id"))) {
                    data.add(pick(kind, "id", "name"));
                } else if (kind.get("id").getAsString().equals(q.str("parent_id"))) {
                    data = kind.getAsJsonArray("child");
                }
            }
            return ok(data);
        });
    }
}
