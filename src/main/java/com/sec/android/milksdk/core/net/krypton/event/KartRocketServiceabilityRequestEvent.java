/*
 * Request for serviceability of a list of SKUs at a postal code; both fields carry @Expose and
 * @SerializedName, so Gson writes them as postal_code and skus.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecomm.api.krypton.model.KartRocketInputSku;

import java.util.List;

public class KartRocketServiceabilityRequestEvent extends KryptonRequestEvent {

    @Expose
    @SerializedName("postal_code")
    private String postalCode;
    /**
     * Starts as null rather than an empty list until setSkus is called.
     */
    @Expose
    @SerializedName("skus")
    private List<KartRocketInputSku> skus = null;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public List<KartRocketInputSku> getSkus() {
        return skus;
    }

    public void setSkus(List<KartRocketInputSku> skus) {
        this.skus = skus;
    }
}
