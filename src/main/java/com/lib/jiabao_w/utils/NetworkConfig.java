package com.lib.jiabao_w.utils;

/**
 * Server addresses.
 */
public class NetworkConfig {

    private NetworkConfig() {
    }

    /**
     * The server's address (images are paths under it). It comes from the {@code server.url}
     * setting (a Java system property, e.g. -Dserver.url=http://127.0.0.1:18080) and defaults to
     * http://127.0.0.1:18080; this is the only place the app's server address comes from.
     */
    public static final String HOST = System.getProperty("server.url", "http://127.0.0.1:18080");

    /**
     * Base URL of the app's server API, with no trailing slash.
     */
    public static final String SERVER = HOST + "/recycling";
}
