/*
 * Result of an order check: a conversation id plus one EcomCheckResponse for each of the address,
 * coverage, credit, port and upgrade checks. Any check absent from the reply is null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomOrderCheckResponse {

    @SerializedName("conversation_id")
    public String conversationId;

    @SerializedName("address_check")
    public EcomCheckResponse addressCheck;

    @SerializedName("coverage_check")
    public EcomCheckResponse coverageCheck;

    @SerializedName("credit_check")
    public EcomCheckResponse creditCheck;

    @SerializedName("port_check")
    public EcomCheckResponse portCheck;

    @SerializedName("upgrade_check")
    public EcomCheckResponse upgradeCheck;


}
