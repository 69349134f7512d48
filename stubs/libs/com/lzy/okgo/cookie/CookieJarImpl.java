package com.lzy.okgo.cookie;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.lzy.okgo.cookie.store.CookieStore;

/**
 * Stand-in for OkGo's CookieJarImpl: gives access to the cookie store behind OkGo's client.
 */
public class CookieJarImpl {

    private final PersistentCookieJar cookieJar;

    public CookieJarImpl(PersistentCookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    public CookieStore getCookieStore() {
        return new CookieStore(cookieJar);
    }
}
