/*
 * Plain row object for FREQUENTLY_BOUGHT_SKU that pairs its own id with catalogPriceId, the key
 * FrequentlyBoughtSkuDao filters on when it lists rows by catalog price. It holds no DaoSession,
 * so all persistence goes through the DAO.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "FREQUENTLY_BOUGHT_SKU".
 */
public class FrequentlyBoughtSku extends DBEntity {

    private Long id;
    private Long catalogPriceId;

    public FrequentlyBoughtSku() {
    }

    public FrequentlyBoughtSku(Long id) {
        this.id = id;
    }

    public FrequentlyBoughtSku(Long id, Long catalogPriceId) {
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
