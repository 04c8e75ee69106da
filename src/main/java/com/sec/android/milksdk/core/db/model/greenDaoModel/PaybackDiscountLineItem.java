/*
 * Holds one row of PAYBACK_DISCOUNT_LINE_ITEM, which has only a nullable id column set from the
 * row id on insert.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PAYBACK_DISCOUNT_LINE_ITEM".
 */
public class PaybackDiscountLineItem extends DBEntity {

    private Long id;

    public PaybackDiscountLineItem() {
    }

    public PaybackDiscountLineItem(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
