/*
 * Holds one row of ORDER_TRADE_IN_LABEL_TO_ORDER_TRACKING_INFO as two nullable longs. The matching
 * DAO builds it from cursor columns 0 and 1, and reads it back through the getters when binding
 * insert and update statements.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_TRADE_IN_LABEL_TO_ORDER_TRACKING_INFO".
 */
public class OrderTradeInLabelToOrderTrackingInfo extends DBEntity {

    /**
     * Stays null until insert, when the DAO stores the SQLite row id here.
     */
    private Long id;
    private Long orderTradeInLabelId;

    public OrderTradeInLabelToOrderTrackingInfo() {
    }

    public OrderTradeInLabelToOrderTrackingInfo(Long id) {
        this.id = id;
    }

    public OrderTradeInLabelToOrderTrackingInfo(Long id, Long orderTradeInLabelId) {
        this.id = id;
        this.orderTradeInLabelId = orderTradeInLabelId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderTradeInLabelId() {
        return orderTradeInLabelId;
    }

    public void setOrderTradeInLabelId(Long orderTradeInLabelId) {
        this.orderTradeInLabelId = orderTradeInLabelId;
    }

}
