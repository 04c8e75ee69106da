/*
 * No entries are declared, so fromValue yields null whatever Dart sends, and callers must handle
 * null.
 */
package com.torbedex.bridge.models.enums

/** The outcome of a shopping CTA handled by Dart (no values are named by the bridge yet); value is the name Dart uses. */
enum class FWShoppingCtaResultRes(val value: String) {
  ;

  companion object {
    fun fromValue(value: String?): FWShoppingCtaResultRes? = values().firstOrNull { it.value == value }
  }
}
