package com.adobe.marketing.mobile;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: an error, its code and message. */
public final class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
