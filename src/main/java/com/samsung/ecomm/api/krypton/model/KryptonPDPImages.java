/*
 * Large and small product images. Gson reads them from "large_image" and "small_image", and
 * getters and setters expose them.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPDPImages {

    @Expose
    @SerializedName("large_image")
    private KryptonPDPLargeImage largeImage;
    @Expose
    @SerializedName("small_image")
    private KryptonPDPSmallImage smallImage;

    /**
     * Returns null when "large_image" was absent.
     */
    public KryptonPDPLargeImage getLargeImage() {
        return largeImage;
    }

    /**
     * Returns null when "small_image" was absent.
     */
    public KryptonPDPSmallImage getSmallImage() {
        return smallImage;
    }

    public void setLargeImage(KryptonPDPLargeImage largeImage) {
        this.largeImage = largeImage;
    }

    public void setSmallImage(KryptonPDPSmallImage smallImage) {
        this.smallImage = smallImage;
    }

}
