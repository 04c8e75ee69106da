/*
 * One image: a description and a URL, read from the keys desc and url.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSyndicateImage {

    @SerializedName("desc")
    public String description;

    @SerializedName("url")
    public String url;
}
