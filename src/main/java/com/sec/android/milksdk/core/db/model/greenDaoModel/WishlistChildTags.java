/*
 * Row object for the WISHLIST_CHILD_TAGS table with just a nullable row id; WishlistChildTagsDao
 * binds it, reads it back and sets it after insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "WISHLIST_CHILD_TAGS".
 */
public class WishlistChildTags extends DBEntity {

    private Long id;

    public WishlistChildTags() {
    }

    public WishlistChildTags(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
