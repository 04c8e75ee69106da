/*
 * Row holder for the ORDER_TRACKING_INFO table with only a nullable primary key, which
 * OrderTrackingInfoDao reads from cursors and writes back after an insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_TRACKING_INFO".
 */
public class OrderTrackingInfo extends DBEntity {

    private Long id;

    public OrderTrackingInfo() {
    }

    public OrderTrackingInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
