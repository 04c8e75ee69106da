/*
 * Stock details for an offered product: status text, available count, a custom stock message and
 * the earliest shipment date, each with a getter and a setter.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonPromoOfferProductInventory {
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Boxed Integer, so it is null when the key is missing, not zero.
     */
    @Expose
    @SerializedName("net_available")
    private Integer netAvailable;

    @Expose
    @SerializedName("custom_stock_message")
    private String customStockMessage;

    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a String, a Double for a
     * number, a Boolean, a map or list for nested JSON, or null. Callers must check the runtime
     * type before using it.
     */
    @Expose
    @SerializedName("earliest_shipment_date")
    private Object earliestShipmentDate;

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
