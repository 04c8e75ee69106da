/*
 * Maps Dart's lowercase orientation names to the eight entries; fromValue gives null for a null or
 * unknown name, and matching is case-sensitive.
 */
package com.torbedex.bridge.models.enums

/** The direction of a gradient; value is the name Dart uses. */
enum class FWGradientDrawableOrientation(val value: String) {
  TOP_BOTTOM("top_bottom"),
  TR_BL("tr_bl"),
  RIGHT_LEFT("right_left"),
  BR_TL("br_tl"),
  BOTTOM_TOP("bottom_top"),
  BL_TR("bl_tr"),
  LEFT_RIGHT("left_right"),
  TL_BR("tl_br");

  companion object {
    fun fromValue(value: String?): FWGradientDrawableOrientation? = values().firstOrNull { it.value == value }
  }
}
