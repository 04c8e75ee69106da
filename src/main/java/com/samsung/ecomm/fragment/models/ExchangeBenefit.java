/*
 * A read-only Gson model of an exchange benefit, mapped from snake_case JSON keys; it has getters
 * only, so its values come solely from parsing.
 */
package com.samsung.ecomm.fragment.models;

import com.google.gson.annotations.SerializedName;

/** The benefit of an exchange as the exchange flow states it: its kind ("Instant ..."), amounts and texts. */
public class ExchangeBenefit {

    @SerializedName("benefit_type")
    private String benefitType;

    /**
     * Integer rather than int, so a missing key stays null instead of 0.
     */
    @SerializedName("total_benefit")
    private Integer totalBenefit;

    @SerializedName("exchange_value")
    private Integer exchangeValue;

    @SerializedName("installment")
    private String installment;

    @SerializedName("rating")
    private String rating;

    @SerializedName("disclaimer")
    private String disclaimer;

    @SerializedName("exchange_id")
    private String exchangeId;

    public String getBenefitType() {
        return benefitType;
    }

    public Integer getTotalBenefit() {
        return totalBenefit;
    }

    public Integer getExchangeValue() {
        return exchangeValue;
    }

    public String getInstallment() {
        return installment;
    }

    public String getRating() {
        return rating;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getExchangeId() {
        return exchangeId;
    }
}
