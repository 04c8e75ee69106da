/*
 * Entity holding only a nullable Long key for the CATALOG_PRICE_OFFER_TYPE table; a null id marks
 * an instance without a row yet, and CatalogPriceOfferTypeDao fills the id in after insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CATALOG_PRICE_OFFER_TYPE".
 */
public class CatalogPriceOfferType extends DBEntity {

    private Long id;

    public CatalogPriceOfferType() {
    }

    public CatalogPriceOfferType(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
