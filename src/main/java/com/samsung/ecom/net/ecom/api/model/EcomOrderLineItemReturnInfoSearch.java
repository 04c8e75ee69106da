/*
 * Return dates, status and label format for search results. With no SerializedName, Gson matches
 * JSON keys to these field names directly.
 */
package com.samsung.ecom.net.ecom.api.model;

@SuppressWarnings("ALL")
public class EcomOrderLineItemReturnInfoSearch {

    public String rma_initiated_date;
    public String returns_authorization_expiry_date;
    public String returns_expiry_date;
    public String status;
    public String shipping_label_format;

}
