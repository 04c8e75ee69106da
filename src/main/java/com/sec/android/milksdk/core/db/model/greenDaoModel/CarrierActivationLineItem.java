/*
 * Plain holder for one CARRIER_ACTIVATION_LINE_ITEM row, whose only column is its nullable id;
 * CarrierActivationLineItemDao fills it when rows are read or inserted.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CARRIER_ACTIVATION_LINE_ITEM".
 */
public class CarrierActivationLineItem extends DBEntity {

    private Long id;

    public CarrierActivationLineItem() {
    }

    public CarrierActivationLineItem(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
