/*
 * Holds one row of PROMO_OFFER_PRODUCTS: a Long id key, the promoOfferInfoId that links it to a
 * PromoOfferInfo row, and thirteen nullable product attributes.
 * PromoOfferInfo.getPromoOfferProducts loads the rows whose promoOfferInfoId equals that entity's
 * id, so this field decides which offer's list a product appears in. The entity keeps no session.
 * It is saved and read only through PromoOfferProductsDao, which fills it with the
 * fifteen-argument constructor in column order.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PROMO_OFFER_PRODUCTS".
 */
public class PromoOfferProducts extends DBEntity {

    /**
     * Null until inserted; the DAO then sets it to the SQLite row id of the new row.
     */
    private Long id;
    /**
     * Matches PromoOfferInfo.id. Changing it and updating the row moves the product to another
     * offer's list, which shows the change once that list is first loaded or reset.
     */
    private Long promoOfferInfoId;
    private String productName;
    private String imageUrl;
    private String skuId;
    private String productType;
    private String familyId;
    /**
     * Text form of the sale price, kept in its own TEXT column beside salePriceValue. Nothing here
     * keeps the two in agreement.
     */
    private String salePrice;
    /**
     * Stored in a REAL column and read back with getFloat, so the value keeps only float
     * precision.
     */
    private Float salePriceValue;
    private String msrPrice;
    /**
     * Numeric counterpart of msrPrice, likewise stored as REAL and read back at float precision.
     */
    private Float msrPriceValue;
    private String colorValue;
    private String colorCode;
    /**
     * Kept as text, unlike isBundle, so any string the caller sets is stored and returned
     * unchanged.
     */
    private String inStock;
    /**
     * Stored as INTEGER 1 or 0. On read, any nonzero value becomes true and NULL stays null.
     */
    private Boolean isBundle;

    public PromoOfferProducts() {
    }

    public PromoOfferProducts(Long id) {
        this.id = id;
    }

    /**
     * Full-row constructor used by the DAO's readEntity. The argument order equals column indexes
     * 0 to 14, so reordering fields needs a matching change there.
     */
    public PromoOfferProducts(Long id, Long promoOfferInfoId, String productName, String imageUrl, String skuId, String productType, String familyId, String salePrice, Float salePriceValue, String msrPrice, Float msrPriceValue, String colorValue, String colorCode, String inStock, Boolean isBundle) {
        this.id = id;
        this.promoOfferInfoId = promoOfferInfoId;
        this.productName = productName;
        this.imageUrl = imageUrl;
        this.skuId = skuId;
        this.productType = productType;
        this.familyId = familyId;
        this.salePrice = salePrice;
        this.salePriceValue = salePriceValue;
        this.msrPrice = msrPrice;
        this.msrPriceValue = msrPriceValue;
        this.colorValue = colorValue;
        this.colorCode = colorCode;
        this.inStock = inStock;
        this.isBundle = isBundle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPromoOfferInfoId() {
        return promoOfferInfoId;
    }

    public void setPromoOfferInfoId(Long promoOfferInfoId) {
        this.promoOfferInfoId = promoOfferInfoId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public Float getSalePriceValue() {
        return salePriceValue;
    }

    public void setSalePriceValue(Float salePriceValue) {
        this.salePriceValue = salePriceValue;
    }

    public String getMsrPrice() {
        return msrPrice;
    }

    public void setMsrPrice(String msrPrice) {
        this.msrPrice = msrPrice;
    }

    public Float getMsrPriceValue() {
        return msrPriceValue;
    }

    public void setMsrPriceValue(Float msrPriceValue) {
        this.msrPriceValue = msrPriceValue;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getInStock() {
        return inStock;
    }

    public void setInStock(String inStock) {
        this.inStock = inStock;
    }

    public Boolean getIsBundle() {
        return isBundle;
    }

    public void setIsBundle(Boolean isBundle) {
        this.isBundle = isBundle;
    }

}
