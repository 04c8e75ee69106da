/*
 * Entity for the CATALOG_PRICE_POINT_OF_PROMOTION_TO_CATALOG_PRICE_OFFERS table that carries only
 * its own nullable Long key; null means no row yet, and its DAO stores the rowid after insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CATALOG_PRICE_POINT_OF_PROMOTION_TO_CATALOG_PRICE_OFFERS".
 */
public class CatalogPricePointOfPromotionToCatalogPriceOffers extends DBEntity {

    private Long id;

    public CatalogPricePointOfPromotionToCatalogPriceOffers() {
    }

    public CatalogPricePointOfPromotionToCatalogPriceOffers(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
