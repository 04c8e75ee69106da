/*
 * assetName is null for every entry here; fromValue matches Dart's name exactly and returns null
 * for null or unknown names.
 */
package com.torbedex.bridge.models.enums

/** The system typefaces a font can name; value is the name Dart uses. */
enum class FWSystemTypeface(val value: String, val assetName: String? = null) {
  DefaultBold("defaultBold"),
  SansSerif("sansSerif"),
  Serif("serif"),
  Monospace("monospace");

  companion object {
    fun fromValue(value: String?): FWSystemTypeface? = values().firstOrNull { it.value == value }
  }
}
