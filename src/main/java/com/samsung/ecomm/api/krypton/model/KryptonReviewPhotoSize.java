/*
 * One size entry of a review photo, pairing an id with the URL string from the Url key; toString
 * prints both.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonReviewPhotoSize {
    @SerializedName("Id")
    public String id;
    @SerializedName("Url")
    public String url;

    @Override
    public String toString() {
        return "KryptonReviewPhotoSize{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
