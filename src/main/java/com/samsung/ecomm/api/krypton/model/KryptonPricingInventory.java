/*
 * Inventory state: a stock message, quantity, restock date and availability flags.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingInventory {
    public String customStockMessage;
    public Number availableQuantity;
    public String expectedInStockDate;
    public boolean dropship;
    /**
     * These two are boxed Booleans, so they are null when absent, unlike the primitive flags.
     */
    public Boolean productIsAllowsBackorders;
    public Boolean productIsInStock;
    public boolean instore;
}
