package com.adobe.marketing.mobile.optimize;

import com.adobe.marketing.mobile.b_2;
import com.adobe.marketing.mobile.c_2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: the offers extension (a). With no decision service, fetching offers for
 * scopes (e) fails with a service error, and the offers cached for scopes (d) are none.
 */
public final class f_2 {
    public static final Class<?> a = f_2.class;

    private f_2() {
    }

    public static void e(List<com.adobe.marketing.mobile.optimize.c_2> scopes, Map<String, Object> xdm,
            Map<String, Object> data, com.adobe.marketing.mobile.optimize.b_2<Map<com.adobe.marketing.mobile.optimize.c_2, n_2>> callback) {
        callback.c(new a_2(new c_2(1, "The decision service is not available")));
    }

    public static void d(List<com.adobe.marketing.mobile.optimize.c_2> scopes,
            b_2<Map<com.adobe.marketing.mobile.optimize.c_2, n_2>> callback) {
        callback.a(new HashMap<>());
    }
}
