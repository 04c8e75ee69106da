/*
 * Search-result form of an order wrapper. It has the same keys as EcomOrderContainer, but data is
 * parsed into the search payload type.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomOrderContainerSearch {

    @SerializedName("id")
    public String id;

    /**
     * Gson reads the same data key into EcomShoppingCartSubmissionPayloadSearch, so only the
     * fields that type declares are filled.
     */
    @SerializedName("data")
    public EcomShoppingCartSubmissionPayloadSearch data;

    @SerializedName("ext_ref_id")
    public String extRefId;

    @SerializedName("created_date")
    public String createdDate;

    @SerializedName("modified_date")
    public String modifiedDate;

    @SerializedName("open_credit")
    public String openCredit;

    @Override
    public String toString() {
        // Opens with the OrderContainer label, the same label EcomOrderContainer prints.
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
