/*
 * Holds one recently viewed record: a Long id used as the row key, a Long timestamp, and the
 * product SKU and price kept as strings. It has plain getters and setters and no validation.
 * RecentlyViewedDao builds instances through the four-argument constructor when reading rows, and
 * reads them back through the getters when binding.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "RECENTLY_VIEWED".
 */
public class RecentlyViewed extends DBEntity {

    /**
     * Null until the entity is inserted; RecentlyViewedDao then sets it from the SQLite row id.
     */
    private Long id;
    private Long recentlyViewedTimeStamp;
    private String recentlyViewedProductSku;
    /**
     * Kept as a string and stored in a TEXT column, so no numeric parsing or rounding happens
     * here.
     */
    private String recentlyViewedPrice;

    public RecentlyViewed() {
    }

    public RecentlyViewed(Long id) {
        this.id = id;
    }

    public RecentlyViewed(Long id, Long recentlyViewedTimeStamp, String recentlyViewedProductSku, String recentlyViewedPrice) {
        this.id = id;
        this.recentlyViewedTimeStamp = recentlyViewedTimeStamp;
        this.recentlyViewedProductSku = recentlyViewedProductSku;
        this.recentlyViewedPrice = recentlyViewedPrice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecentlyViewedTimeStamp() {
        return recentlyViewedTimeStamp;
    }

    public void setRecentlyViewedTimeStamp(Long recentlyViewedTimeStamp) {
        this.recentlyViewedTimeStamp = recentlyViewedTimeStamp;
    }

    public String getRecentlyViewedProductSku() {
        return recentlyViewedProductSku;
    }

    public void setRecentlyViewedProductSku(String recentlyViewedProductSku) {
        this.recentlyViewedProductSku = recentlyViewedProductSku;
    }

    public String getRecentlyViewedPrice() {
        return recentlyViewedPrice;
    }

    public void setRecentlyViewedPrice(String recentlyViewedPrice) {
        this.recentlyViewedPrice = recentlyViewedPrice;
    }

}
