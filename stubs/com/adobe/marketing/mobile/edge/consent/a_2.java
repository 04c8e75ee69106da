package com.adobe.marketing.mobile.edge.consent;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: the consent extension the app registers (a). It does nothing more here. */
public final class a_2 {
    public static final Class<?> a = a_2.class;

    private a_2() {
    }
}
