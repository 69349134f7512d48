package stubserver;

import static stubserver.StubServer.*;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Collector accounts of the server stand-in: SMS codes, registration, password reset, login and
 * the identity review (upload of the ID-card photos, then the review itself).
 */
public class Users {

    /** The last SMS code sent to each phone. */
    static final Map<String, String> CODES = new HashMap<>();

    static void register() {
        on("user/send-code", true, q -> {
            String phone = q.str("phone");
            if (!isPhone(phone)) {
                return fail("手机号格式不正确");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            // The code goes to the phone only; register and the password resets check it here.
            CODES.put(phone, code);
            return ok("验证码已发送", new JsonObject());
        });
        on("user/register", true, q -> {
            String phone = q.str("phone");
            if (!codeMatches(phone, q.str("code"))) {
                return fail("验证码错误");
            }
            if (find("collectors", "phone", phone) != null) {
                return fail("该手机号已注册");
            }
            JsonObject c = new JsonObject();
            int id = nextId("collectors");
            c.addProperty("id", id);
            c.addProperty("phone", phone);
            c.addProperty("password", q.str("password"));
            c.addProperty("name", "");
            c.addProperty("status", 8);
            c.addProperty("account", "R" + (10000 + id));
            c.addProperty("avatar", "");
            // New collectors work at the first recovery point.
            c.addProperty("recovery_point_id", 1);
            c.addProperty("pay_password", "");
            c.addProperty("quick_pay", 0);
            for (String money : new String[]{"balance", "locked_amount", "income", "expense"}) {
                c.addProperty(money, 0);
            }
            list("collectors").add(c);
            CODES.remove(phone);
            startSession(q, id);
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return ok("注册成功", data);
        });
        on("user/reset-password", true, q -> {
            String phone = q.str("phone");
            if (!codeMatches(phone, q.str("code"))) {
                return fail("验证码错误");
            }
            JsonObject c = find("collectors", "phone", phone);
            if (c == null) {
                return fail("该手机号未注册");
            }
            c.addProperty("password", q.str("password"));
            CODES.remove(phone);
            return ok("密码已重置", new JsonObject());
        });
        on("user/login", true, q -> {
            JsonObject c = find("collectors", "phone", q.str("phone"));
            if (c == null || !c.get("password").getAsString().equals(q.str("password"))) {
                return fail("手机号或密码错误");
            }
            startSession(q, c.get("id").getAsInt());
            return ok("登录成功", profile(c));
        });
        on("upload/multi-files", true, q -> {
            if (q.files.isEmpty()) {
                return fail("请上传图片");
            }
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, byte[]> f : new TreeMap<>(q.files).entrySet()) {
                String name = q.fileNames.get(f.getKey());
                String path = "/static/upload/" + serial() + name.substring(Math.max(0, name.lastIndexOf('.')));
                UPLOADS.put(path, f.getValue());
                urls.add(path);
            }
            JsonObject data = new JsonObject();
            data.add("url", urls);
            return ok("上传成功", data);
        });
        on("user/review", true, q -> {
            JsonObject c = collector(q.num("user_id"));
            if (c == null) {
                return fail("用户不存在");
            }
            if (c.get("status").getAsInt() == 1) {
                return fail("已通过审核");
            }
            if (empty(q.str("name")) || empty(q.str("id_number"))) {
                return fail("请填写姓名和身份证号");
            }
            if (empty(q.str("idcard_front")) || empty(q.str("idcard_back"))) {
                return fail("请上传身份证照片");
            }
            for (String k : new String[]{"name", "id_number", "sex", "idcard_front", "idcard_back"}) {
                c.addProperty(k, q.str(k) == null ? "" : q.str(k));
            }
            c.addProperty("status", 4);
            JsonObject data = new JsonObject();
            data.addProperty("status", 4);
            return ok("提交成功，请等待审核", data);
        });
    }

    /** Test hook: the service approves (status 1) or rejects (status 6) a collector's review. */
    public static void review(int collectorId, boolean approve) {
        synchronized (StubServer.class) {
            collector(collectorId).addProperty("status", approve ? 1 : 6);
        }
    }

    /** Test hook: the last SMS code sent to the phone, or null. */
    public static String lastCode(String phone) {
        synchronized (StubServer.class) {
            return CODES.get(phone);
        }
    }

    /** What login returns and the app keeps in UserInfoManger. */
    static JsonObject profile(JsonObject c) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "name", "phone", "status", "recovery_point_id", "account", "avatar"}) {
            p.add(k, c.get(k));
        }
        p.addProperty("pay_password", empty(c.get("pay_password").getAsString()) ? 0 : 1);
        JsonObject point = byId("recovery_points", c.get("recovery_point_id").getAsInt());
        p.addProperty("recovery_point_name", point == null ? "" : point.get("name").getAsString());
        p.addProperty("recovery_point_address", point == null ? "" : point.get("address").getAsString());
        return p;
    }

    /** True when an SMS code was sent to the phone and equals code. */
    static boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(CODES.get(phone));
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
