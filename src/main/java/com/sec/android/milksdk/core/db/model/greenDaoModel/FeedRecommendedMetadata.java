/*
 * Holds one row of FEED_RECOMMENDED_METADATA, whose only column is the nullable Long key that
 * FeedRecommendedMetadataDao reads and writes.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "FEED_RECOMMENDED_METADATA".
 */
public class FeedRecommendedMetadata extends DBEntity {

    private Long id;

    public FeedRecommendedMetadata() {
    }

    public FeedRecommendedMetadata(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
