/*
 * Delivery mode properties read from JSON into private fields that only getters expose; with no
 * setters, deserialization is the only way these fields get values.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomDMCustomProperties {

    @SerializedName("is_store_delivery_mode")
    private Boolean isStoreDeliveryMode;
    @SerializedName("delivery_mode_type")
    private String deliveryModeType;
    @SerializedName("charge_per_item")
    private Boolean chargePerItem;
    @SerializedName("tax_applied")
    private Boolean taxApplied;
    @SerializedName("vat_reversal")
    private Boolean vatReversal;

    /**
     * @return The chargePerItem
     */
    public Boolean getChargePerItem() {
        return chargePerItem;
    }

    /**
     * Returns null when the key was absent.
     */
    public String getDeliveryModeType() {
        return this.deliveryModeType;
    }

    /**
     * @return The isStoreDeliveryMode
     */
    public Boolean getIsStoreDeliveryMode() {
        // The Boolean may be null, and unboxing it, as in if (getIsStoreDeliveryMode()), then
        // throws NullPointerException; the same holds for the other Boolean getters.
        return isStoreDeliveryMode;
    }

    /**
     * @return The taxApplied
     */
    public Boolean getTaxApplied() {
        return taxApplied;
    }

    /**
     * @return The vatReversal
     */
    public Boolean getVatReversal() {
        return vatReversal;
    }

}
