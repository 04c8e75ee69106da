/*
 * Holds one row of ORDER_TRADE_IN_STATUS, which has only a nullable id column that the DAO fills
 * after insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_TRADE_IN_STATUS".
 */
public class OrderTradeInStatus extends DBEntity {

    private Long id;

    public OrderTradeInStatus() {
    }

    public OrderTradeInStatus(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
