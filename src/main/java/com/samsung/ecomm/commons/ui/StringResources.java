/*
 * Republishes the sort labels' string ids from the app's R under the same names, so commons code
 * reads them here; each value is the same int as its R field.
 */
package com.samsung.ecomm.commons.ui;

import com.samsung.ecomm.global.in.R;

/** The labels of the commons classes, as the app's R declares them. */
public final class StringResources {
    public static final int sort_relevance = R.string.sort_relevance;
    public static final int sort_newest = R.string.sort_newest;
    public static final int sort_highest_rated = R.string.sort_highest_rated;
    public static final int sort_price_low_high = R.string.sort_price_low_high;
    public static final int sort_price_high_low = R.string.sort_price_high_low;

    private StringResources() {
    }
}
