package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's backend server (the real one can't be had): an in-memory server on the
 * JDK's com.sun.net.httpserver that answers the app's requests under /recycling/ from state loaded
 * from the seed files (every stubs/server/seed*.json; folder from the "seed.dir" property), and
 * serves plain generated images for the image paths the state names.
 * <p>
 * Seeded collector: phone 13800138000, password 123456 (pay password 123456, quick pay off).
 * A second collector, 13900139000 / 123456, is still under review (status 4).
 * <p>
 * Every reply is HTTP 200 with {code, msg, data}: 0 done, 1 refused with a message, 403 no valid
 * session. Endpoints are registered by the domain classes through {@link #on}.
 */
public class StubServer {

    /** One endpoint: computes the reply envelope from the request and the state. */
    public interface Endpoint {
        JsonObject call(Req q) throws Exception;
    }

    /** Name of the session cookie. */
    public static final String COOKIE = "recycling_session";
    private static final int MAX_AGE = 7 * 24 * 3600;
    private static final String PREFIX = "/recycling/";
    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>();
    private static final Map<String, Integer> SESSIONS = new HashMap<>();
    /** Files stored by uploads, by the path they are served at. */
    static final Map<String, byte[]> UPLOADS = new HashMap<>();
    static final Random RANDOM = new Random();
    static final Gson GSON = new Gson();
    private static JsonObject state;
    private static volatile long clock;
    private static StubServer running;

    static {
        Users.register();
        Accounts.register();
        Customers.register();
        Signs.register();
        Orders.register();
        reset();
    }

    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Runs the server on the port of the "server.url" property (default http://127.0.0.1:18080). */
    public static void main(String[] args) throws IOException {
        start(URI.create(System.getProperty("server.url", "http://127.0.0.1:18080")).getPort());
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            running = new StubServer(port);
        }
        return running;
    }

    public void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            running = null;
        }
    }

    /**
     * Reloads the seed and forgets sessions, SMS codes, uploads and any clock set by
     * {@link #setClock}. Tests call it before each test.
     */
    public static synchronized void reset() {
        JsonObject merged = new JsonObject();
        File[] seeds = new File(System.getProperty("seed.dir", "stubs/server"))
                .listFiles((d, n) -> n.startsWith("seed") && n.endsWith(".json"));
        Arrays.sort(seeds);
        for (File f : seeds) {
            try (InputStreamReader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r).getAsJsonObject().entrySet()) {
                    if (merged.has(e.getKey())) {
                        throw new IllegalStateException("seed key " + e.getKey() + " repeated in " + f);
                    }
                    merged.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        state = merged;
        SESSIONS.clear();
        UPLOADS.clear();
        Users.CODES.clear();
        clock = 0;
    }

    /** Registers an endpoint at /recycling/path; open endpoints need no session. */
    public static void on(String path, boolean open, Endpoint endpoint) {
        ROUTES.put(path, endpoint);
        if (open) {
            OPEN.add(path);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        synchronized (StubServer.class) {
            try {
                if (path.startsWith(PREFIX) && ROUTES.containsKey(path.substring(PREFIX.length()))) {
                    String name = path.substring(PREFIX.length());
                    Req q = parse(ex);
                    JsonObject reply = q.me == null && !OPEN.contains(name)
                            ? envelope(403, "登录过期，请重新登录", new JsonObject())
                            : ROUTES.get(name).call(q);
                    if (q.newSession != null) {
                        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + q.newSession + "; Path=/; Max-Age=" + MAX_AGE);
                    }
                    out = reply.toString().getBytes(StandardCharsets.UTF_8);
                } else if (UPLOADS.containsKey(path)) {
                    out = UPLOADS.get(path);
                    type = "image/jpeg";
                } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
                    out = image(path);
                    type = "image/png";
                } else {
                    status = 404;
                    out = ("no such path " + path).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        form(ex.getRequestURI().getRawQuery(), q.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
        } else {
            form(new String(body, StandardCharsets.UTF_8), q.params);
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    c = c.trim();
                    if (c.startsWith(COOKIE + "=") && SESSIONS.containsKey(c.substring(COOKIE.length() + 1))) {
                        q.me = collector(SESSIONS.get(c.substring(COOKIE.length() + 1)));
                    }
                }
            }
        }
        return q;
    }

    private static void form(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req q) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the string split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            String name = attribute(part, "name");
            if (head < 0 || name == null) {
                continue;
            }
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String file = attribute(part.substring(0, head), "filename");
            if (file != null) {
                q.files.put(name, bytes);
                q.fileNames.put(name, file);
            } else {
                q.params.put(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** A plain 64×64 PNG in a colour taken from the path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0x7F7F7F | 0x404040;
        for (int i = 0; i < 64 * 64; i++) {
            img.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    // ---- sessions ----

    /** Opens a session for the collector; the reply to q sets its cookie. */
    public static void startSession(Req q, int collectorId) {
        q.newSession = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        SESSIONS.put(q.newSession, collectorId);
        q.me = collector(collectorId);
    }

    // ---- replies ----

    public static JsonObject ok(Object data) {
        return envelope(0, "请求成功", data);
    }

    public static JsonObject ok(String msg, Object data) {
        return envelope(0, msg, data);
    }

    /** Code 1 with no data. */
    public static JsonObject fail(String msg) {
        return envelope(1, msg, null);
    }

    /** Code 1 with data in the endpoint's normal shape, for callers that read it on code 1. */
    public static JsonObject fail(String msg, Object data) {
        return envelope(1, msg, data);
    }

    /** {code, msg, data}; data is a JsonElement or anything Gson turns into one; null leaves it out. */
    public static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    // ---- state ----

    /** The whole state: every top-level key of the seed files, changed in place by the endpoints. */
    public static JsonObject state() {
        return state;
    }

    /** The state's array under key, created empty when the seed has none. */
    public static JsonArray list(String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    /** The first object of list(key) whose field, as a string, equals value; or null. */
    public static JsonObject find(String key, String field, Object value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public static JsonObject byId(String key, int id) {
        return find(key, "id", id);
    }

    /** One more than the largest id in list(key). */
    public static int nextId(String key) {
        int max = 0;
        for (JsonElement e : list(key)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    public static JsonObject collector(int id) {
        return byId("collectors", id);
    }

    /** A number field of o (0 when absent). */
    public static float f(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsFloat() : 0;
    }

    /** o.field += delta, kept to 2 decimals. */
    public static void add(JsonObject o, String field, float delta) {
        o.addProperty(field, Math.round((f(o, field) + delta) * 100) / 100f);
    }

    /** What the collector may spend: balance less the locked amount. */
    public static float spendable(JsonObject collector) {
        return Math.round((f(collector, "balance") - f(collector, "locked_amount")) * 100) / 100f;
    }

    /**
     * Records a bill of the collector: type 1 waste recovery, 2 large item, 3 sorting centre,
     * 6 withdrawn, 7 withdrawing; dealAmount is signed (negative = paid out).
     */
    public static void addBill(int collectorId, int type, float dealAmount) {
        JsonObject b = new JsonObject();
        b.addProperty("id", nextId("bills"));
        b.addProperty("collector_id", collectorId);
        b.addProperty("type", type);
        b.addProperty("deal_amount", dealAmount);
        b.addProperty("created_at", nowSec());
        list("bills").add(b);
    }

    /** A new order/payment serial: the clock's date-time and 4 random digits. */
    public static String serial() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + (1000 + RANDOM.nextInt(9000));
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- clock ----

    /** Now in milliseconds: the real clock, or the time set by setClock. */
    public static long now() {
        return clock != 0 ? clock : System.currentTimeMillis();
    }

    /** Now in Unix seconds. */
    public static long nowSec() {
        return now() / 1000;
    }

    /** Fixes the clock at millis (0 = back to the real clock); for tests. */
    public static void setClock(long millis) {
        clock = millis;
    }
}
