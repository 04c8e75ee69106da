/*
 * Gson base model holding the EPP flag that requests and results share.
 */
package com.samsung.ecomm.api.krypton.model.base;

import com.google.gson.annotations.SerializedName;

/**
 * EPP fields shared by the user-profile requests and results.
 */
public class KryptonEppData {

    /**
     * Boxed so that a missing JSON key stays null, which differs from an explicit false.
     */
    @SerializedName("epp_eligible")
    public Boolean eppEligible;

    /**
     * An absent flag counts as not eligible.
     */
    public boolean isEppEligible() {
        return eppEligible != null && eppEligible;
    }
}
