/*
 * One review photo: an id, a caption and a map of size entries keyed by string, with sizeOrder
 * kept as a separate list of strings.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class KryptonReviewPhoto {
    @SerializedName("SizesOrder")
    public List<String> sizeOrder;
    @SerializedName("Id")
    public String id;
    @SerializedName("Caption")
    public String caption;
    /**
     * Each value is a KryptonReviewPhotoSize carrying its own id and url.
     */
    @SerializedName("Sizes")
    public Map<String, KryptonReviewPhotoSize> sizes;

    @Override
    public String toString() {
        return "KryptonReviewPhoto{" +
                "sizes=" + sizes +
                ", id='" + id + '\'' +
                ", sizeOrder=" + sizeOrder +
                ", caption='" + caption + '\'' +
                '}';
    }
}
