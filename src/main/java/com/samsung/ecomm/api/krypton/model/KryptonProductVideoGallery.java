/*
 * Wraps the list of videos found under the JSON key gallery; toString delegates to the list, which
 * prints each KryptonProductVideo in turn.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonProductVideoGallery {
    @SerializedName("gallery")
    public List<KryptonProductVideo> gallery;

    @Override
    public String toString() {
        return "KryptonProductVideoGallery{" +
                "gallery=" + gallery +
                '}';
    }
}
