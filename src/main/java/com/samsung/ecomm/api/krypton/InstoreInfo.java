/*
 * Deprecated Gson model for one in-store location, with its id, ship-to id, store name and a
 * nested InstoreAddress.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class InstoreInfo {

  @SerializedName("instore_id")
  public String id;

  @SerializedName("ship_to_id")
  public String shipToId;

  @SerializedName("store_name")
  public String storeName;

  @SerializedName("instore_addr")
  public InstoreAddress address;
}
