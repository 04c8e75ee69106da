/*
 * Gson model pairing a carrier name with a SKU, used for both the phone and SIM lists.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

public class CarrierActivationItem {
  @SerializedName("carrier")
  public String carrier;

  @SerializedName("sku")
  public String sku;
}
