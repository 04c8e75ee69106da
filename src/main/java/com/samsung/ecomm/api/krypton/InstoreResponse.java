/*
 * Gson model whose instore_config object becomes a map from string keys to InstoreInfo entries.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class InstoreResponse {

  @SerializedName("instore_config")
  public HashMap<String, InstoreInfo> instoreInfoMap;

}
