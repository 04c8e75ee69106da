/*
 * Gson model for one discount program: a title, text from the description key, and a landing page
 * URL.
 */
package com.samsung.ecomm.api.krypton;

import com.google.gson.annotations.SerializedName;

public class DiscountProgram {
  @SerializedName("description")
  public String desc;
  @SerializedName("title")
  public String title;

  @SerializedName("landing_page_url")
  public String landingPageUrl;
}
