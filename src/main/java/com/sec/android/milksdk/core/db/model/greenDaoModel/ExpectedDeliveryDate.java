/*
 * Holds one EXPECTED_DELIVERY_DATE row in memory: a row key, two nullable parent ids, a shipping
 * method name, a date string and two flags. ExpectedDeliveryDateDao reads and writes these fields
 * through the getters and setters and looks up lists of these objects by either parent id.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "EXPECTED_DELIVERY_DATE".
 */
public class ExpectedDeliveryDate extends DBEntity {

    private Long id;
    /**
     * Both parent ids are nullable; ExpectedDeliveryDateDao selects rows by either one, so a row
     * can carry a cart status id, an order line status id, both, or neither.
     */
    private Long cartInventoryStatusId;
    private Long orderLineItemInventoryStatusId;
    private String shippingMethodName;
    /**
     * Primitive booleans cannot be null; they default to false and are stored as 1 or 0 in NOT
     * NULL columns.
     */
    private boolean selected;
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    private String date;
    private boolean canRollback;

    public ExpectedDeliveryDate() {
    }

    public ExpectedDeliveryDate(Long id) {
        this.id = id;
    }

    public ExpectedDeliveryDate(Long id, Long cartInventoryStatusId, Long orderLineItemInventoryStatusId, String shippingMethodName, boolean selected, String date, boolean canRollback) {
        this.id = id;
        this.cartInventoryStatusId = cartInventoryStatusId;
        this.orderLineItemInventoryStatusId = orderLineItemInventoryStatusId;
        this.shippingMethodName = shippingMethodName;
        this.selected = selected;
        this.date = date;
        this.canRollback = canRollback;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCartInventoryStatusId() {
        return cartInventoryStatusId;
    }

    public void setCartInventoryStatusId(Long cartInventoryStatusId) {
        this.cartInventoryStatusId = cartInventoryStatusId;
    }

    public Long getOrderLineItemInventoryStatusId() {
        return orderLineItemInventoryStatusId;
    }

    public void setOrderLineItemInventoryStatusId(Long orderLineItemInventoryStatusId) {
        this.orderLineItemInventoryStatusId = orderLineItemInventoryStatusId;
    }

    public String getShippingMethodName() {
        return shippingMethodName;
    }

    public void setShippingMethodName(String shippingMethodName) {
        this.shippingMethodName = shippingMethodName;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getCanRollback() {
        return canRollback;
    }

    public void setCanRollback(boolean canRollback) {
        this.canRollback = canRollback;
    }

}
