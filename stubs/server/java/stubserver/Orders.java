package stubserver;

import static stubserver.StubServer.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Waste-recovery orders, recovery points and the paying of orders (waste-recovery orders in status
 * 4, large-item orders in status 3) in the server stand-in. Its register() also registers
 * {@link LargeOrders} and {@link Sorting}. Helpers shared by those classes are here.
 */
public class Orders {

    static void register() {
        LargeOrders.register();
        Sorting.register();
        on("recovery/confirm-order", false, Orders::confirmOrder);
        on("recovery/orders", false, q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : objects("recovery_orders")) {
                if (mine(o, q) && status(o) == q.num("type")) {
                    rows.add(o);
                }
            }
            return ok(page(rows, q, o -> {
                JsonObject cu = byId("customers", o.get("customer_id").getAsInt());
                JsonObject row = pick(o, "serial", "updated_at", "status", "actual_amount");
                row.add("customer_account", cu.get("account"));
                row.add("customer_nickname", cu.get("nickname"));
                return row;
            }));
        });
        on("recovery/order-detail", false, q -> {
            JsonObject o = find("recovery_orders", "serial", q.str("serial"));
            if (o == null || !mine(o, q)) {
                return fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("order_info", pick(o, "status", "serial", "created_at", "updated_at", "flow"));
            data.add("customer_info", pick(byId("customers", o.get("customer_id").getAsInt()), "account", "nickname", "phone"));
            data.add("scrap_info", o.get("scrap_info"));
            data.add("amount", o.get("amount"));
            return ok(data);
        });
        on("recovery/cancel-order", false, q -> {
            JsonObject o = find("recovery_orders", "serial", q.str("serial"));
            if (o == null || !mine(o, q)) {
                return fail("订单不存在");
            }
            if (status(o) != 4) {
                return fail("只有待付款的订单可以取消");
            }
            o.addProperty("status", 5);
            o.addProperty("updated_at", nowSec());
            return ok("订单已取消", null);
        });
        on("recovery-point/list", false, q -> {
            JsonArray points = new JsonArray();
            for (JsonObject p : objects("recovery_points")) {
                points.add(pick(p, "id", "name", "address"));
            }
            JsonObject data = new JsonObject();
            data.add("list", points);
            return ok(data);
        });
        on("recovery-point/prices", false, q -> {
            JsonObject p = byId("recovery_points", q.num("recovery_point_id"));
            if (p == null) {
                return fail("回收点不存在");
            }
            JsonObject data = new JsonObject();
            data.add("list", p.get("prices"));
            return ok(data);
        });
        on("pay/balance", false, Orders::greenPay);
        on("pay/wechat", false, q -> thirdPartyPay(q, true));
        on("pay/alipay", false, q -> thirdPartyPay(q, false));
    }

    /**
     * A waste-recovery order for an active customer, status 4 (待付款): either from customer_id,
     * weight and amount, or from category[i] = {"second_id", "weight"} priced by the collector's
     * recovery point (guidance_price per 斤). Replies data.serial.
     */
    private static JsonObject confirmOrder(Req q) {
        JsonObject cu = byId("customers", q.num("customer_id"));
        if (cu == null) {
            return fail("用户不存在");
        }
        if (cu.get("status").getAsInt() != 1) {
            return fail("用户尚未激活");
        }
        JsonArray rows = new JsonArray();
        float weight = q.flt("weight");
        float amount = q.flt("amount");
        List<String> items = q.indexed("category");
        if (!items.isEmpty()) {
            JsonObject point = byId("recovery_points", q.me.get("recovery_point_id").getAsInt());
            weight = 0;
            amount = 0;
            for (String text : items) {
                JsonObject item = json(text);
                JsonObject kind = point == null ? null : child(point.getAsJsonArray("prices"), item.get("second_id").getAsInt());
                float w = f(item, "weight");
                if (kind == null) {
                    return fail("回收点没有这种废品");
                }
                if (w <= 0) {
                    return fail("请填写" + kind.get("name").getAsString() + "的重量");
                }
                float sum = round2(f(kind, "guidance_price") * w);
                JsonObject row = new JsonObject();
                row.add("second_id", kind.get("id"));
                row.add("second_name", kind.get("name"));
                row.addProperty("weight", num(w));
                row.add("price", kind.get("guidance_price"));
                row.addProperty("amount", num(sum));
                rows.add(row);
                weight += w;
                amount += sum;
            }
        } else if (weight <= 0) {
            return fail("请先称重");
        }
        if (amount <= 0) {
            return fail("请输入正确的金额");
        }
        JsonObject o = new JsonObject();
        o.addProperty("serial", serial());
        o.addProperty("collector_id", q.meId());
        o.add("customer_id", cu.get("id"));
        o.addProperty("status", 4);
        o.addProperty("weight", round2(weight));
        o.addProperty("amount", round2(amount));
        o.addProperty("actual_amount", "");
        o.addProperty("flow", "");
        o.addProperty("created_at", nowSec());
        o.addProperty("updated_at", nowSec());
        o.add("scrap_info", rows);
        list("recovery_orders").add(o);
        return ok(pick(o, "serial"));
    }

    /**
     * Pays the order from the collector's balance. pay_password is the MD5 pay password, or "" for
     * quick pay (quick_pay on and amount within the limit). Code 1 always carries data.error_no:
     * 1 wrong password, 2 any other refusal.
     */
    private static JsonObject greenPay(Req q) {
        JsonObject o = payOrder(q);
        float amount = q.flt("amount");
        String password = q.str("pay_password") == null ? "" : q.str("pay_password");
        boolean quick = password.isEmpty() && q.me.get("quick_pay").getAsInt() == 1 && amount <= Accounts.QUICK_PAY_LIMIT;
        String refusal = payRefusal(o, q);
        if (refusal == null && !quick && !Accounts.hasPayPassword(q.me)) {
            refusal = "请先设置支付密码";
        }
        if (refusal == null && !quick && !password.equals(q.me.get("pay_password").getAsString())) {
            return payFail(1, "支付密码错误");
        }
        if (refusal == null && spendable(q.me) < amount) {
            refusal = "余额不足";
        }
        if (refusal != null) {
            return payFail(2, refusal);
        }
        add(q.me, "balance", -amount);
        add(q.me, "expense", amount);
        addBill(q.meId(), isLarge(o) ? 2 : 1, -amount);
        settle(o, amount);
        return ok("支付成功", null);
    }

    private static JsonObject payFail(int errorNo, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("error_no", errorNo);
        return fail(msg, data);
    }

    /**
     * Starts a WeChat (wechat true) or Alipay payment of the order: records it as pending and
     * replies what the provider's SDK takes. {@link #completeThirdPartyPayment} finishes it.
     */
    private static JsonObject thirdPartyPay(Req q, boolean wechat) {
        JsonObject o = payOrder(q);
        String refusal = payRefusal(o, q);
        if (refusal != null) {
            return fail(refusal);
        }
        String prepayId = (wechat ? "wx" : "ali") + serial();
        JsonObject pending = new JsonObject();
        pending.addProperty("prepayid", prepayId);
        pending.add("serial", o.get("serial"));
        pending.addProperty("amount", q.flt("amount"));
        list("pending_payments").add(pending);
        JsonObject data = new JsonObject();
        if (wechat) {
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", prepayId);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Integer.toHexString(RANDOM.nextInt()));
            data.addProperty("timestamp", nowSec());
            data.addProperty("sign", md5(data.toString()).toUpperCase());
        } else {
            String info = "out_trade_no=" + prepayId + "&subject=绿叶币支付&total_amount=" + num(q.flt("amount"));
            data.addProperty("url", info + "&sign=" + md5(info));
        }
        return ok(data);
    }

    /**
     * Test hook standing for the provider's payment notice: completes the oldest pending WeChat or
     * Alipay payment of the order, with the effects of a balance payment except that the
     * collector's balance is not touched. False when none is pending or the order can no longer
     * be paid.
     */
    public static boolean completeThirdPartyPayment(String serial) {
        synchronized (StubServer.class) {
            JsonObject pending = find("pending_payments", "serial", serial);
            if (pending == null) {
                return false;
            }
            list("pending_payments").remove(pending);
            JsonObject o = find("recovery_orders", "serial", serial);
            o = o != null ? o : find("large_orders", "serial", serial);
            if (status(o) != (isLarge(o) ? 3 : 4)) {
                return false;
            }
            settle(o, f(pending, "amount"));
            return true;
        }
    }

    /** The caller's waste-recovery or large-item order of param serial, or null. */
    private static JsonObject payOrder(Req q) {
        JsonObject o = find("recovery_orders", "serial", q.str("serial"));
        o = o != null ? o : find("large_orders", "serial", q.str("serial"));
        return o != null && mine(o, q) ? o : null;
    }

    /** Why the order can't be paid with param amount, or null when it can. */
    private static String payRefusal(JsonObject o, Req q) {
        if (o == null) {
            return "订单不存在";
        }
        if (status(o) != (isLarge(o) ? 3 : 4)) {
            return "订单当前状态不能支付";
        }
        float amount = q.flt("amount");
        if (amount <= 0 || !isLarge(o) && Math.abs(amount - f(o, "amount")) > 0.005) {
            return "支付金额不正确";
        }
        return null;
    }

    private static boolean isLarge(JsonObject o) {
        return o.has("pick_up_code");
    }

    /** Marks the order paid (6) and credits its customer. */
    private static void settle(JsonObject o, float amount) {
        o.addProperty("status", 6);
        o.addProperty("actual_amount", num(amount));
        o.addProperty("flow", serial());
        o.addProperty("updated_at", nowSec());
        add(byId("customers", o.get("customer_id").getAsInt()), "balance", amount);
    }

    // ---- helpers for the order domains ----

    static List<JsonObject> objects(String key) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : list(key)) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    static boolean mine(JsonObject o, Req q) {
        return o.get("collector_id").getAsInt() == q.meId();
    }

    static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    /** A new object with the named fields of o. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.add(k, o.get(k));
        }
        return r;
    }

    /** Page "page" (from 1) of "limit" rows (10 if absent), newest first, each turned into a reply row. */
    static JsonArray page(List<JsonObject> rows, Req q, Function<JsonObject, JsonObject> row) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> -o.get("created_at").getAsLong()));
        int limit = q.num("limit") > 0 ? q.num("limit") : 10;
        JsonArray out = new JsonArray();
        for (int i = (Math.max(q.num("page"), 1) - 1) * limit; i < rows.size() && out.size() < limit; i++) {
            out.add(row.apply(rows.get(i)));
        }
        return out;
    }

    /** The child with that id in a tree [{id, name, child[...]}], or null. */
    static JsonObject child(JsonArray tree, int id) {
        for (JsonElement top : tree) {
            for (JsonElement c : top.getAsJsonObject().getAsJsonArray("child")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    static float round2(float x) {
        return Math.round(x * 100) / 100f;
    }

    /** x to 2 decimals as a plain decimal string ("12.5", "8"). */
    static String num(float x) {
        return new BigDecimal(String.valueOf(round2(x))).stripTrailingZeros().toPlainString();
    }
}
