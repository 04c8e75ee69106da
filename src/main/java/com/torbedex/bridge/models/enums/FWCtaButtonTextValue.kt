/*
 * With no entries, fromValue returns null for every name, null included, so callers get null.
 */
package com.torbedex.bridge.models.enums

/** The text of a product CTA button (no values are named by the bridge yet); value is the name Dart uses. */
enum class FWCtaButtonTextValue(val value: String) {
  ;

  companion object {
    fun fromValue(value: String?): FWCtaButtonTextValue? = values().firstOrNull { it.value == value }
  }
}
