package com.lzy.okgo.cookie.store;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's CookieStore, on the PersistentCookieJar that OkGo's client (and the app's
 * Retrofit client) use.
 */
public class CookieStore {

    private final PersistentCookieJar cookieJar;

    public CookieStore(PersistentCookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    /**
     * Removes the cookies sent to the URL by saving expired copies of them. Like the library's, it
     * needs a URL: a null one (what HttpUrl.parse gives for a relative one) throws.
     *
     * @return whether any cookie was removed
     */
    public boolean removeCookie(HttpUrl url) {
        Objects.requireNonNull(url, "url");
        List<Cookie> expired = new ArrayList<>();
        for (Cookie cookie : cookieJar.loadForRequest(url)) {
            Cookie.Builder builder = new Cookie.Builder().name(cookie.name()).value("").path(cookie.path()).expiresAt(0);
            if (cookie.hostOnly()) {
                builder.hostOnlyDomain(cookie.domain());
            } else {
                builder.domain(cookie.domain());
            }
            if (cookie.secure()) {
                builder.secure();
            }
            expired.add(builder.build());
        }
        cookieJar.saveFromResponse(url, expired);
        return !expired.isEmpty();
    }
}
