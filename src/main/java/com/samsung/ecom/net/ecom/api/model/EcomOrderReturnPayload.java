/*
 * Base return payload holding a rejection code and a rejection reason, both strings under
 * snake_case keys; EcomOrderReturnLineItemPayload adds line-item detail.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderReturnPayload {

    @SerializedName("rejection_code")
    public String mRejectionCode;

    @SerializedName("rejection_reason")
    public String mRejectionReason;

    public EcomOrderReturnPayload() {

    }
}
