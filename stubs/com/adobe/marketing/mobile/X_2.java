package com.adobe.marketing.mobile;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: an extension the app registers (a). It does nothing more here. */
public final class X_2 {
    public static final Class<?> a = X_2.class;

    private X_2() {
    }
}
