/*
 * Holds one FEED_GREETING_METADATA row, which stores nothing but a nullable Long key set through
 * the constructor or setId.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "FEED_GREETING_METADATA".
 */
public class FeedGreetingMetadata extends DBEntity {

    private Long id;

    public FeedGreetingMetadata() {
    }

    public FeedGreetingMetadata(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
