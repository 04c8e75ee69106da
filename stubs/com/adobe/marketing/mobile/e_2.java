package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: the push-campaign extension (a). It keeps the device registrations (b) and
 * the notification clicks (c) and receipts (d) that would be sent to the campaign service.
 */
public final class e_2 {
    public static final Class<?> a = e_2.class;
    static final List<String> calls = new ArrayList<>();

    private e_2() {
    }

    public static void b(String token, String userKey, Map<String, Object> additionalParameters) {
        calls.add("register " + userKey + " " + token);
    }

    public static void c(Map<String, String> trackInfo) {
        calls.add("click " + trackInfo);
    }

    public static void d(Map<String, String> trackInfo) {
        calls.add("receive " + trackInfo);
    }

    public static List<String> getCalls() {
        return new ArrayList<>(calls);
    }
}
