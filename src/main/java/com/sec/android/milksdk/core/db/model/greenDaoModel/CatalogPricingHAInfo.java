/*
 * Entity with a single nullable id mapped to CATALOG_PRICING_HAINFO; CatalogPricingHAInfoDao reads
 * and writes it and fills the id in after insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CATALOG_PRICING_HAINFO".
 */
public class CatalogPricingHAInfo extends DBEntity {

    private Long id;

    public CatalogPricingHAInfo() {
    }

    public CatalogPricingHAInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
