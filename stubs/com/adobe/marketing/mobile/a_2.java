package com.adobe.marketing.mobile;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: a callback with one value. */
public interface a_2<T> {
    void a(T value);
}
