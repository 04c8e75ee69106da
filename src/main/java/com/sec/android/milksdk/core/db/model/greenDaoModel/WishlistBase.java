/*
 * Row object for the WISHLIST_BASE table that holds only a nullable row id, which WishlistBaseDao
 * binds, reads and sets after insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "WISHLIST_BASE".
 */
public class WishlistBase extends DBEntity {

    private Long id;

    public WishlistBase() {
    }

    public WishlistBase(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
