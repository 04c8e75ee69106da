/*
 * Holds one FEED_LIST_METADATA_SKU row, which carries only a nullable Long key set through the
 * constructor or setId.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "FEED_LIST_METADATA_SKU".
 */
public class FeedListMetadataSku extends DBEntity {

    private Long id;

    public FeedListMetadataSku() {
    }

    public FeedListMetadataSku(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
