/*
 * Holds the names of the shopping events reported to Dart, such as clicks and product updates; no
 * lookup maps a name back.
 */
package com.torbedex.bridge.models.enums

/** The shopping events sent to Dart; value is the name Dart uses. */
enum class FWVideoShoppingEventName(val value: String) {
  CtaButtonClick("ctaButtonClick"),
  ProductClick("productClick"),
  CustomLinkButtonClick("customLinkButtonClick"),
  CustomProductCardTap("customProductCardTap"),
  ClickCartIcon("clickCartIcon"),
  UpdateProductDetails("updateProductDetails");
}
