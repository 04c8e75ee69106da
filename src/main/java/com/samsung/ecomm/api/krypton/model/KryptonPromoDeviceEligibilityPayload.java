/*
 * Carries the data part of a device eligibility answer: messages, order and promotion ids, a
 * product count, sales pitch lines and the offered products, all read by Gson from the listed JSON
 * keys. Only msg, orderId, promoId and the sales pitch have setters, so the other fields are set
 * only during deserialization.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonPromoDeviceEligibilityPayload {

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("orderId")
    private String orderId;

    @Expose
    @SerializedName("promoName")
    private String promoName;

    @Expose
    @SerializedName("promoId")
    private String promoId;

    @Expose
    @SerializedName("offerId")
    private String offerId;

    /**
     * Boxed Integer, so it stays null when the key is absent instead of defaulting to zero; it is
     * read from JSON and not computed from products.
     */
    @Expose
    @SerializedName("total_number_of_products")
    private Integer totalNumberOfProducts;

    @Expose
    @SerializedName("formatted_sales_pitch")
    private List<String> formattedSalesPitch = null;

    @Expose
    @SerializedName("products")
    private List<KryptonPromoOfferProduct> products = null;

    /**
     * The field name differs from its JSON key genericMsg; getClientReason returns this value.
     */
    @Expose
    @SerializedName("genericMsg")
    private String clientReason;

    public String getClientReason() {
        return clientReason;
    }

    /**
     * The accessor spelling differs from the field name; both this getter and its setter read and
     * write formattedSalesPitch.
     */
    public List<String> getFormatedSalesPitch() {
        return formattedSalesPitch;
    }

    public String getMsg() {
        return msg;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<KryptonPromoOfferProduct> getProducts() {
        return products;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getPromoName() {
        return promoName;
    }

    public Integer getTotalNumberOfProducts() {
        return totalNumberOfProducts;
    }

    public void setFormatedSalesPitch(List<String> formattedSalesPitch) {
        this.formattedSalesPitch = formattedSalesPitch;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

}
