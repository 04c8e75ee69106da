/*
 * With no entries declared, fromValue returns null for every name, null included.
 */
package com.torbedex.bridge.models.enums

/** The theme of a product card (no values are named by the bridge yet); value is the name Dart uses. */
enum class FWProductCardTheme(val value: String) {
  ;

  companion object {
    fun fromValue(value: String?): FWProductCardTheme? = values().firstOrNull { it.value == value }
  }
}
