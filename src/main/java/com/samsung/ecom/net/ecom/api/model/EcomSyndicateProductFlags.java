/*
 * Boolean product flags read from a product's flags object. Every field is a primitive boolean, so
 * a missing key reads as false and cannot be told apart from an explicit false.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcomSyndicateProductFlags {

    @SerializedName("ecom_flag")
    @Expose
    public boolean ecomFlag;

    @SerializedName("is_accessory")
    @Expose
    public boolean isAccessory;

    @SerializedName("is_bundle")
    @Expose
    public boolean isBundle;

    @SerializedName("is_customizable")
    @Expose
    public boolean isCustomizable;

    @SerializedName("is_flash_sale")
    @Expose
    public boolean isFlashSale;

    @SerializedName("is_main_variant")
    @Expose
    public boolean isMainVariant;

    @SerializedName("is_subscription")
    @Expose
    public boolean isSubscription;

    @SerializedName("is_ses")
    @Expose
    public boolean isSes;

    /**
     * A plain boolean, so the JSON value must be true or false; an object or array under this key
     * makes the parse fail.
     */
    @SerializedName("purchasability_restrictions")
    @Expose
    public boolean purchasabilityRestrictions;

    @SerializedName("is_return_required")
    @Expose
    public boolean isReturnRequired;

    @SerializedName("is_insurance_eligible")
    @Expose
    public boolean isInsuranceEligible;

    @SerializedName("is_upgrade_eligible")
    @Expose
    public boolean isUpgradeEligible;

    @SerializedName("is_trade_in_eligible")
    @Expose
    public boolean isTradeInEligible;

    @SerializedName("is_financing_eligible")
    @Expose
    public boolean isFinancingEligible;

    @SerializedName("online_to_offline")
    @Expose
    public boolean onlineToOffline;

    @SerializedName("online_exclusive")
    @Expose
    public boolean onlineExclusive;
}
