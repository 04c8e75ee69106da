/*
 * Submission body that pairs one cart line item with a dr_requisition_id string and contract
 * acceptance info, each under its snake_case key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderSubmissionPayload {

    public EcomOrderSubmissionPayload() {

    }

    @SerializedName("line_item")
    public EcomCartLineItem lineItem;

    @SerializedName("dr_requisition_id")
    public String drRequisitionId;

    @SerializedName("contract")
    public EcomContractAcceptanceInfo contract;

}
