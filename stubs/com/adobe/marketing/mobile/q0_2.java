package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: configuration values set by the app, merged over those before. */
public final class q0_2 {
    static final Map<String, Object> values = new HashMap<>();

    private q0_2() {
    }

    public static void b(Map<String, Object> configuration) {
        values.putAll(configuration);
    }

    public static Map<String, Object> getValues() {
        return new HashMap<>(values);
    }
}
