/*
 * Row holder for the ORDER_LINE_ITEM_RETURN_STATUS table holding only a nullable primary key,
 * which its DAO fills from cursor rows and sets after an insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_LINE_ITEM_RETURN_STATUS".
 */
public class OrderLineItemReturnStatus extends DBEntity {

    private Long id;

    public OrderLineItemReturnStatus() {
    }

    public OrderLineItemReturnStatus(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
