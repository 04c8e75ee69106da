/*
 * Describes the shipping address step of a promotion: whether it is required, an instruction and a
 * disclaimer, from the keys required, instruction and disclaimer. With no no-arg constructor, Gson
 * by default creates instances without running one, so absent keys leave nulls.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoShippingAddress implements OptionalAttribute {
    @SerializedName("required")
    @Optional
    private final Boolean mIsRequired;

    @SerializedName("instruction")
    @Optional
    private final String mInstruction;

    @SerializedName("disclaimer")
    @Optional
    private final String mDisclaimer;

    public PromoShippingAddress(Boolean isRequired, String instruction, String disclaimer) {
        this.mIsRequired = isRequired;
        this.mInstruction = instruction;
        this.mDisclaimer = disclaimer;
    }

    public String getDisclaimer() {
        return mDisclaimer;
    }

    public String getInstruction() {
        return mInstruction;
    }

    /**
     * Null when required is absent; check it before unboxing to boolean.
     */
    public Boolean isRequired() {
        return mIsRequired;
    }

    @Override
    public String toString() {
        return "PromoShippingAddress{" +
            "isRequired=" + mIsRequired +
            ", instruction='" + mInstruction + '\'' +
            ", disclaimer='" + mDisclaimer + '\'' +
            '}';
    }
}
