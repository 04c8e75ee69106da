/*
 * Entity holding only a nullable id, stored in CATALOG_PRICING_DELIVERY_OPTION_INFO. The id stays
 * null until its DAO writes the row id back after insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CATALOG_PRICING_DELIVERY_OPTION_INFO".
 */
public class CatalogPricingDeliveryOptionInfo extends DBEntity {

    private Long id;

    public CatalogPricingDeliveryOptionInfo() {
    }

    public CatalogPricingDeliveryOptionInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
