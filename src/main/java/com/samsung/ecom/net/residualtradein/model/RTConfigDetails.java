/*
 * Screen config: hero header, subtext and image, a version string and the question list.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RTConfigDetails {

    @SerializedName("hero_header")
    public String heroHeader;

    @SerializedName("hero_subtext")
    public String heroSubtext;

    @SerializedName("hero_image")
    public String heroImage;

    @SerializedName("version")
    public String version;

    /**
     * Read from the JSON key surveys, not questions.
     */
    @SerializedName("surveys")
    public List<RTQuestions> questions;
}
