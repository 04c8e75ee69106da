/*
 * One context-data entry of a review, holding a value, its value label, a dimension label and an
 * id. Every field is a String, so a numeric value arrives as text.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonReviewContextDataValue {
    @SerializedName("DimensionLabel")
    public String dimensionLabel;
    @SerializedName("Value")
    public String value;
    @SerializedName("ValueLabel")
    public String valueLabel;
    @SerializedName("Id")
    public String id;

    @Override
    public String toString() {
        return "KryptonReviewContextDataValue{" +
                "value='" + value + '\'' +
                ", id='" + id + '\'' +
                ", valueLabel='" + valueLabel + '\'' +
                ", dimensionLabel='" + dimensionLabel + '\'' +
                '}';
    }
}
