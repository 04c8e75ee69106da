/*
 * Row holder for the ORDER_STATUS table, carrying only the nullable primary key that
 * OrderStatusDao reads from cursors and sets after an insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_STATUS".
 */
public class OrderStatus extends DBEntity {

    private Long id;

    public OrderStatus() {
    }

    public OrderStatus(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
