/*
 * fromValue turns Dart's badge name into an entry, or null for null or unknown names.
 */
package com.torbedex.bridge.models.enums

/** The text of the ad badge; value is the name Dart uses. */
enum class FWBadgeTextType(val value: String) {
  Ad("ad"),
  Sponsored("sponsored");

  companion object {
    fun fromValue(value: String?): FWBadgeTextType? = values().firstOrNull { it.value == value }
  }
}
