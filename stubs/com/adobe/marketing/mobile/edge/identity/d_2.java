package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.a_2;

/**
 * Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: the identity extension (a). With no identity service there is no
 * visitor id, so the id (c) and the URL variables (e) come back null.
 */
public final class d_2 {
    public static final Class<?> a = d_2.class;

    private d_2() {
    }

    public static void c(a_2<String> callback) {
        callback.a(null);
    }

    public static void e(a_2<String> callback) {
        callback.a(null);
    }
}
