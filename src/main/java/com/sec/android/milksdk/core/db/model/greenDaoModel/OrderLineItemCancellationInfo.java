/*
 * Carries a nullable id and a nullable Long reference to a shopping cart submission payload.
 * OrderLineItemCancellationInfoDao stores both values and looks rows up by that reference.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ORDER_LINE_ITEM_CANCELLATION_INFO".
 */
public class OrderLineItemCancellationInfo extends DBEntity {

    private Long id;
    /**
     * Rows whose value here equals a payload's id are the ones the DAO's cancel-list lookup
     * returns. A null value links to no payload.
     */
    private Long shoppingCartSubmissionPayloadId;

    public OrderLineItemCancellationInfo() {
    }

    public OrderLineItemCancellationInfo(Long id) {
        this.id = id;
    }

    public OrderLineItemCancellationInfo(Long id, Long shoppingCartSubmissionPayloadId) {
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
