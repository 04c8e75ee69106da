/*
 * Cryptogram envelope with version, type and data strings, passed through unchanged as JSON.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSPayCryptoGram {

    @SerializedName("version")
    public String version;

    @SerializedName("type")
    public String type;

    @SerializedName("data")
    public String data;
}
