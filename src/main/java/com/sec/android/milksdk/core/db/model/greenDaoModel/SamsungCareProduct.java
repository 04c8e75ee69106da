/*
 * Holds one product entry as plain nullable fields: a long key, a parent id and seven strings. It
 * keeps no session or DAO reference, so it has no delete, refresh or update of its own. Its DAO
 * reads and writes it and lists every entry that shares one parent id.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "SAMSUNG_CARE_PRODUCT".
 */
public class SamsungCareProduct extends DBEntity {

    /**
     * Null until a key is assigned. The DAO's updateKeyAfterInsert writes the SQLite row id here
     * after an insert.
     */
    private Long id;
    /**
     * The value the DAO's relationship query matches on; entries with equal values come back in
     * one list.
     */
    private Long samsungCareAddOnId;
    private String insuranceSku;
    private String productSku;
    private String displayName;
    private String imageUrl;
    /**
     * Price kept as text, with no numeric parsing or checking here.
     */
    private String insurancePrice;
    private String inclusionText;
    private String exclusionText;

    public SamsungCareProduct() {
    }

    public SamsungCareProduct(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order, which the DAO's readEntity relies on when it
     * passes cursor values to this constructor by position.
     */
    public SamsungCareProduct(Long id, Long samsungCareAddOnId, String insuranceSku, String productSku, String displayName, String imageUrl, String insurancePrice, String inclusionText, String exclusionText) {
        this.id = id;
        this.samsungCareAddOnId = samsungCareAddOnId;
        this.insuranceSku = insuranceSku;
        this.productSku = productSku;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.insurancePrice = insurancePrice;
        this.inclusionText = inclusionText;
        this.exclusionText = exclusionText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSamsungCareAddOnId() {
        return samsungCareAddOnId;
    }

    public void setSamsungCareAddOnId(Long samsungCareAddOnId) {
        this.samsungCareAddOnId = samsungCareAddOnId;
    }

    public String getInsuranceSku() {
        return insuranceSku;
    }

    public void setInsuranceSku(String insuranceSku) {
        this.insuranceSku = insuranceSku;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(String insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public String getInclusionText() {
        return inclusionText;
    }

    public void setInclusionText(String inclusionText) {
        this.inclusionText = inclusionText;
    }

    public String getExclusionText() {
        return exclusionText;
    }

    public void setExclusionText(String exclusionText) {
        this.exclusionText = exclusionText;
    }

}
