/*
 * Holds one CATALOG_PRICE_TO_CATALOG_PRICE_OFFERS row, pairing a catalogPriceId with a
 * catalogPriceOffersId under its own id. It has no session or relations of its own. All three
 * fields are nullable Longs set by the constructors or setters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CATALOG_PRICE_TO_CATALOG_PRICE_OFFERS".
 */
public class CatalogPriceToCatalogPriceOffers extends DBEntity {

    private Long id;
    private Long catalogPriceId;
    private Long catalogPriceOffersId;

    public CatalogPriceToCatalogPriceOffers() {
    }

    public CatalogPriceToCatalogPriceOffers(Long id) {
        this.id = id;
    }

    /**
     * Fills every column; the shorter constructors leave both linked ids null.
     */
    public CatalogPriceToCatalogPriceOffers(Long id, Long catalogPriceId, Long catalogPriceOffersId) {
        this.id = id;
        this.catalogPriceId = catalogPriceId;
        this.catalogPriceOffersId = catalogPriceOffersId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCatalogPriceId() {
        return catalogPriceId;
    }

    public void setCatalogPriceId(Long catalogPriceId) {
        this.catalogPriceId = catalogPriceId;
    }

    public Long getCatalogPriceOffersId() {
        return catalogPriceOffersId;
    }

    public void setCatalogPriceOffersId(Long catalogPriceOffersId) {
        this.catalogPriceOffersId = catalogPriceOffersId;
    }

}
