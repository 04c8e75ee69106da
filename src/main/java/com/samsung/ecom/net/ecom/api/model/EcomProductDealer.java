/*
 * A local dealer entry: branch, remarks, address, location, city, store code and name, postal
 * code, sub area, a contact list, raw address lines and a contact number.
 */
package com.samsung.ecom.net.ecom.api.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class EcomProductDealer {

  @Nullable
  @SerializedName("branch")
  public String branch;

  @Nullable
  @SerializedName("remarks")
  public String remarks;

  @Nullable
  @SerializedName("address")
  public String address;

  @Nullable
  @SerializedName("location")
  public String location;

  @Nullable
  @SerializedName("city")
  public String city;

  @SerializedName("store_code")
  public String store_code;

  @SerializedName("store_name")
  public String store_name;

  @SerializedName("postal_code")
  public String postal_code;

  @SerializedName("sub_area")
  public String sub_area;

  @SerializedName("contact_info")
  public List<EcomProductDealerContactInfo> contact_info;

  @SerializedName("raw_address")
  public List<String> raw_address;

  public EcomProductDealer() {

  }

  @Nullable
  @SerializedName("contact_number")
  public String contactNumber;

}
