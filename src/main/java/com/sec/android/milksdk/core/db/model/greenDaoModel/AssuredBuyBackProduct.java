/*
 * Holds one ASSURED_BUY_BACK_PRODUCT row as plain nullable fields with getters and setters and no
 * validation; AssuredBuyBackProductDao builds it from cursor rows and reads it back when binding
 * statements.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ASSURED_BUY_BACK_PRODUCT".
 */
public class AssuredBuyBackProduct extends DBEntity {

    /**
     * Null until the row is inserted; AssuredBuyBackProductDao.updateKeyAfterInsert then sets it
     * to the new row id, and that DAO's hasKey treats null as having no key.
     */
    private Long id;
    /**
     * Key of the owning AssuredBuyBack row; AssuredBuyBackProductDao selects the products of one
     * parent by matching this value.
     */
    private Long assuredBuyBackId;
    private String sku;
    private String productType;
    private String displayName;
    private String shortDescription;
    /**
     * Kept as text exactly as given, with no numeric parsing or currency handling here.
     */
    private String salePrice;
    private String imageUrl;
    private String inclusionText;

    public AssuredBuyBackProduct() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public AssuredBuyBackProduct(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table's column order, which readEntity relies on when it passes
     * cursor columns offset+0 through offset+8 by position.
     */
    public AssuredBuyBackProduct(Long id, Long assuredBuyBackId, String sku, String productType, String displayName, String shortDescription, String salePrice, String imageUrl, String inclusionText) {
        this.id = id;
        this.assuredBuyBackId = assuredBuyBackId;
        this.sku = sku;
        this.productType = productType;
        this.displayName = displayName;
        this.shortDescription = shortDescription;
        this.salePrice = salePrice;
        this.imageUrl = imageUrl;
        this.inclusionText = inclusionText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAssuredBuyBackId() {
        return assuredBuyBackId;
    }

    public void setAssuredBuyBackId(Long assuredBuyBackId) {
        this.assuredBuyBackId = assuredBuyBackId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInclusionText() {
        return inclusionText;
    }

    public void setInclusionText(String inclusionText) {
        this.inclusionText = inclusionText;
    }

}
