package com.adobe.marketing.mobile.optimize;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: an offers callback, the answer (a) or an error (c). */
public interface b_2<T> extends com.adobe.marketing.mobile.a_2<T> {
    void c(a_2 error);
}
