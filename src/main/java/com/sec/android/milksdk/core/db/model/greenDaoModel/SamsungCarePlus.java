/*
 * Holds one record of nine nullable values tied to a cart line item composite card by id, with a
 * no-argument constructor, an all-field constructor, and a getter and setter for each field.
 * Unlike SamsungCareAddOn, it keeps no DaoSession or DAO, so it has no lazy lists and no delete,
 * update or refresh calls.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

public class SamsungCarePlus extends DBEntity {



    /**
     * A boxed Long, so a new record can exist without an id; nothing in this class assigns one.
     */
    private Long id;
    private Long cartLineItemCompositeCardId;
    private String productSku;
    private String insuranceSku;
    private String displayName;
    /**
     * Stored as text, so any numeric use requires the caller to parse it.
     */
    private String insurancePrice;
    private String salesPitch;
    /**
     * Stored separately from salesPitch; this class does not derive either one from the other.
     */
    private String formattedSalesPitch;
    private String imageUrl;

    public SamsungCarePlus() {
    }

    /**
     * Arguments follow the field declaration order, and each may be null and is stored exactly as
     * given.
     */
    public SamsungCarePlus(Long id, Long cartLineItemCompositeCardId, String productSku, String insuranceSku, String displayName, String insurancePrice, String salesPitch, String formattedSalesPitch, String imageUrl) {
        this.id = id;
        this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
        this.productSku = productSku;
        this.insuranceSku = insuranceSku;
        this.displayName = displayName;
        this.insurancePrice = insurancePrice;
        this.salesPitch = salesPitch;
        this.formattedSalesPitch = formattedSalesPitch;
        this.imageUrl = imageUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCartLineItemCompositeCardId() {
        return cartLineItemCompositeCardId;
    }

    public void setCartLineItemCompositeCardId(Long cartLineItemCompositeCardId) {
        this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getInsuranceSku() {
        return insuranceSku;
    }

    public void setInsuranceSku(String insuranceSku) {
        this.insuranceSku = insuranceSku;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(String insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public String getSalesPitch() {
        return salesPitch;
    }

    public void setSalesPitch(String salesPitch) {
        this.salesPitch = salesPitch;
    }

    public String getFormattedSalesPitch() {
        return formattedSalesPitch;
    }

    public void setFormattedSalesPitch(String formattedSalesPitch) {
        this.formattedSalesPitch = formattedSalesPitch;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
