/*
 * Gson reads result_data as a list of URL strings; the list is null when the key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * URLs of the web-app assets to download.
 */
public class EcomGetAssetsResponsePayload {
    @SerializedName("result_data")
    public List<String> resultData;
}
