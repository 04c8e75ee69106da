package com.adobe.marketing.mobile.optimize;

import com.adobe.marketing.mobile.c_2;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: an offers error, wrapping the SDK's error (c). */
public final class a_2 {
    private final c_2 error;

    public a_2(c_2 error) {
        this.error = error;
    }

    public c_2 c() {
        return error;
    }
}
