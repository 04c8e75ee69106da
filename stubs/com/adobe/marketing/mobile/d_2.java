package com.adobe.marketing.mobile;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: the debugging-session extension (a); b starts a session at the given URL, which is only kept here. */
public final class d_2 {
    public static final Class<?> a = d_2.class;
    static String sessionUrl;

    private d_2() {
    }

    public static void b(String url) {
        sessionUrl = url;
    }

    public static String getSessionUrl() {
        return sessionUrl;
    }
}
