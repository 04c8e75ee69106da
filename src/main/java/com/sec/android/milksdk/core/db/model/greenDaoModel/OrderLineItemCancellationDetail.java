/*
 * Holds only a nullable Long id for the ORDER_LINE_ITEM_CANCELLATION_DETAIL table; a null id lets
 * the database choose one on insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_LINE_ITEM_CANCELLATION_DETAIL".
 */
public class OrderLineItemCancellationDetail extends DBEntity {

    private Long id;

    public OrderLineItemCancellationDetail() {
    }

    public OrderLineItemCancellationDetail(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
