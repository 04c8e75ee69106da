/*
 * Delivery options given as date ranges, as plain date strings, or as both.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadonDeliveryDates {
    @SerializedName("date_ranges")
    public List<RadonDateRange> dateRanges;
    public List<String> dates;

    /**
     * Returns true when at least one of the two lists is non-null and non-empty. Null and empty
     * lists are treated the same way.
     */
    public boolean hasListOfDates() {
        if ((this.dateRanges == null || this.dateRanges.isEmpty()) && (this.dates == null || this.dates.isEmpty())) {
            return false;
        }
        return true;
    }

}
