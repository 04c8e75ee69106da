/*
 * Row object for the WISHLIST_CHILD table whose only field is a nullable row id, which
 * WishlistChildDao binds, reads and fills in after an insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "WISHLIST_CHILD".
 */
public class WishlistChild extends DBEntity {

    private Long id;

    public WishlistChild() {
    }

    public WishlistChild(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
