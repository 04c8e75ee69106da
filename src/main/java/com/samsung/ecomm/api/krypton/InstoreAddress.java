/*
 * Gson model for a store postal address; the keys addressline1 and addressline2 fill addressOne
 * and addressTwo, and the other keys match the field names.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

public class InstoreAddress {
  @SerializedName("addressline1")
  public String addressOne;

  @SerializedName("addressline2")
  public String addressTwo;

  @SerializedName("city") public String city;

  @SerializedName("country")
  public String country;

  @SerializedName("state")
  public String state;

  @SerializedName("zip")
  public String zip;
}
