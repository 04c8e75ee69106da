/*
 * Company info data that adds a verification string and an email to the fields of KryptonEppData.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecomm.api.krypton.model.base.KryptonEppData;

public class KryptonGetCompanyInfoResponseResultData extends KryptonEppData {
    /**
     * Filled from "verification_str" and exposed through getEndsWithString.
     */
    @SerializedName("verification_str")
    public String endsWithString;
    public String email;
}
