/*
 * Generic check result with a reason code and details; isSuccess is a Boolean, so it is null when
 * "success" is missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCheckResponse {
    @SerializedName("conversation_id")
    public String conversationId;
    @SerializedName("reason_code")
    public String reasonCode;
    @SerializedName("reason_details")
    public String reasonDetails;
    @SerializedName("success")
    public Boolean isSuccess;

    public EcomCheckResponse() {
    }
}
