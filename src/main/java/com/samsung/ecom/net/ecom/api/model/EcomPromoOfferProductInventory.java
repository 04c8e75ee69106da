/*
 * Stock information for an offer product; Gson fills the private fields, and the plain getters and
 * setters neither check nor convert the values.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcomPromoOfferProductInventory {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a String, a
     * number as Double, a map, a list or null.
     */
    @SerializedName("earliest_shipment_date")
    @Expose
    private Object earliestShipmentDate;
    /**
     * Boxed Integer, so a missing count is null rather than zero.
     */
    @SerializedName("net_available")
    @Expose
    private Integer netAvailable;
    @SerializedName("custom_stock_message")
    @Expose
    private String customStockMessage;

    public String getCustomStockMessage() {
        return customStockMessage;
    }

    public Object getEarliestShipmentDate() {
        return earliestShipmentDate;
    }

    public Integer getNetAvailable() {
        return netAvailable;
    }

    public String getStatus() {
        return status;
    }

    public void setCustomStockMessage(String customStockMessage) {
        this.customStockMessage = customStockMessage;
    }

    public void setEarliestShipmentDate(Object earliestShipmentDate) {
        this.earliestShipmentDate = earliestShipmentDate;
    }

    public void setNetAvailable(Integer netAvailable) {
        this.netAvailable = netAvailable;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
