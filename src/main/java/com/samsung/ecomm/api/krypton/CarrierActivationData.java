/*
 * Gson model for the carrier activation block, holding eligible phone and SIM entries plus a list
 * of carrier names.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarrierActivationData {
  /**
   * The JSON key lockedphones fills eligiblephones.
   */
  @SerializedName("lockedphones")
  public List<CarrierActivationItem> eligiblephones;

  @SerializedName("multiquant__singlesku_carriers")
  public List<String> multiquant_singlesku_eligible_carrier_list;

  @SerializedName("sims")
  public List<CarrierActivationItem> eligiblesims;
}
