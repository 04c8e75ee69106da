package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

/**
 * Class model for Referral Response detail
 * @param <T>
 */

public class ReferralResponsePayload <T extends ReferralBaseResult> {

    /**
     * Marked optional, so a response without "result" parses and getResult returns null.
     */
    @Optional
    @SerializedName("result")
    private T mResult;

    public T getResult() {
        return mResult;
    }
}
