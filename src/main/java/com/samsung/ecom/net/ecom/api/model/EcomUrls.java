/*
 * Product links as four strings; @Expose on each keeps all of them serialized even when Gson
 * excludes unannotated fields.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcomUrls {

    @SerializedName("product_url")
    @Expose
    public String productUrl;

    @SerializedName("consumer_url")
    @Expose
    public String consumerUrl;

    @SerializedName("warranty_url")
    @Expose
    public String warrantyUrl;

    @SerializedName("support_url")
    @Expose
    public String supportUrl;

}
