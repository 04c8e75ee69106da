/*
 * Top-level Gson model combining carrier activation lists, discount programs, value-proposition
 * text and a review tooltip; each field stays null when its JSON key is absent.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarrierActivationResponse {
  @SerializedName("carrieractivation")
  public CarrierActivationData data;

  @SerializedName("discountprograms")
  public List<DiscountProgram> discountPrograms;


  @SerializedName("valueprop")
  public ValuePropData valuePropData;

  @SerializedName("bazaarvoicetooltip")
  public ReviewTooltipData reviewTooltipData;
}
