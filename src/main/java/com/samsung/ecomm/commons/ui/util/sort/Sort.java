/*
 * Lists the offered product sort orders, each with a string resource id for its label.
 * getDisplayName resolves that id through a Context, so the label follows the app's current
 * resources and locale.
 */
package com.samsung.ecomm.commons.ui.util.sort;

import android.content.Context;

import com.samsung.ecomm.commons.ui.StringResources;

public enum Sort {

    RELEVANCE(StringResources.sort_relevance),
    NEWEST(StringResources.sort_newest),
    HIGHEST_RATED(StringResources.sort_highest_rated),
    PRICE_LOW_TO_HIGH(StringResources.sort_price_low_high),
    PRICE_HIGH_TO_LOW(StringResources.sort_price_high_low);

    public int displayNameResId;

    Sort(int displayNameResId) {
        this.displayNameResId = displayNameResId;
    }

    public String getDisplayName(Context context) { return context.getString(displayNameResId); }

}
