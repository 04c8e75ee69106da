/*
 * Row holder for the ORDER_TRACKING_HISTORY table with just a nullable primary key, filled by
 * OrderTrackingHistoryDao from cursor rows and after inserts.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_TRACKING_HISTORY".
 */
public class OrderTrackingHistory extends DBEntity {

    private Long id;

    public OrderTrackingHistory() {
    }

    public OrderTrackingHistory(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
