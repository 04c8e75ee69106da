/*
 * Holds one parsed availability reply for a SKU: stock status, shipping dates, location, payment
 * options, exchange and trade-in options. Gson fills the private fields from the snake_case keys
 * named in each SerializedName. Callers read the values only through the getters, because the
 * class has no setters. Every field is a boxed type, so a key missing from the JSON leaves null
 * rather than false or zero, and callers must null-check before unboxing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fields are assigned only by reflection during deserialization, so the IDE sees no writes to
 * them; this annotation silences those warnings.
 */
@SuppressWarnings("unused")
public class EcomKartRocketResponsePayload {

    @SerializedName("sku")
    private String sku;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("status")
    private String status;
    /**
     * Kept as raw text. Nothing here parses it as a date, so any format check falls to the caller.
     */
    @SerializedName("earliest_shipping_date")
    private String earliestShippingDate;
    @SerializedName("turn_around_time")
    private String turnAroundTime;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("is_cod_available")
    private Boolean isCodAvailable;
    /**
     * Integer accepts whole numbers only. A JSON value with a fraction part, such as 499.5, makes
     * Gson throw a JsonSyntaxException while parsing, and the same holds for the other Integer
     * fields.
     */
    @SerializedName("cod_invoice_value")
    private Integer codInvoiceValue;
    @SerializedName("op_invoice_value")
    private Integer opInvoiceValue;
    @SerializedName("custom_shipping_message")
    private String customShippingMessage;
    /**
     * The explicit null equals the default. When the key is missing, the getter returns null, not
     * an empty list, so iterate only after a null check.
     */
    @SerializedName("local_dealers")
    private List<EcomKRDealer> localDealers = null;

    @SerializedName("is_op_available")
    private Boolean isOpAvailable;

    @SerializedName("one_step_exchange_available")
    private Boolean oneStepExchangeAvailable;

    /**
     * Stays null when the key is absent, like the two-step limit below, so unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("one_step_exchange_limit")
    private Integer oneStepExchangeLimit;

    @SerializedName("two_step_exchange_available")
    private Boolean twoStepExchangeAvailable;

    @SerializedName("two_step_exchange_limit")
    private Integer twoStepExchangeLimit;

    @SerializedName("is_trade_in_available")
    private Boolean isTradeInAvailable;

    @SerializedName("warehouse_code_tradein")
    private String warehouseCodeTradein;

    @SerializedName("trade_in_turn_around_time")
    private String tradeInTurnAroundTime;

    public String getSku() {
        return sku;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public String getEarliestShippingDate() {
        return earliestShippingDate;
    }

    public String getTurnAroundTime() {
        return turnAroundTime;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    /**
     * The getter is named getIsCodAvailable. Gson matches JSON keys by the field annotation, so
     * renaming a getter never changes parsing, but editing a SerializedName value does.
     */
    public Boolean getIsCodAvailable() {
        return isCodAvailable;
    }

    public Integer getCodInvoiceValue() {
        return codInvoiceValue;
    }

    public Integer getOpInvoiceValue() {
        return opInvoiceValue;
    }

    public String getCustomShippingMessage() {
        return customShippingMessage;
    }

    /**
     * Returns the list Gson built, not a copy, so a caller's changes to it are seen by every other
     * holder of this payload.
     */
    public List<EcomKRDealer> getLocalDealers() {
        return localDealers;
    }

    public Boolean getIsOpAvailable() {
        return isOpAvailable;
    }

    public Boolean getOneStepExchangeAvailable() {
        return oneStepExchangeAvailable;
    }

    public Integer getOneStepExchangeLimit() {
        return oneStepExchangeLimit;
    }

    public Boolean getTwoStepExchangeAvailable() {
        return twoStepExchangeAvailable;
    }

    public Integer getTwoStepExchangeLimit() {
        return twoStepExchangeLimit;
    }

    public Boolean getIsTradeInAvailable() {
        return isTradeInAvailable;
    }

    public String getWarehouseCodeTradein() {
        return warehouseCodeTradein;
    }

    public String getTradeInTurnAroundTime() {
        return tradeInTurnAroundTime;
    }

}
