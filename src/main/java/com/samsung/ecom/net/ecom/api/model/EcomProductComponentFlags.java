/*
 * Holds one private flag, delivery_modes, read through isDeliveryModes.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomProductComponentFlags {


    /**
     * Gson sets this private field by reflection; it is false when the key is absent.
     */
    @SerializedName("delivery_modes")
    private boolean deliveryModes;

    public EcomProductComponentFlags() {
    }

    public boolean isDeliveryModes() {
        return deliveryModes;
    }
}
