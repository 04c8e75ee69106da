/*
 * from turns a Dart name into an entry, null if unknown or null; toValue reverses it and passes
 * null through.
 */
package com.torbedex.bridge.models.enums

/** How the player fits the video to the screen; value is the name Dart uses. */
enum class FWPlayerStyle(val value: String) {
  Full("full"),
  Fit("fit");

  companion object {
    fun from(value: String?): FWPlayerStyle? = values().firstOrNull { it.value == value }
    fun toValue(item: FWPlayerStyle?): String? = item?.value
  }
}
