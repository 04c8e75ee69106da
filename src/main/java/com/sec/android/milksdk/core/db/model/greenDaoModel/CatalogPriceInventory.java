/*
 * Holds one inventory record for a catalog price as a plain entity with nullable stock fields. It
 * has no relations or database logic of its own. CatalogPrice reaches it lazily through its
 * catalogPriceInventoryId foreign key.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

public class CatalogPriceInventory extends DBEntity {

    private Long id;
    /**
     * Wrapper types let each column be null, meaning not provided, rather than 0 or false.
     */
    private Integer availableQuantity;
    private Boolean allowsBackOrders;
    private Boolean productIsInStock;
    private String customStockMessage;
    /**
     * Kept as a raw string; no date parsing or checking happens here.
     */
    private String expectedInStockDate;
    private Boolean dropShip;
    private Boolean inStore;

    /**
     * Takes every column in order and stores each value as given, null included, with no
     * validation.
     */
    public CatalogPriceInventory(Long id, Integer availableQuantity, Boolean allowsBackOrders, Boolean productIsInStock, String customStockMessage,
                                 String expectedInStockDate, Boolean dropShip, Boolean inStore) {
        this.id = id;
        this.availableQuantity = availableQuantity;
        this.allowsBackOrders = allowsBackOrders;
        this.productIsInStock = productIsInStock;
        this.customStockMessage = customStockMessage;
        this.expectedInStockDate = expectedInStockDate;
        this.dropShip = dropShip;
        this.inStore = inStore;
    }

    /**
     * The no-arg and id-only constructors leave every stock field null.
     */
    public CatalogPriceInventory() {
    }

    public CatalogPriceInventory(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAvailableQuantity() {
        return this.availableQuantity;
    }

    public void setAvailableQuantity(Integer availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public Boolean getAllowsBackOrders() {
        return this.allowsBackOrders;
    }

    public void setAllowsBackOrders(Boolean allowsBackOrders) {
        this.allowsBackOrders = allowsBackOrders;
    }

    public Boolean getProductIsInStock() {
        return this.productIsInStock;
    }

    public void setProductIsInStock(Boolean productIsInStock) {
        this.productIsInStock = productIsInStock;
    }

    public String getCustomStockMessage() {
        return this.customStockMessage;
    }

    public void setCustomStockMessage(String customStockMessage) {
        this.customStockMessage = customStockMessage;
    }

    public String getExpectedInStockDate() {
        return this.expectedInStockDate;
    }

    public void setExpectedInStockDate(String expectedInStockDate) {
        this.expectedInStockDate = expectedInStockDate;
    }

    public Boolean getDropShip() {
        return this.dropShip;
    }

    public void setDropShip(Boolean dropShip) {
        this.dropShip = dropShip;
    }

    public Boolean getInStore() {
        return this.inStore;
    }

    public void setInStore(Boolean inStore) {
        this.inStore = inStore;
    }
}
