/*
 * Stored order wrapper: an id, the submitted cart payload, an external reference id, created and
 * modified date strings, and an open credit value.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomOrderContainer {

    @SerializedName("id")
    public String id;

    @SerializedName("data")
    public EcomShoppingCartSubmissionPayload data;

    @SerializedName("ext_ref_id")
    public String extRefId;

    @SerializedName("created_date")
    public String createdDate;

    @SerializedName("modified_date")
    public String modifiedDate;

    /**
     * Kept as a string, not a number, so any arithmetic must parse it first.
     */
    @SerializedName("open_credit")
    public String openCredit;

    @Override
    public String toString() {
        // The dates print in quotes, while data prints through the payload's own toString.
        return "OrderContainer{" +
                "id='" + id + '\'' +
                ", data=" + data +
                ", extRefId='" + extRefId + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", modifiedDate='" + modifiedDate + '\'' +
                ", openCredit=" + openCredit +
                '}';
    }
}
