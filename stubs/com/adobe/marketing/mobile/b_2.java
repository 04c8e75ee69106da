package com.adobe.marketing.mobile;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: a callback with one value or an error. */
public interface b_2<T> extends a_2<T> {
    void b(c_2 error);
}
