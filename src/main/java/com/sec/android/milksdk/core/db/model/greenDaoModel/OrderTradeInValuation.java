/*
 * Holds one row of ORDER_TRADE_IN_VALUATION, whose only column is a nullable id that the DAO sets
 * from the row id on insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_TRADE_IN_VALUATION".
 */
public class OrderTradeInValuation extends DBEntity {

    private Long id;

    public OrderTradeInValuation() {
    }

    public OrderTradeInValuation(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
