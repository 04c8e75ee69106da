/*
 * One page of review results as Gson reads it: the reviews list, the paging figures offset, limit
 * and totalResults, the locale and an error flag.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonReviewContainer {
    /**
     * Null rather than empty when the Results key is absent.
     */
    @SerializedName("Results")
    public List<KryptonReview> reviews;
    @SerializedName("TotalResults")
    public int totalResults;
    @SerializedName("Locale")
    public String locale;
    @SerializedName("Limit")
    public int limit;
    @SerializedName("HasErrors")
    public boolean hasErrors;
    /**
     * Like limit and totalResults, it reads 0 when its key is missing.
     */
    @SerializedName("Offset")
    public int offset;

    @Override
    public String toString() {
        return "KryptonReviewContainer{" +
                "locale='" + locale + '\'' +
                ", totalResults=" + totalResults +
                ", limit=" + limit +
                ", hasErrors=" + hasErrors +
                ", offset=" + offset +
                ", reviews=" + reviews +
                '}';
    }
}
