/*
 * Holds one row of LINE_ITEM_DISCOUNT_ITEM: an id, the id of the parent LineItemDiscount row and a
 * string item id. It has no session or relation fields, so it cannot load, update or delete
 * itself; it is written only through its DAO. The parent finds its items by matching the middle
 * field against its own id.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "LINE_ITEM_DISCOUNT_ITEM".
 */
public class LineItemDiscountItem extends DBEntity {

    /**
     * Null until an insert stores the generated row id.
     */
    private Long id;
    private Long lineItemDiscountItemLineItemDiscountId;
    private String lineItemDiscountItemId;

    public LineItemDiscountItem() {
    }

    public LineItemDiscountItem(Long id) {
        this.id = id;
    }

    public LineItemDiscountItem(Long id, Long lineItemDiscountItemLineItemDiscountId, String lineItemDiscountItemId) {
        this.id = id;
        this.lineItemDiscountItemLineItemDiscountId = lineItemDiscountItemLineItemDiscountId;
        this.lineItemDiscountItemId = lineItemDiscountItemId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLineItemDiscountItemLineItemDiscountId() {
        return lineItemDiscountItemLineItemDiscountId;
    }

    public void setLineItemDiscountItemLineItemDiscountId(Long lineItemDiscountItemLineItemDiscountId) {
        this.lineItemDiscountItemLineItemDiscountId = lineItemDiscountItemLineItemDiscountId;
    }

    public String getLineItemDiscountItemId() {
        return lineItemDiscountItemId;
    }

    public void setLineItemDiscountItemId(String lineItemDiscountItemId) {
        this.lineItemDiscountItemId = lineItemDiscountItemId;
    }

}
