/*
 * Holds the descriptive, tax, shipping and flag attributes of one line item as a mutable bean that
 * extends DBEntity. Values come in either all at once through the full constructor, or through the
 * setters after the no-argument or id-only constructor. Getters hand them back unchanged, and any
 * field may be null. The one derived value is hasHADelivery, which turns the nullable
 * home-delivery flag into a plain boolean.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

public class LineItemAttributes extends DBEntity {
    /**
     * Boxed so that it can stay null until an id is supplied through a constructor or setId;
     * nothing in this class creates or checks it.
     */
    private Long id;
    private String displayName;
    private String drProductId;
    private String imageUrl;
    private String longDescription;
    private String shortDescription;
    private String thumbnailUrl;
    private String productType;
    private String productTypeCustom;
    private String productDivision;
    /**
     * Each Boolean flag here has three states: null means never set and is distinct from false.
     * Only hasHADelivery maps null to false; every other accessor returns null unchanged.
     */
    private Boolean isAssurantWarrantyProduct;
    private Boolean isHaDelivery;
    private String diagonalScreenSize;
    private String pdpUrl;
    private String productFamily;
    /**
     * Boxed, so it may be null; a caller that unboxes it to int without a null check gets a
     * NullPointerException.
     */
    private Integer shippingWeight;
    private String taxGroup;
    private String taxType;
    private Boolean isUpgradeEligible;
    private String colour;
    private String storage;
    private Boolean onlineExclusive;
    private Boolean onlineToOffline;
    private String planInclusions;

    /**
     * Leaves every field null, so the setters must fill in whatever the caller needs.
     */
    public LineItemAttributes() {
    }

    /**
     * Sets only the id; every attribute stays null until its setter runs.
     */
    public LineItemAttributes(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and map one to one onto the fields. Many neighbouring parameters
     * are Strings, so swapping two of them still compiles and silently stores values in the wrong
     * fields. Adding a field means adding a parameter at the matching place and updating every
     * call site.
     */
    public LineItemAttributes(Long id, String displayName, String drProductId, String imageUrl,
                              String longDescription,
                              String shortDescription, String thumbnailUrl, String productType, String productTypeCustom,
                              String productDivision,
                              Boolean isAssurantWarrantyProduct, Boolean isHaDelivery, String diagonalScreenSize,
                              String pdpUrl, String productFamily, Integer shippingWeight,
                              String taxGroup, String taxType, Boolean isUpgradeEligle, String colour, String storage,
                              Boolean onlineExclusive, Boolean onlineToOffline, String planInclusions) {
        this.id = id;
        this.displayName = displayName;
        this.drProductId = drProductId;
        this.imageUrl = imageUrl;
        this.longDescription = longDescription;
        this.shortDescription = shortDescription;
        this.thumbnailUrl = thumbnailUrl;
        this.productType = productType;
        this.productTypeCustom = productTypeCustom;
        this.productDivision = productDivision;
        this.isAssurantWarrantyProduct = isAssurantWarrantyProduct;
        this.isHaDelivery = isHaDelivery;
        this.diagonalScreenSize = diagonalScreenSize;
        this.pdpUrl = pdpUrl;
        this.productFamily = productFamily;
        this.shippingWeight = shippingWeight;
        this.taxGroup = taxGroup;
        this.taxType = taxType;
        // The parameter isUpgradeEligle is the value stored in isUpgradeEligible, which
        // getIsUpgradeEligible and setIsUpgradeEligible read and write.
        this.isUpgradeEligible = isUpgradeEligle;
        this.colour = colour;
        this.storage = storage;
        this.onlineExclusive = onlineExclusive;
        this.onlineToOffline = onlineToOffline;
        this.planInclusions = planInclusions;
    }

    public String getColour() {
        return colour;
    }

    public String getDiagonalScreenSize() {
        return diagonalScreenSize;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDrProductId() {
        return drProductId;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Accessors for the Boolean fields keep the "Is" from the field name after "get", so the field
     * isHaDelivery is reached through getIsHaDelivery.
     */
    public Boolean getIsAssurantWarrantyProduct() {
        return isAssurantWarrantyProduct;
    }

    public Boolean getIsHaDelivery() {
        return isHaDelivery;
    }

    public Boolean getIsUpgradeEligible() {
        return isUpgradeEligible;
    }

    public String getLongDescription() {
        return longDescription;
    }

    /**
     * Reads the same field as isOnlineExclusive, so the two accessors always agree, null included.
     */
    public Boolean getOnlineExclusive() {
        return onlineExclusive;
    }

    public Boolean getOnlineToOffline() {
        return onlineToOffline;
    }

    public String getPdpUrl() {
        return pdpUrl;
    }

    public String getPlanInclusions() {
        return planInclusions;
    }

    public String getProductDivision() {
        return productDivision;
    }

    public String getProductFamily() {
        return productFamily;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductTypeCustom() {
        return productTypeCustom;
    }

    public Integer getShippingWeight() {
        return shippingWeight;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getStorage() {
        return storage;
    }

    public String getTaxGroup() {
        return taxGroup;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * The null check runs before the unboxing, so an unset flag gives false instead of throwing.
     * For example, null gives false, FALSE gives false and TRUE gives true. The ternary adds
     * nothing to the && result.
     */
    public boolean hasHADelivery() {
        return getIsHaDelivery() != null && getIsHaDelivery() ? true : false;
    }

    /**
     * Returns a boxed Boolean even though its name is "is", so using it directly in a condition
     * unboxes it and throws on null, unlike hasHADelivery.
     */
    public Boolean isOnlineExclusive() {
        return onlineExclusive;
    }

    /**
     * Shares the onlineToOffline field with getOnlineToOffline; both may return null.
     */
    public Boolean isOnlineToOffline() {
        return onlineToOffline;
    }

    /**
     * Like every setter in this class, it stores the given reference as is, with no null check or
     * validation.
     */
    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setDiagonalScreenSize(String diagonalScreenSize) {
        this.diagonalScreenSize = diagonalScreenSize;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDrProductId(String drProductId) {
        this.drProductId = drProductId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsAssurantWarrantyProduct(Boolean isAssurantWarrantyProduct) {
        this.isAssurantWarrantyProduct = isAssurantWarrantyProduct;
    }

    public void setIsHaDelivery(Boolean isHaDelivery) {
        this.isHaDelivery = isHaDelivery;
    }

    public void setIsUpgradeEligible(Boolean isUpgradeEligible) {
        this.isUpgradeEligible = isUpgradeEligible;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setOnlineExclusive(Boolean onlineExclusive) {
        this.onlineExclusive = onlineExclusive;
    }

    public void setOnlineToOffline(Boolean onlineToOffline) {
        this.onlineToOffline = onlineToOffline;
    }

    public void setPdpUrl(String pdpUrl) {
        this.pdpUrl = pdpUrl;
    }

    public void setPlanInclusions(String planInclusions) {
        this.planInclusions = planInclusions;
    }

    public void setProductDivision(String productDivision) {
        this.productDivision = productDivision;
    }

    public void setProductFamily(String productFamily) {
        this.productFamily = productFamily;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductTypeCustom(String productTypeCustom) {
        this.productTypeCustom = productTypeCustom;
    }

    /**
     * Any Integer is accepted, including null, zero or a negative value; no range is enforced
     * here.
     */
    public void setShippingWeight(Integer shippingWeight) {
        this.shippingWeight = shippingWeight;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setTaxGroup(String taxGroup) {
        this.taxGroup = taxGroup;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

}
