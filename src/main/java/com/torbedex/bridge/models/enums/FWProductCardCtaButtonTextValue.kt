/*
 * Declares no entries, so fromValue finds no match and returns null for any name, including null.
 */
package com.torbedex.bridge.models.enums

/** The text of a product card CTA button (no values are named by the bridge yet); value is the name Dart uses. */
enum class FWProductCardCtaButtonTextValue(val value: String) {
  ;

  companion object {
    fun fromValue(value: String?): FWProductCardCtaButtonTextValue? = values().firstOrNull { it.value == value }
  }
}
