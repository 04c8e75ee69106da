/*
 * Per-sku availability for a postal code: city and state, local dealers, cod and op availability
 * flags with their invoice values, trade-in availability, turnaround times and a custom stock
 * message.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class EcomPDPPostalCodeLookupResponsePayload {

  @SerializedName("sku")
  public String sku;

  @SerializedName("city")
  public String city;

  @SerializedName("state")
  public String state;

  @SerializedName("postal_code")
  public String postal_code;

  @SerializedName("local_dealers")
  public List<EcomProductDealer> local_dealers;

  /**
   * Availability booleans read as false and invoice values as 0 when their keys are missing.
   */
  @SerializedName("is_cod_available")
  public boolean is_cod_available;

  @SerializedName("cod_invoice_value")
  public int cod_invoice_value;

  @SerializedName("is_op_available")
  public boolean is_op_available;

  @SerializedName("op_invoice_value")
  public int op_invoice_value;

  @SerializedName("is_trade_in_available")
  public boolean is_trade_in_available;

  /**
   * Turnaround times are free strings, not numbers.
   */
  @SerializedName("trade_in_turn_around_time")
  public String trade_in_turn_around_time;

  @SerializedName("turn_around_time")
  public String turnAroundTime;

  @SerializedName("custom_stock_message")
  public String customStockMessage;

  public EcomPDPPostalCodeLookupResponsePayload() {

  }

}
