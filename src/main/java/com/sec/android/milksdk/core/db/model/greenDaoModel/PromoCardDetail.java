/*
 * Holds one stored promotion card row: a numeric row key plus card id, status, product SKU, model,
 * IMEI, phone number, card version and media URL, all as text. PromoCardDetailDao fills it through
 * the nine-argument constructor or the setters and reads it through the getters. The promoIds
 * field lives only in memory; the DAO never writes or reads it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PROMO_CARD_DETAIL".
 */
public class PromoCardDetail extends DBEntity {

    /**
     * Row key. It is null until first inserted, and then the DAO sets it to the new row id.
     */
    private Long id;
    private String cardId;
    private String promoStatus;
    private String productSku;
    private String model;
    private String imei;
    private String phoneNumber;
    private String cardVersion;
    private String mediaUrl;

    public PromoCardDetail() {
    }

    public PromoCardDetail(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the table's column order. PromoCardDetailDao.readEntity relies on
     * this when it passes cursor columns offset to offset+8 straight through.
     */
    public PromoCardDetail(Long id, String cardId, String promoStatus, String productSku, String model, String imei, String phoneNumber, String cardVersion, String mediaUrl) {
        this.id = id;
        this.cardId = cardId;
        this.promoStatus = promoStatus;
        this.productSku = productSku;
        this.model = model;
        this.imei = imei;
        this.phoneNumber = phoneNumber;
        this.cardVersion = cardVersion;
        this.mediaUrl = mediaUrl;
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

    public String getPromoStatus() {
        return promoStatus;
    }

    public void setPromoStatus(String promoStatus) {
        this.promoStatus = promoStatus;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /** The card's promotion ids, comma-separated; the card table keeps no column for them. */
    private transient String promoIds;

    /**
     * Returns whatever was last set on this instance. An entity built by the DAO's readEntity
     * starts with null here, while one refilled in place keeps its earlier value.
     */
    public String getPromoIds() {
        return promoIds;
    }

    public void setPromoIds(String promoIds) {
        this.promoIds = promoIds;
    }

}
