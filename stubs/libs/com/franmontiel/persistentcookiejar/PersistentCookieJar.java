package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for PersistentCookieJar (franmontiel): an OkHttp CookieJar whose persistent cookies
 * live in SharedPreferences and whose session cookies live in the given cache. The preferences are
 * read on every load, so several jars built on the same preferences (Retrofit's, OkGo's, the one
 * BaseActivity.cookieExpired builds) share one login: a clear() through any of them ends it for
 * all.
 */
public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
    }

    /**
     * A cookie replaces the one with the same name, domain and path; an expired one (a server
     * deleting it) only removes that one.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            String key = key(cookie);
            cache.remove(key);
            persistor.remove(key);
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                continue;
            }
            if (cookie.persistent()) {
                persistor.put(key, cookie);
            } else {
                cache.put(key, cookie);
            }
        }
    }

    /**
     * Expired cookies are dropped from the store, the others are sent if they match the URL.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> all = new ArrayList<>(cache.getAll());
        all.addAll(persistor.loadAll());
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : all) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cache.remove(key(cookie));
                persistor.remove(key(cookie));
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }

    /**
     * The identity of a cookie, also the URL it was stored for: "http[s]://domain/path|name".
     */
    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
