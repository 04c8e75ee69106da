/*
 * Holds one row of PROMO_OFFER_PRODUCT_CHILD_ITEM_GROUP: a Long id key, a promoOfferProductId, a
 * quantity and a skus string, all nullable. It keeps no session and no relation code, so it is
 * read and written only through PromoOfferProductChildItemGroupDao.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PROMO_OFFER_PRODUCT_CHILD_ITEM_GROUP".
 */
public class PromoOfferProductChildItemGroup extends DBEntity {

    /**
     * Null until inserted; the DAO then sets it to the new SQLite row id.
     */
    private Long id;
    private Long promoOfferProductId;
    private Integer quantity;
    private String skus;

    public PromoOfferProductChildItemGroup() {
    }

    public PromoOfferProductChildItemGroup(Long id) {
        this.id = id;
    }

    /**
     * Full-row constructor used by the DAO's readEntity, with arguments in column order 0 to 3.
     */
    public PromoOfferProductChildItemGroup(Long id, Long promoOfferProductId, Integer quantity, String skus) {
        this.id = id;
        this.promoOfferProductId = promoOfferProductId;
        this.quantity = quantity;
        this.skus = skus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPromoOfferProductId() {
        return promoOfferProductId;
    }

    public void setPromoOfferProductId(Long promoOfferProductId) {
        this.promoOfferProductId = promoOfferProductId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getSkus() {
        return skus;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }

}
