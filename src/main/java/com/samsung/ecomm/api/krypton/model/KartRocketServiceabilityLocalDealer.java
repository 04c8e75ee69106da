/*
 * Describes one local store in a serviceability answer: its location, contact details, stock
 * quantity and delivery or trade-in timing, parsed from snake_case JSON keys. All fields are
 * Strings or boxed types marked @Expose, so a missing key gives null, and the accessors pass
 * values through unchecked.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KartRocketServiceabilityLocalDealer {

    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("branch")
    private String branch;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Stored as a String, which keeps leading zeros or a plus sign that a numeric type would drop.
     */
    @Expose
    @SerializedName("contact_number")
    private String contactNumber;
    /**
     * Left unparsed, so its date format is whatever the JSON held.
     */
    @Expose
    @SerializedName("estimated_delivery_date")
    private String estimatedDeliveryDate;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("postal_code")
    private String postalCode;
    /**
     * Boxed, so an unknown stock level is null rather than 0, and it must be checked before
     * unboxing.
     */
    @Expose
    @SerializedName("quantity")
    private Integer quantity;
    /**
     * Its getter is isServiceable and returns the Boolean wrapper, so an if on a null result
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("serviceable")
    private Boolean serviceable;
    @Expose
    @SerializedName("store_code")
    private String storeCode;
    @Expose
    @SerializedName("store_name")
    private String storeName;
    @Expose
    @SerializedName("sub_area")
    private String subArea;
    /**
     * Gson matches keys by exact case, so only trade_in_estimated_TAT fills this field, while
     * trade_in_turn_around_time fills the next one.
     */
    @Expose
    @SerializedName("trade_in_estimated_TAT")
    private String tradeInEstimatedTAT;
    @Expose
    @SerializedName("trade_in_turn_around_time")
    private String tradeInTurnAroundTime;

    public String getAddress() {
        return address;
    }

    public String getBranch() {
        return branch;
    }

    public String getCity() {
        return city;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public String getLocation() {
        return location;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSubArea() {
        return subArea;
    }

    public String getTradeInEstimatedTAT() {
        return tradeInEstimatedTAT;
    }

    public String getTradeInTurnAroundTime() {
        return tradeInTurnAroundTime;
    }

    /**
     * Returns null when the JSON left out serviceable, and Boolean.TRUE.equals(isServiceable())
     * treats that case as not serviceable.
     */
    public Boolean isServiceable() {
        return serviceable;
    }

    /**
     * Setters assign directly, with no validation.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setServiceable(Boolean serviceable) {
        this.serviceable = serviceable;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubArea(String subArea) {
        this.subArea = subArea;
    }

    public void setTradeInEstimatedTAT(String tradeInEstimatedTAT) {
        this.tradeInEstimatedTAT = tradeInEstimatedTAT;
    }

    public void setTradeInTurnAroundTime(String tradeInTurnAroundTime) {
        this.tradeInTurnAroundTime = tradeInTurnAroundTime;
    }

}
