package com.adobe.marketing.mobile;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: an extension the app registers (a). It does nothing more here. */
public final class l0_2 {
    public static final Class<?> a = l0_2.class;

    private l0_2() {
    }
}
