/*
 * A Gson model of an exchange choice mapped from snake_case keys. The category, brand, model,
 * condition, prices, index and offer type are read-only once parsed. The exchange id and the three
 * amounts also have setters.
 */
package com.samsung.ecomm.fragment.models;

import com.google.gson.annotations.SerializedName;

/** The exchange (trade-in) picked in the exchange web flow, as its JSON hands it to the product page, with the quote once the server answers. */
public class ExchangeInfo {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("brand_id")
    private String brandId;

    @SerializedName("model_id")
    private String modelId;

    @SerializedName("condition_id")
    private String conditionId;

    @SerializedName("cash_price")
    private String cashPrice;

    @SerializedName("base_price")
    private String basePrice;

    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("index")
    private int index;

    @SerializedName("offer_type")
    private String offerType;

    @SerializedName("exchange_id")
    private String exchangeId;

    /**
     * The amounts are Integer, so null means not yet known, as distinct from 0.
     */
    @SerializedName("exchange_value")
    private Integer exchangeValue;

    @SerializedName("exchange_discount")
    private Integer exchangeDiscount;

    @SerializedName("total")
    private Integer total;

    public String getCategoryId() {
        return categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getConditionId() {
        return conditionId;
    }

    public String getCashPrice() {
        return cashPrice;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public int getIndex() {
        return index;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    /**
     * The id can be replaced after parsing, unlike the device fields above.
     */
    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public Integer getExchangeValue() {
        return exchangeValue;
    }

    public void setExchangeValue(Integer exchangeValue) {
        this.exchangeValue = exchangeValue;
    }

    public Integer getExchangeDiscount() {
        return exchangeDiscount;
    }

    public void setExchangeDiscount(Integer exchangeDiscount) {
        this.exchangeDiscount = exchangeDiscount;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
