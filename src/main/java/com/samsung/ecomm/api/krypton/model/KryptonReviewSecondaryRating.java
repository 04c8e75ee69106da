/*
 * One secondary rating on a review: an integer value, an integer value range, a display type, and
 * string labels for the rating, its value and both ends of the range.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonReviewSecondaryRating {
    /**
     * valueRange and value read 0 when their keys are absent, and nothing here checks that value
     * lies within valueRange.
     */
    @SerializedName("ValueRange")
    public int valueRange;
    @SerializedName("DisplayType")
    public String displayType;
    @SerializedName("Value")
    public int value;
    @SerializedName("Label")
    public String label;
    @SerializedName("MinLabel")
    public String minLabel;
    @SerializedName("MaxLabel")
    public String maxLabel;
    @SerializedName("Id")
    public String id;
    @SerializedName("ValueLabel")
    public String valueLabel;

    @Override
    public String toString() {
        return "KryptonReviewSecondaryRating{" +
                "valueRange=" + valueRange +
                ", displayType='" + displayType + '\'' +
                ", value=" + value +
                ", label='" + label + '\'' +
                ", minLabel='" + minLabel + '\'' +
                ", maxLabel='" + maxLabel + '\'' +
                ", id='" + id + '\'' +
                ", valueLabel='" + valueLabel + '\'' +
                '}';
    }
}
