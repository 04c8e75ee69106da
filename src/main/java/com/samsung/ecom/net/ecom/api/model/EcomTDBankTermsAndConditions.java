package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bunch of terms & conditions specific to TDBank financing plan.
 *
 */
public class EcomTDBankTermsAndConditions {

    /**
     * Acceptance flags; each defaults to false when not set.
     */
    @SerializedName("samsung_financing_program_tc")
    public boolean samsungFinancingProgramTc;

    @SerializedName("td_electronic_comms_tc")
    public boolean tdElectronicCommTc;

    @SerializedName("td_privacy_notice_tc")
    public boolean tdPrivacyNoticeTc;
}
