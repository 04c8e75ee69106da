/*
 * Channel record; channelId is an Integer, so it can be null, and both dates stay unparsed
 * strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomChannel {
    @SerializedName("channel_id")
    public Integer channelId;
    @SerializedName("description")
    public String description;
    @SerializedName("modified_date")
    public String modifiedDate;
    @SerializedName("created_date")
    public String createdDate;
}
