/*
 * Wraps the statuses array of a status response into a list of PromoProgramEntryStatus; Gson
 * creates it through the private constructor, so the list is null when statuses is missing and
 * empty when the array is empty.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromoSubmissionStatuses implements OptionalAttribute {
    @SerializedName("statuses")
    @Optional
    private final List<PromoProgramEntryStatus> mStatuses;

    public PromoSubmissionStatuses(List<PromoProgramEntryStatus> statuses) {
        this.mStatuses = statuses;
    }

    public List<PromoProgramEntryStatus> getStatuses() {
        return mStatuses;
    }

    private PromoSubmissionStatuses() {
        this(null);
    }
}
