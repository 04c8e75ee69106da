/*
 * Plain record for one row of GFE_WITH_SF_PROMO_DETAILS. It carries a card id, a parent SKU and
 * its child SKUs, a set of price, payment and tenure figures with a parallel retention set, two
 * sales pitch texts and an offer discount. Every amount and tenure is held as a String, so this
 * class neither parses nor checks any of them, and callers convert as needed. Unlike Gallery and
 * Images, it keeps no DaoSession and has no lazy relations or active delete and update calls, so
 * it only carries values between callers and the table.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "GFE_WITH_SF_PROMO_DETAILS".
 */
public class GfeWithSfPromoDetails extends DBEntity {

    /**
     * Null until the row is inserted or an id is set. As a Long, it can tell an unsaved object
     * apart from one with key 0.
     */
    private Long id;
    private String cardId;
    /**
     * Both SKU values are plain strings, with no link to or lookup of another entity here.
     */
    private String parentSkuId;
    /**
     * The name is plural but the type is a single String. This class does not split or validate
     * whatever it holds.
     */
    private String childSkus;
    private String productCurrentPrince;
    private String buyBackProductValue;
    private String sfPlusProductValue;
    /**
     * The retention fields further down repeat this group (monthly payment, tenure value and unit,
     * down payment, interest amount) as a separate second set. Nothing here copies one set into
     * the other.
     */
    private String monthlyPayment;
    /**
     * Value and unit are separate strings, so a tenure needs both. Nothing here checks that they
     * are set together.
     */
    private String tenureValue;
    private String tenureUnit;
    private String interestAmount;
    private String downPayment;
    /**
     * Stored independently of downPayment. No total is computed from other fields.
     */
    private String totalDownPayment;
    private String processingFee;
    private String tradeInExchangePrice;
    private String installmentAmount;
    private String retentionMonthlyPayment;
    private String retentionTenureValue;
    private String retentionTenureUnit;
    private String retentionDownPayment;
    private String retentionInterestAmount;
    private String salesPitch1;
    private String salesPitch2;
    /**
     * Also a String, so its form, such as an amount or a percentage, is not fixed by this class.
     */
    private String offerDiscount;
    /**
     * A primitive int, so it is never null and is 0 after either of the first two constructors.
     * Nothing here limits it to 0 or 1.
     */
    private int isAppliedToCart;

    /**
     * Leaves every String field null and isAppliedToCart at 0.
     */
    public GfeWithSfPromoDetails() {
    }

    /**
     * Sets only the key. All other fields stay null and isAppliedToCart stays 0.
     */
    public GfeWithSfPromoDetails(Long id) {
        this.id = id;
    }

    /**
     * Arguments go to fields in declaration order. Because 23 of them are Strings, swapping two
     * still compiles, so match positions carefully when calling or changing this signature.
     */
    public GfeWithSfPromoDetails(Long id, String cardId, String parentSkuId, String childSkus, String productCurrentPrince, String buyBackProductValue, String sfPlusProductValue, String monthlyPayment, String tenureValue, String tenureUnit, String interestAmount, String downPayment, String totalDownPayment, String processingFee, String tradeInExchangePrice, String installmentAmount, String retentionMonthlyPayment, String retentionTenureValue, String retentionTenureUnit, String retentionDownPayment, String retentionInterestAmount, String salesPitch1, String salesPitch2, String offerDiscount, int isAppliedToCart) {
        this.id = id;
        this.cardId = cardId;
        this.parentSkuId = parentSkuId;
        this.childSkus = childSkus;
        this.productCurrentPrince = productCurrentPrince;
        this.buyBackProductValue = buyBackProductValue;
        this.sfPlusProductValue = sfPlusProductValue;
        this.monthlyPayment = monthlyPayment;
        this.tenureValue = tenureValue;
        this.tenureUnit = tenureUnit;
        this.interestAmount = interestAmount;
        this.downPayment = downPayment;
        this.totalDownPayment = totalDownPayment;
        this.processingFee = processingFee;
        this.tradeInExchangePrice = tradeInExchangePrice;
        this.installmentAmount = installmentAmount;
        this.retentionMonthlyPayment = retentionMonthlyPayment;
        this.retentionTenureValue = retentionTenureValue;
        this.retentionTenureUnit = retentionTenureUnit;
        this.retentionDownPayment = retentionDownPayment;
        this.retentionInterestAmount = retentionInterestAmount;
        this.salesPitch1 = salesPitch1;
        this.salesPitch2 = salesPitch2;
        this.offerDiscount = offerDiscount;
        this.isAppliedToCart = isAppliedToCart;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getParentSkuId() {
        return parentSkuId;
    }

    public void setParentSkuId(String parentSkuId) {
        this.parentSkuId = parentSkuId;
    }

    public String getChildSkus() {
        return childSkus;
    }

    public void setChildSkus(String childSkus) {
        this.childSkus = childSkus;
    }

    public String getProductCurrentPrince() {
        return productCurrentPrince;
    }

    public void setProductCurrentPrince(String productCurrentPrince) {
        this.productCurrentPrince = productCurrentPrince;
    }

    public String getBuyBackProductValue() {
        return buyBackProductValue;
    }

    public void setBuyBackProductValue(String buyBackProductValue) {
        this.buyBackProductValue = buyBackProductValue;
    }

    public String getSfPlusProductValue() {
        return sfPlusProductValue;
    }

    public void setSfPlusProductValue(String sfPlusProductValue) {
        this.sfPlusProductValue = sfPlusProductValue;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public String getTenureValue() {
        return tenureValue;
    }

    public void setTenureValue(String tenureValue) {
        this.tenureValue = tenureValue;
    }

    public String getTenureUnit() {
        return tenureUnit;
    }

    public void setTenureUnit(String tenureUnit) {
        this.tenureUnit = tenureUnit;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getTotalDownPayment() {
        return totalDownPayment;
    }

    public void setTotalDownPayment(String totalDownPayment) {
        this.totalDownPayment = totalDownPayment;
    }

    public String getProcessingFee() {
        return processingFee;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public String getTradeInExchangePrice() {
        return tradeInExchangePrice;
    }

    public void setTradeInExchangePrice(String tradeInExchangePrice) {
        this.tradeInExchangePrice = tradeInExchangePrice;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public String getRetentionMonthlyPayment() {
        return retentionMonthlyPayment;
    }

    public void setRetentionMonthlyPayment(String retentionMonthlyPayment) {
        this.retentionMonthlyPayment = retentionMonthlyPayment;
    }

    public String getRetentionTenureValue() {
        return retentionTenureValue;
    }

    public void setRetentionTenureValue(String retentionTenureValue) {
        this.retentionTenureValue = retentionTenureValue;
    }

    public String getRetentionTenureUnit() {
        return retentionTenureUnit;
    }

    public void setRetentionTenureUnit(String retentionTenureUnit) {
        this.retentionTenureUnit = retentionTenureUnit;
    }

    public String getRetentionDownPayment() {
        return retentionDownPayment;
    }

    public void setRetentionDownPayment(String retentionDownPayment) {
        this.retentionDownPayment = retentionDownPayment;
    }

    public String getRetentionInterestAmount() {
        return retentionInterestAmount;
    }

    public void setRetentionInterestAmount(String retentionInterestAmount) {
        this.retentionInterestAmount = retentionInterestAmount;
    }

    public String getSalesPitch1() {
        return salesPitch1;
    }

    public void setSalesPitch1(String salesPitch1) {
        this.salesPitch1 = salesPitch1;
    }

    public String getSalesPitch2() {
        return salesPitch2;
    }

    public void setSalesPitch2(String salesPitch2) {
        this.salesPitch2 = salesPitch2;
    }

    public String getOfferDiscount() {
        return offerDiscount;
    }

    public void setOfferDiscount(String offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public int getIsAppliedToCart() {
        return isAppliedToCart;
    }

    /**
     * Accepts any int, including negative values, with no check or conversion.
     */
    public void setIsAppliedToCart(int isAppliedToCart) {
        this.isAppliedToCart = isAppliedToCart;
    }

}
