/*
 * Holds one stored promo code row: the code text, a referral flag, and two optional owner ids,
 * each in its own column. PromoCodesDao lists these rows by either owner id. One row can therefore
 * be listed under a parent through either column, or through both.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PROMO_CODES".
 */
public class PromoCodes extends DBEntity {

    private Long id;
    /**
     * Owner id matched by PromoCodesDao._queryShoppingCart2_PromoCodesList. It is null when the
     * row is not listed under that kind of parent.
     */
    private Long promoCodeShoppingCart2Id;
    /**
     * Owner id matched by PromoCodesDao._queryShoppingCartSubmissionPayload_PromoCodesList. It is
     * null when the row is not listed under that kind of parent.
     */
    private Long promoCodeShoppingCartSubmissoinPayloadId;
    private String promoCodePromoCode;
    /**
     * Has three states: true, false, or null when the stored column is NULL. The DAO stores true
     * as 1 and false as 0.
     */
    private Boolean isReferralPromoCode;

    public PromoCodes() {
    }

    public PromoCodes(Long id) {
        this.id = id;
    }

    public PromoCodes(Long id, Long promoCodeShoppingCart2Id, Long promoCodeShoppingCartSubmissoinPayloadId, String promoCodePromoCode, Boolean isReferralPromoCode) {
        this.id = id;
        this.promoCodeShoppingCart2Id = promoCodeShoppingCart2Id;
        this.promoCodeShoppingCartSubmissoinPayloadId = promoCodeShoppingCartSubmissoinPayloadId;
        this.promoCodePromoCode = promoCodePromoCode;
        this.isReferralPromoCode = isReferralPromoCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPromoCodeShoppingCart2Id() {
        return promoCodeShoppingCart2Id;
    }

    public void setPromoCodeShoppingCart2Id(Long promoCodeShoppingCart2Id) {
        this.promoCodeShoppingCart2Id = promoCodeShoppingCart2Id;
    }

    public Long getPromoCodeShoppingCartSubmissoinPayloadId() {
        return promoCodeShoppingCartSubmissoinPayloadId;
    }

    public void setPromoCodeShoppingCartSubmissoinPayloadId(Long promoCodeShoppingCartSubmissoinPayloadId) {
        this.promoCodeShoppingCartSubmissoinPayloadId = promoCodeShoppingCartSubmissoinPayloadId;
    }

    public String getPromoCodePromoCode() {
        return promoCodePromoCode;
    }

    public void setPromoCodePromoCode(String promoCodePromoCode) {
        this.promoCodePromoCode = promoCodePromoCode;
    }

    public Boolean getIsReferralPromoCode() {
        return isReferralPromoCode;
    }

    public void setIsReferralPromoCode(Boolean isReferralPromoCode) {
        this.isReferralPromoCode = isReferralPromoCode;
    }

}
