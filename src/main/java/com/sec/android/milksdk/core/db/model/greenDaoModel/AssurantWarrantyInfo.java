/*
 * Plain holder for one ASSURANT_WARRANTY_INFO row: an id key, a Long linking it to a
 * CartLineItemBase row, and nine text fields describing a device and its purchase. Every
 * descriptive value, including the price and the purchase date, is kept as a nullable String
 * exactly as stored, with no parsing or checks. The DAO fills it through the eleven-argument
 * constructor or the setters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ASSURANT_WARRANTY_INFO".
 */
public class AssurantWarrantyInfo extends DBEntity {

    /**
     * Primary key; null until the row is inserted, when the DAO writes the generated row id back
     * through setId.
     */
    private Long id;
    /**
     * Foreign key the DAO's cart-line-item lookup filters on; several warranty rows can share one
     * value.
     */
    private Long cartLineItemBaseId;
    private String serialNumber;
    private String model;
    /**
     * Kept as text, so any arithmetic or comparison on prices must parse it first; the table
     * column is TEXT as well.
     */
    private String productPrice;
    private String productSku;
    private String productPurchaseDate;
    private String mobileNumber;
    private String carrier;
    private String color;
    private String memorySize;

    public AssurantWarrantyInfo() {
    }

    public AssurantWarrantyInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the table's columns 0 to 10; the DAO's readEntity passes cursor
     * values by position, so reordering the parameters here would silently swap fields.
     */
    public AssurantWarrantyInfo(Long id, Long cartLineItemBaseId, String serialNumber, String model, String productPrice, String productSku, String productPurchaseDate, String mobileNumber, String carrier, String color, String memorySize) {
        this.id = id;
        this.cartLineItemBaseId = cartLineItemBaseId;
        this.serialNumber = serialNumber;
        this.model = model;
        this.productPrice = productPrice;
        this.productSku = productSku;
        this.productPurchaseDate = productPurchaseDate;
        this.mobileNumber = mobileNumber;
        this.carrier = carrier;
        this.color = color;
        this.memorySize = memorySize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCartLineItemBaseId() {
        return cartLineItemBaseId;
    }

    public void setCartLineItemBaseId(Long cartLineItemBaseId) {
        this.cartLineItemBaseId = cartLineItemBaseId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductPurchaseDate() {
        return productPurchaseDate;
    }

    public void setProductPurchaseDate(String productPurchaseDate) {
        this.productPurchaseDate = productPurchaseDate;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(String memorySize) {
        this.memorySize = memorySize;
    }

}
