/*
 * Pairs an id with its terms document, nested under the data key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomUmbrellaTnCResponsePayloadItem {

    @SerializedName("id")
    public String id;

    @SerializedName("data")
    public EcomUmbrellaTnCResponsePayload data;

}
