/*
 * Wraps the result object of a promotion device eligibility call under the JSON key result, with
 * one getter and one setter and no other logic.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoDeviceEligibilityResponse {

    @Expose
    @SerializedName("result")
    private KryptonMultiplePromoEligibilityResult result;

    public KryptonMultiplePromoEligibilityResult getResult() {
        return result;
    }

    public void setResult(KryptonMultiplePromoEligibilityResult result) {
        this.result = result;
    }

}
