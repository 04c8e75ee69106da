/*
 * Holds one row of FEED_SKU_OBJECT, whose only column is the nullable Long key that
 * FeedSkuObjectDao binds and reads back.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "FEED_SKU_OBJECT".
 */
public class FeedSkuObject extends DBEntity {

    private Long id;

    public FeedSkuObject() {
    }

    public FeedSkuObject(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
