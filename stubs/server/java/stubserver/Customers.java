package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Customers (residents) in the server stand-in: looking one up by the id in their QR code,
 * activating them, and the residential blocks (search and the collector's own block).
 */
public class Customers {

    /** Rows per page of the block search. */
    static final int PAGE_SIZE = 10;

    static void register() {
        on("customer/info", false, q -> {
            JsonObject cu = byId("customers", q.num("user_id"));
            if (cu == null) {
                return fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            for (String k : new String[]{"id", "nickname", "phone", "account", "avatar", "status", "balance"}) {
                data.add(k, cu.get(k));
            }
            return ok(data);
        });
        on("customer/activate", false, q -> {
            JsonObject cu = byId("customers", q.num("user_id"));
            String phone = q.str("phone");
            if (cu == null) {
                return fail("用户不存在");
            }
            if (cu.get("status").getAsInt() == 1) {
                return fail("该用户已激活");
            }
            if (Users.empty(q.str("nickname"))) {
                return fail("请填写姓名");
            }
            if (!Users.isPhone(phone)) {
                return fail("手机号格式不正确");
            }
            if (find("customers", "phone", phone) != null) {
                return fail("该手机号已被使用");
            }
            if (Users.empty(q.str("password"))) {
                return fail("请设置密码");
            }
            if (byId("blocks", q.num("block_id")) == null) {
                return fail("请选择小区");
            }
            cu.addProperty("nickname", q.str("nickname"));
            cu.addProperty("phone", phone);
            cu.addProperty("password", q.str("password"));
            cu.addProperty("block_id", q.num("block_id"));
            cu.addProperty("status", 1);
            return ok("激活成功", new JsonObject());
        });
        on("common/address/block-search", true, q -> {
            String key = q.str("key_word") == null ? "" : q.str("key_word").trim();
            int page = Math.max(1, q.num("page"));
            JsonArray common = new JsonArray();
            int matched = 0;
            for (JsonElement e : list("blocks")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("name").getAsString().contains(key) && matched++ / PAGE_SIZE == page - 1) {
                    common.add(b);
                }
            }
            JsonArray mine = new JsonArray();
            if (key.isEmpty() && page == 1 && q.me != null) {
                for (JsonElement e : list("my_blocks")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("collector_id").getAsInt() == q.meId()) {
                        JsonObject row = new JsonObject();
                        row.add("id", m.get("block_id"));
                        row.add("block_name", byId("blocks", m.get("block_id").getAsInt()).get("name"));
                        row.add("my_address", m.get("my_address"));
                        mine.add(row);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("my_list", mine);
            data.add("common_list", common);
            JsonObject reply = ok(data);
            reply.addProperty("currPage", page);
            reply.addProperty("totalPage", (matched + PAGE_SIZE - 1) / PAGE_SIZE);
            return reply;
        });
        on("customer/address/update-position", false, q -> {
            JsonObject block = byId("blocks", q.num("block_id"));
            if (block == null) {
                return fail("小区不存在");
            }
            if (!isMine(q.meId(), q.num("block_id"))) {
                JsonObject m = new JsonObject();
                m.addProperty("collector_id", q.meId());
                m.addProperty("block_id", q.num("block_id"));
                m.addProperty("my_address", "");
                list("my_blocks").add(m);
            }
            q.me.addProperty("block_id", q.num("block_id"));
            JsonObject data = new JsonObject();
            data.add("block_id", block.get("id"));
            data.add("block_name", block.get("name"));
            return ok("设置成功", data);
        });
    }

    private static boolean isMine(int collectorId, int blockId) {
        for (JsonElement e : list("my_blocks")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("collector_id").getAsInt() == collectorId && m.get("block_id").getAsInt() == blockId) {
                return true;
            }
        }
        return false;
    }
}
