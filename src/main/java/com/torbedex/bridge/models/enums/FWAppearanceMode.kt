/*
 * Maps the appearance names Dart sends to entries; fromValue gives null for an unknown or null
 * name.
 */
package com.torbedex.bridge.models.enums

/** The light or dark look of a countdown timer; value is the name Dart uses. */
enum class FWAppearanceMode(val value: String) {
  Light("light"),
  Dark("dark");

  companion object {
    fun fromValue(value: String?): FWAppearanceMode? = values().firstOrNull { it.value == value }
  }
}
