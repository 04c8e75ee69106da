/*
 * Response envelope pairing an id with its KryptonTnCData payload from the data key.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonTnCResponse {
    @SerializedName("id")
    public String id;
    @SerializedName("data")
    public KryptonTnCData data;
}
