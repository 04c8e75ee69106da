/*
 * Holds one FEED_DECK row, whose only field is a nullable Long key set through the constructor or
 * setId.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "FEED_DECK".
 */
public class FeedDeck extends DBEntity {

    private Long id;

    public FeedDeck() {
    }

    public FeedDeck(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
