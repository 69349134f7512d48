package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Stand-in for SetCookieCache (PersistentCookieJar): the in-memory store of one jar, holding the
 * session cookies (those without an expiry) under the jar's cookie keys.
 */
public class SetCookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void put(String key, Cookie cookie) {
        cookies.put(key, cookie);
    }

    public void remove(String key) {
        cookies.remove(key);
    }

    public List<Cookie> getAll() {
        return new ArrayList<>(cookies.values());
    }

    public void clear() {
        cookies.clear();
    }
}
