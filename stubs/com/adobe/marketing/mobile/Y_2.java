package com.adobe.marketing.mobile;

/** Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: the log level. */
public enum Y_2 {
    DEBUG
}
