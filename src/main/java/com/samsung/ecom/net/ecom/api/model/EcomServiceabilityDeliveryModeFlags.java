/*
 * Gson model of the flags attached to one delivery mode. Every field is a boxed Boolean, so each
 * can be true, false or null when its key is missing. Only two getters replace null with a
 * default; the rest hand null back as is.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomServiceabilityDeliveryModeFlags {

    @SerializedName("allowed_with_tradein")
    private Boolean allowedWithTradeIn;
    @SerializedName("ecom_flag")
    private Boolean ecomFlag;
    @SerializedName("is_financing_eligible")
    private Boolean isFinancingEligible;
    @SerializedName("is_installation_available")
    private Boolean isInstallationAvailable;
    @SerializedName("is_insurance_product")
    private Boolean isInsuranceProduct;
    @SerializedName("is_return_required")
    private Boolean isReturnRequired;
    @SerializedName("is_secure")
    private Boolean isSecure;
    @SerializedName("is_trade_in_eligible")
    private Boolean isTradeInEligible;
    @SerializedName("is_accessory")
    private Boolean isAccessory;
    @SerializedName("is_subscription")
    private Boolean isSubscription;



    /**
     * A missing or null value counts as allowed, so only an explicit false returns false; the
     * primitive return type means callers never see null.
     */
    public boolean isAllowedWithTradeIn() {
        return allowedWithTradeIn == null ? true : allowedWithTradeIn;
    }

    public Boolean getEcomFlag() {
        return ecomFlag;
    }


    public Boolean getIsFinancingEligible() {
        return isFinancingEligible;
    }

    /**
     * Null becomes Boolean.FALSE, so this getter never returns null, unlike the other Boolean
     * getters, which throw NullPointerException if their null is unboxed.
     */
    public Boolean getInstallationAvailable() {
        return isInstallationAvailable == null ? Boolean.FALSE : isInstallationAvailable;
    }

    public Boolean getIsInsuranceProduct() {
        return isInsuranceProduct;
    }

    public Boolean getIsReturnRequired() {
        return isReturnRequired;
    }

    public Boolean getIsSecure() {
        return isSecure;
    }

    public Boolean getIsTradeInEligible() {
        return isTradeInEligible;
    }

    public Boolean getIsAccessory() {
        return isAccessory;
    }

    public Boolean getIsSubscription() {
        return isSubscription;
    }
}
