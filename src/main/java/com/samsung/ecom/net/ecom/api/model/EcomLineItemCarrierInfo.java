/*
 * Carrier details attached to a composite line item: carrier, data plan, monthly price, activation
 * status and two reference ids, all filled by Gson from snake_case keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomLineItemCarrierInfo {

    @SerializedName("device_carrier")
    public String deviceCarrier;

    @SerializedName("carrier_data_plan")
    public String carrierDataPlan;

    @SerializedName("carrier_monthly_price")
    public EcomCurrency carrierMonthlyPrice;

    @SerializedName("activation_status")
    public String activationStatus;

    @SerializedName("carrier_reference_id")
    public String carrierReferenceId;

    @SerializedName("carrier_line_item_reference_id")
    public String carrierLineItemReferenceId;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while the price is joined bare. Its own
        // toString therefore decides that part of the text, and a null price prints as null.
        return "LineItemCarrierInfo{" +
                "deviceCarrier='" + deviceCarrier + '\'' +
                ", carrierDataPlan='" + carrierDataPlan + '\'' +
                ", carrierMonthlyPrice=" + carrierMonthlyPrice +
                ", activationStatus='" + activationStatus + '\'' +
                ", carrierReferenceId='" + carrierReferenceId + '\'' +
                ", carrierLineItemReferenceId='" + carrierLineItemReferenceId + '\'' +
                '}';
    }
}
