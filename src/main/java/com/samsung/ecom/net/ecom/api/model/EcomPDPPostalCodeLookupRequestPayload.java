/*
 * Request body for a postal code lookup on a product page, sending the code, a list of skus under
 * skus and the store id.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class EcomPDPPostalCodeLookupRequestPayload {

  @SerializedName("postal_code")
  public String postalCode;

  @SerializedName("skus")
  public List<String> sku;

  @SerializedName("store_id")
  public String store_id;

  public EcomPDPPostalCodeLookupRequestPayload() {

  }

}
