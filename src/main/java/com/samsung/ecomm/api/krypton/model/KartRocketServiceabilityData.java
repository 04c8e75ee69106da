/*
 * Holds one serviceability answer for a SKU and postal code, parsed from snake_case JSON. It
 * covers cash-on-delivery, trade-in and turnaround details and a list of local dealers. Every
 * field is a String or boxed type marked @Expose, so a key missing from the JSON leaves that field
 * null. The getters and setters only read and write the fields, with no checks or conversions.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KartRocketServiceabilityData {

    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Invoice amounts must be whole numbers, because a fractional JSON value such as 1500.5 fails
     * to parse into Integer instead of being rounded.
     */
    @Expose
    @SerializedName("cod_invoice_value")
    private Integer codInvoiceValue;
    @Expose
    @SerializedName("custom_shipping_message")
    private String customShippingMessage;
    /**
     * Kept as a raw string with no date parsing here, so callers must parse it in whatever format
     * the response uses.
     */
    @Expose
    @SerializedName("earliest_shipping_date")
    private String earliestShippingDate;
    /**
     * This is a boxed Boolean, so test it with Boolean.TRUE.equals(...) or a null check, because
     * unboxing a null value in a condition throws NullPointerException.
     */
    @Expose
    @SerializedName("is_cod_available")
    private Boolean isCodAvailable;
    @Expose
    @SerializedName("is_op_available")
    private Boolean isOpAvailable;
    @Expose
    @SerializedName("is_trade_in_available")
    private Boolean isTradeInAvailable;
    /**
     * The explicit null is the same as the default, so the field stays null, not an empty list,
     * when the response has no local_dealers key.
     */
    @Expose
    @SerializedName("local_dealers")
    private List<KartRocketServiceabilityLocalDealer> localDealers = null;
    @Expose
    @SerializedName("op_invoice_value")
    private Integer opInvoiceValue;
    @Expose
    @SerializedName("postal_code")
    private String postalCode;
    @Expose
    @SerializedName("quantity")
    private Integer quantity;
    @Expose
    @SerializedName("sku")
    private String sku;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Trade-in and regular turnaround times come from separate keys and stay separate strings.
     */
    @Expose
    @SerializedName("trade_in_turn_around_time")
    private String tradeInTurnAroundTime;
    @Expose
    @SerializedName("turn_around_time")
    private String turnAroundTime;
    @Expose
    @SerializedName("warehouse_code_tradein")
    private String warehouseCodeTradein;

    public String getCity() {
        return city;
    }

    public Integer getCodInvoiceValue() {
        return codInvoiceValue;
    }

    public String getCustomShippingMessage() {
        return customShippingMessage;
    }

    public String getEarliestShippingDate() {
        return earliestShippingDate;
    }

    /**
     * The COD flag's getter is isCodAvailable, but the op and trade-in flags use get-prefixed
     * getter names.
     */
    public Boolean getIsOpAvailable() {
        return isOpAvailable;
    }

    public Boolean getIsTradeInAvailable() {
        return isTradeInAvailable;
    }

    public List<KartRocketServiceabilityLocalDealer> getLocalDealers() {
        return localDealers;
    }

    public Integer getOpInvoiceValue() {
        return opInvoiceValue;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getSku() {
        return sku;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getTradeInTurnAroundTime() {
        return tradeInTurnAroundTime;
    }

    public String getTurnAroundTime() {
        return turnAroundTime;
    }

    public String getWarehouseCodeTradein() {
        return warehouseCodeTradein;
    }

    /**
     * Returns the boxed value, so the result can be null even though the name reads like a yes/no
     * check.
     */
    public Boolean isCodAvailable() {
        return isCodAvailable;
    }

    /**
     * Setters store values as given, with no validation, so nulls and negative numbers pass
     * straight through.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setCodInvoiceValue(Integer codInvoiceValue) {
        this.codInvoiceValue = codInvoiceValue;
    }

    public void setCustomShippingMessage(String customShippingMessage) {
        this.customShippingMessage = customShippingMessage;
    }

    public void setEarliestShippingDate(String earliestShippingDate) {
        this.earliestShippingDate = earliestShippingDate;
    }

    public void setIsCodAvailable(Boolean isCodAvailable) {
        this.isCodAvailable = isCodAvailable;
    }

    public void setIsOpAvailable(Boolean isOpAvailable) {
        this.isOpAvailable = isOpAvailable;
    }

    public void setIsTradeInAvailable(Boolean isTradeInAvailable) {
        this.isTradeInAvailable = isTradeInAvailable;
    }

    public void setLocalDealers(List<KartRocketServiceabilityLocalDealer> localDealers) {
        this.localDealers = localDealers;
    }

    public void setOpInvoiceValue(Integer opInvoiceValue) {
        this.opInvoiceValue = opInvoiceValue;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTradeInTurnAroundTime(String tradeInTurnAroundTime) {
        this.tradeInTurnAroundTime = tradeInTurnAroundTime;
    }

    public void setTurnAroundTime(String turnAroundTime) {
        this.turnAroundTime = turnAroundTime;
    }

    public void setWarehouseCodeTradein(String warehouseCodeTradein) {
        this.warehouseCodeTradein = warehouseCodeTradein;
    }

}
