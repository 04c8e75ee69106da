package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Fields are private and read-only through getters; they are set only by deserialization.
 */
public class EcomDMCustomProperties {

    /**
     * Boxed Booleans, so each getter returns null when the key is absent.
     */
    @c("is_store_delivery_mode")
    private Boolean isStoreDeliveryMode;
    @c("delivery_mode_type")
    private String deliveryModeType;
    @c("charge_per_item")
    private Boolean chargePerItem;
    @c("tax_applied")
    private Boolean taxApplied;
    @c("vat_reversal")
    private Boolean vatReversal;

    /**
     * @return The chargePerItem
     */
    public Boolean getChargePerItem() {
        return chargePerItem;
    }

    public String getDeliveryModeType() {
        return this.deliveryModeType;
    }

    /**
     * @return The isStoreDeliveryMode
     */
    public Boolean getIsStoreDeliveryMode() {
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
