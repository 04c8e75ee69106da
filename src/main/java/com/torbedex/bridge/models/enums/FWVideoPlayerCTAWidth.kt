/*
 * from maps compact, fullWidth or sizeToFit to an entry and anything else to null; toValue gives
 * an entry's name or null.
 */
package com.torbedex.bridge.models.enums

/** The width of the player's CTA button; value is the name Dart uses. */
enum class FWVideoPlayerCTAWidth(val value: String) {
  Compact("compact"),
  FullWidth("fullWidth"),
  SizeToFit("sizeToFit");

  companion object {
    fun from(value: String?): FWVideoPlayerCTAWidth? = values().firstOrNull { it.value == value }
    fun toValue(item: FWVideoPlayerCTAWidth?): String? = item?.value
  }
}
