package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonObject;

/**
 * One request to the server stand-in: its parameters (query string, form body and the text parts
 * of a multipart body, all in one map), its uploaded files and the signed-in collector.
 */
public class Req {
    /** Every parameter by name; bracketed names such as "banks[0]" are kept literally. */
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded file contents by part name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Uploaded file names by part name. */
    public final Map<String, String> fileNames = new HashMap<>();
    /** The collector of the session cookie, or null without a valid session. */
    public JsonObject me;
    /** Set by StubServer.startSession; the reply then sets this cookie. */
    String newSession;

    /** The parameter, or null when absent. */
    public String str(String name) {
        return params.get(name);
    }

    /** The parameter as an int; absent or not a number gives 0. */
    public int num(String name) {
        try {
            return (int) Float.parseFloat(params.get(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The parameter as a float; absent or not a number gives 0. */
    public float flt(String name) {
        try {
            return Float.parseFloat(params.get(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The signed-in collector's id (endpoints that need a session always have one). */
    public int meId() {
        return me.get("id").getAsInt();
    }

    /** The values of "prefix[0]", "prefix[1]", ... in index order (indexes may skip). */
    public List<String> indexed(String prefix) {
        TreeMap<Integer, String> found = new TreeMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String k = e.getKey();
            if (k.startsWith(prefix + "[") && k.endsWith("]")) {
                found.put(Integer.parseInt(k.substring(prefix.length() + 1, k.length() - 1)), e.getValue());
            }
        }
        return new ArrayList<>(found.values());
    }
}
