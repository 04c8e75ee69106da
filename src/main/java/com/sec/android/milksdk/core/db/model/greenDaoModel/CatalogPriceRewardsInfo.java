/*
 * Holds one CATALOG_PRICE_REWARDS_INFO row: a key, a nullable points count and a nullable
 * disclaimer text, filled and read by CatalogPriceRewardsInfoDao.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CATALOG_PRICE_REWARDS_INFO".
 */
public class CatalogPriceRewardsInfo extends DBEntity {

    private Long id;
    /**
     * Stored as INTEGER and bound through bindLong; null means the column is NULL.
     */
    private Integer catalogPriceRewardsPoints;
    /** The rewards terms shown under the price (HTML). */
    private String catalogPriceRewardsDisclaimerText;

    public CatalogPriceRewardsInfo() {
    }

    public CatalogPriceRewardsInfo(Long id) {
        this.id = id;
    }

    /**
     * Does not take the disclaimer text, so CatalogPriceRewardsInfoDao and other callers set it
     * with its setter afterwards.
     */
    public CatalogPriceRewardsInfo(Long id, Integer catalogPriceRewardsPoints) {
        this.id = id;
        this.catalogPriceRewardsPoints = catalogPriceRewardsPoints;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCatalogPriceRewardsPoints() {
        return catalogPriceRewardsPoints;
    }

    public void setCatalogPriceRewardsPoints(Integer catalogPriceRewardsPoints) {
        this.catalogPriceRewardsPoints = catalogPriceRewardsPoints;
    }

    public String getCatalogPriceRewardsDisclaimerText() {
        return catalogPriceRewardsDisclaimerText;
    }

    public void setCatalogPriceRewardsDisclaimerText(String catalogPriceRewardsDisclaimerText) {
        this.catalogPriceRewardsDisclaimerText = catalogPriceRewardsDisclaimerText;
    }
}
