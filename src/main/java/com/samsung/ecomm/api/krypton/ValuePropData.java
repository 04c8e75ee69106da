/*
 * Gson model for value-proposition messages, each stored as a ValuePropItem.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ValuePropData {
  /**
   * Recursive: each category key maps to another ValuePropData with its own items and possibly
   * further nested categories.
   */
  @SerializedName("categories")
  public HashMap<String, ValuePropData> categories;

  @SerializedName("financing")
  public ValuePropItem financing;

  @SerializedName("free_shipping")
  public ValuePropItem freeShipping;

  @SerializedName("premium_care")
  public ValuePropItem premiumCare;

  @SerializedName("samsung_rewards")
  public ValuePropItem samsungRewards;

  @SerializedName("activation_ready")
  public ValuePropItem activationReady;

  @SerializedName("trade_in")
  public ValuePropItem tradeIn;

  /**
   * The JSON key upgrade_program fills the field sup.
   */
  @SerializedName("upgrade_program")
  public ValuePropItem sup;

}
