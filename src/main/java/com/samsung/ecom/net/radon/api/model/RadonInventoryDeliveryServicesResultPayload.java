/*
 * Boxed flags for delivery, haul-away and installation, so each can be null.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonInventoryDeliveryServicesResultPayload {
    public Boolean delivery;
    @SerializedName("haul_away")
    public Boolean haulAway;
    public Boolean installation;

}
