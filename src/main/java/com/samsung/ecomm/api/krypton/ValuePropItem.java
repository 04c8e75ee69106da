/*
 * Gson model for one value-proposition message: a title, body text, and a call-to-action label
 * with its URL.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

public class ValuePropItem {
  @SerializedName("title")
  public String title;
  @SerializedName("body")
  public String body;
  @SerializedName("cta_text")
  public String ctaText;
  @SerializedName("cta_url")
  public String ctaUrl;
}
