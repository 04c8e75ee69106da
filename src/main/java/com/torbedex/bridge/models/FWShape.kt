/*
 * Lookups compare the Dart name exactly, so "Oval" or null gives null; fromValue is the same as
 * from.
 */
package com.torbedex.bridge.models

/** The shape of a button; value is the name Dart uses. */
enum class FWShape(val value: String) {
  ROUND_RECTANGLE("roundRectangle"),
  OVAL("oval");

  companion object {
    fun from(value: String?): FWShape? = values().firstOrNull { it.value == value }
    fun fromValue(value: String?): FWShape? = from(value)
    fun toValue(shape: FWShape?): String? = shape?.value
  }
}
