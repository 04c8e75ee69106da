/*
 * One tracking history entry: status, description, a timestamp string and a nested location, each
 * null when absent from the JSON.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderTrackingHistory {

    @SerializedName("status")
    public String status;

    @SerializedName("description")
    public String description;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("location")
    public EcomOrderTrackingLocation location;

}
