package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The collector's wallet in the server stand-in: balance, bills, quick pay, pay password, bank
 * cards and withdrawals.
 */
public class Accounts {

    /** Largest amount that quick pay lets through without the pay password (also sent as deal_at). */
    public static final int QUICK_PAY_LIMIT = 200;

    static void register() {
        on("account/balance", false, q -> {
            JsonObject c = q.me;
            JsonObject data = new JsonObject();
            data.add("recycling_id", c.get("id"));
            data.add("recycling_name", c.get("name"));
            data.addProperty("balance", f(c, "balance"));
            data.addProperty("real_balance", spendable(c));
            data.addProperty("income", f(c, "income"));
            data.addProperty("expense", f(c, "expense"));
            data.addProperty("locked_amount", f(c, "locked_amount"));
            data.addProperty("deal_at", QUICK_PAY_LIMIT);
            data.add("quick_pay", c.get("quick_pay"));
            return ok(data);
        });
        on("account/bill-records", false, q -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : list("bills")) {
                if (e.getAsJsonObject().get("collector_id").getAsInt() == q.meId()) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort(Comparator.comparingLong((JsonObject b) -> -b.get("created_at").getAsLong())
                    .thenComparingInt(b -> -b.get("id").getAsInt()));
            JsonArray data = new JsonArray();
            for (JsonObject b : mine) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"type", "deal_amount", "created_at"}) {
                    row.add(k, b.get(k));
                }
                data.add(row);
            }
            return ok(data);
        });
        on("account/quick-pay", false, q -> {
            int on = q.num("quick_pay");
            if (q.str("quick_pay") == null || on < 0 || on > 1) {
                return fail("参数错误");
            }
            if (on == 1 && !hasPayPassword(q.me)) {
                return fail("请先设置支付密码");
            }
            q.me.addProperty("quick_pay", on);
            return ok(on == 1 ? "快捷支付已开启" : "快捷支付已关闭", new JsonObject());
        });
        on("account/set-pay-password", false, q -> {
            String phone = q.me.get("phone").getAsString();
            if (!Users.codeMatches(phone, q.str("code"))) {
                return fail("验证码错误");
            }
            if (Users.empty(q.str("pay_password"))) {
                return fail("请输入支付密码");
            }
            q.me.addProperty("pay_password", q.str("pay_password"));
            Users.CODES.remove(phone);
            JsonObject data = new JsonObject();
            data.addProperty("pay_password", 1);
            return ok("支付密码设置成功", data);
        });
        on("account/modify-pay-password", false, q -> {
            if (!hasPayPassword(q.me) || !q.me.get("pay_password").getAsString().equals(q.str("old_pay_password"))) {
                return fail("原密码不正确");
            }
            if (Users.empty(q.str("pay_password"))) {
                return fail("请输入新密码");
            }
            q.me.addProperty("pay_password", q.str("pay_password"));
            return ok("密码修改成功", new JsonObject());
        });
        on("account/withdraw", false, q -> {
            JsonObject card = myCard(q.meId(), "bank_number", q.str("bank_number"));
            int amount = q.num("amount");
            if (card == null) {
                return fail("银行卡不存在");
            }
            if (!hasPayPassword(q.me)) {
                return fail("请先设置支付密码");
            }
            if (!q.me.get("pay_password").getAsString().equals(q.str("pay_password"))) {
                return fail("支付密码错误");
            }
            if (amount < 1000) {
                return fail("提现金额不能少于1000绿叶币");
            }
            if (amount > spendable(q.me)) {
                return fail("余额不足");
            }
            add(q.me, "balance", -amount);
            addBill(q.meId(), 7, -amount);
            return ok("提现申请已提交", new JsonObject());
        });
        on("bank/banks", false, q -> {
            JsonArray banks = new JsonArray();
            for (JsonElement e : list("banks")) {
                JsonObject b = new JsonObject();
                b.add("id", e.getAsJsonObject().get("id"));
                b.add("name", e.getAsJsonObject().get("name"));
                banks.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("list", banks);
            return ok(data);
        });
        on("bank/my-cards", false, q -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : list("bank_cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("collector_id").getAsInt() == q.meId()) {
                    JsonObject bank = byId("banks", card.get("bank_id").getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("id", card.get("id"));
                    row.add("bank_name", bank.get("name"));
                    row.add("bank_number", card.get("bank_number"));
                    row.add("bank_icon", bank.get("icon"));
                    data.add(row);
                }
            }
            return ok(data);
        });
        on("bank/add-card", false, q -> {
            String number = q.str("bank_number");
            if (byId("banks", q.num("bank_id")) == null) {
                return fail("请选择银行");
            }
            if (number == null || !number.matches("\\d{11,19}")) {
                return fail("银行卡号不正确");
            }
            if (Users.empty(q.str("name"))) {
                return fail("请填写持卡人姓名");
            }
            if (myCard(q.meId(), "bank_number", number) != null) {
                return fail("该银行卡已绑定");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", nextId("bank_cards"));
            card.addProperty("collector_id", q.meId());
            card.addProperty("bank_id", q.num("bank_id"));
            card.addProperty("bank_number", number);
            card.addProperty("name", q.str("name"));
            list("bank_cards").add(card);
            JsonObject data = new JsonObject();
            data.addProperty("bank_number", number);
            return ok("添加成功", data);
        });
        on("bank/delete-cards", false, q -> {
            List<JsonObject> cards = new ArrayList<>();
            for (String id : q.indexed("banks")) {
                JsonObject card = myCard(q.meId(), "id", id);
                if (card == null) {
                    return fail("银行卡不存在");
                }
                cards.add(card);
            }
            if (cards.isEmpty()) {
                return fail("请选择要删除的银行卡");
            }
            for (JsonObject card : cards) {
                list("bank_cards").remove(card);
            }
            return ok("删除成功", new JsonObject());
        });
    }

    /** The collector's card whose field equals value, or null. */
    private static JsonObject myCard(int collectorId, String field, String value) {
        for (JsonElement e : list("bank_cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("collector_id").getAsInt() == collectorId && card.get(field).getAsString().equals(value)) {
                return card;
            }
        }
        return null;
    }

    /** True when the collector has set a pay password. */
    public static boolean hasPayPassword(JsonObject collector) {
        return !Users.empty(collector.get("pay_password").getAsString());
    }
}
