/*
 * Holds a SHIPPING_STATUS row, which has only its key; the key is null until ShippingStatusDao's
 * insert writes the row id back.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "SHIPPING_STATUS".
 */
public class ShippingStatus extends DBEntity {

    private Long id;

    public ShippingStatus() {
    }

    public ShippingStatus(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
