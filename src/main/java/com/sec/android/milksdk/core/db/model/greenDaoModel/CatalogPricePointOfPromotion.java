/*
 * Entity for CATALOG_PRICE_POINT_OF_PROMOTION holding its own key and a catalogPriceId;
 * CatalogPricePointOfPromotionDao lists every row that shares one catalogPriceId.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CATALOG_PRICE_POINT_OF_PROMOTION".
 */
public class CatalogPricePointOfPromotion extends DBEntity {

    private Long id;
    /**
     * Compared with the parameter of the DAO's list query; a null value leaves the row out of
     * every such list.
     */
    private Long catalogPriceId;

    public CatalogPricePointOfPromotion() {
    }

    /**
     * Leaves catalogPriceId null until it is set.
     */
    public CatalogPricePointOfPromotion(Long id) {
        this.id = id;
    }

    public CatalogPricePointOfPromotion(Long id, Long catalogPriceId) {
        this.id = id;
        this.catalogPriceId = catalogPriceId;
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

}
