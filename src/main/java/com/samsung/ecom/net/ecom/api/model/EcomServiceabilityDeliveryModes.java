/*
 * Describes one delivery mode for a product in a serviceability answer: cutoff and delivery
 * timing, group, product identity and text, review figures, postal-code availability, flags,
 * custom properties and tenant. Gson fills the private fields from snake_case JSON keys; getters
 * return the stored values unchanged, and setters let other code overwrite most of them. Lists of
 * it make up delivery_modes in both serviceability payload classes.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomServiceabilityDeliveryModes {

    /**
     * Times and dates here stay raw strings with no parsing or format check, so callers must parse
     * them.
     */
    @SerializedName("cutoff_time")
    private String cutoffTime;
    @SerializedName("delivery_group")
    private String deliveryGroup;
    /**
     * Stays null when the key is absent; elements are untyped, so Gson builds each as a map, list,
     * string, double or boolean.
     */
    @SerializedName("delivery_services")
    private List<Object> deliveryServices = null;
    @SerializedName("earliest_installation_date")
    private String earliestInstallationDate;
    @SerializedName("estimated_delivery_date")
    private String estimatedDeliveryDate;
    @SerializedName("estimated_delivery_time")
    private String estimatedDeliveryTime;
    /**
     * Null when the key is absent, so check it before calling any flag getter.
     */
    @SerializedName("flags")
    private EcomServiceabilityDeliveryModeFlags flags;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("model_code")
    private String modelCode;
    @SerializedName("model_name")
    private String modelName;
    /**
     * Declared Object so any JSON type is accepted; a JSON 12 arrives as the Double 12.0, while a
     * quoted "12" stays a String.
     */
    @SerializedName("number_of_reviews")
    private Object numberOfReviews;
    /**
     * Boxed, so it has three states: true, false, or null when the key is missing.
     */
    @SerializedName("postal_code_availability")
    private Boolean postalCodeAvailability;
    @SerializedName("product_display_name")
    private String productDisplayName;
    @SerializedName("product_type")
    private String productType;
    /**
     * Handled like numberOfReviews: a rating of 4.5 arrives as the Double 4.5.
     */
    @SerializedName("review_rating")
    private Object reviewRating;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("sku")
    private String sku;
    @SerializedName("sku_source")
    private String skuSource;
    /**
     * This field, deliveryGroup, earliestInstallationDate, flags and shortDescription have no
     * setter, so only Gson fills them.
     */
    @SerializedName("custom_properties")
    private EcomDMCustomProperties customProperties;

    @SerializedName("tenant_id")
    private String tenantId;





    public EcomDMCustomProperties getCustomProperties() {
        return customProperties;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public String getDeliveryGroup() {
        return deliveryGroup;
    }

    /**
     * Returns the stored list itself, which may be null; changes a caller makes to it show up in
     * this object.
     */
    public List<Object> getDeliveryServices() {
        return deliveryServices;
    }

    public String getEarliestInstallationDate() {
        return earliestInstallationDate;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public EcomServiceabilityDeliveryModeFlags getFlags() {
        return flags;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public Object getNumberOfReviews() {
        return numberOfReviews;
    }

    public Boolean getPostalCodeAvailability() {
        return postalCodeAvailability;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public String getProductType() {
        return productType;
    }

    public Object getReviewRating() {
        return reviewRating;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuSource() {
        return skuSource;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Setters store the given value with no checks; setDeliveryServices keeps the caller's list
     * reference rather than a copy.
     */
    public void setCutoffTime(String cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public void setDeliveryServices(List<Object> deliveryServices) {
        this.deliveryServices = deliveryServices;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setNumberOfReviews(Object numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    public void setPostalCodeAvailability(Boolean postalCodeAvailability) {
        this.postalCodeAvailability = postalCodeAvailability;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReviewRating(Object reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuSource(String skuSource) {
        this.skuSource = skuSource;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
