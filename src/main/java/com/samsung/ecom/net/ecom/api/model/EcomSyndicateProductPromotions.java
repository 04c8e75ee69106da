/*
 * One promotion with optional finance terms and discount descriptions. Both fees are primitive
 * ints, so absent keys read as 0 and fractional values fail to parse.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomSyndicateProductPromotions {

    @SerializedName("type")
    public String type;

    @SerializedName("finance_info")
    public EcomSyndicatePromotionFinanceInfo financeInfo;

    @SerializedName("processing_fee")
    public int processingFee;

    @SerializedName("abb_program_fee")
    public int abbProgramFee;

    @SerializedName("discount_description")
    public List<EcomSyndicateDiscountDescriptions> discountDescription;

}
