/*
 * One tag dimension of a review: a label, an id and the list of string values under it, read from
 * the Label, Id and Values keys.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonReviewTagDimension {
    @SerializedName("Values")
    public List<String> values;
    @SerializedName("Label")
    public String label;
    @SerializedName("Id")
    public String id;

    @Override
    public String toString() {
        return "KryptonReviewTagDimension{" +
                "label='" + label + '\'' +
                ", values=" + values +
                ", id='" + id + '\'' +
                '}';
    }
}
