/*
 * Row holder for ORDER_LINE_ITEM_SHIPMENT_INFO, with a nullable primary key and a nullable payload
 * id that groups rows under one shopping cart submission payload. The DAO builds instances with
 * the two-argument constructor when it reads rows, and it filters on the second field to collect
 * all rows for one payload.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_LINE_ITEM_SHIPMENT_INFO".
 */
public class OrderLineItemShipmentInfo extends DBEntity {

    private Long id;
    private Long shoppingCartSubmissionPayloadId;

    public OrderLineItemShipmentInfo() {
    }

    public OrderLineItemShipmentInfo(Long id) {
        this.id = id;
    }

    public OrderLineItemShipmentInfo(Long id, Long shoppingCartSubmissionPayloadId) {
        this.id = id;
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getShoppingCartSubmissionPayloadId() {
        return shoppingCartSubmissionPayloadId;
    }

    public void setShoppingCartSubmissionPayloadId(Long shoppingCartSubmissionPayloadId) {
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
    }

}
