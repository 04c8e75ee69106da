/*
 * Child line-item payload that adds a must_ship_with_parent flag; Gson leaves the key out of the
 * JSON while the flag is null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartSubLineItemPayload extends EcomCartLineItemPayload {
    @SerializedName("must_ship_with_parent")
    public Boolean mustShipWithParent;

    /**
     * Both branches leave the field non-null and equal to value, so after any call the key is
     * written.
     */
    public void setMustShipWithParent(boolean value) {
        if (mustShipWithParent == null) {
            mustShipWithParent = new Boolean(value);
        } else {
            mustShipWithParent = value;
        }
    }
}
