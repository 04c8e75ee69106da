/*
 * Request body for a serviceability lookup, holding a postal code and the SKUs to check. It has
 * setters but no getters, so its values leave the object only through Gson serialization of its
 * @Expose fields.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KartRocketServiceabilityRequest {

    @Expose
    @SerializedName("postal_code")
    private String postalCode;
    @Expose
    @SerializedName("skus")
    private List<KartRocketInputSku> skus = null;

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setSkus(List<KartRocketInputSku> skus) {
        this.skus = skus;
    }

}
