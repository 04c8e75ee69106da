/*
 * from maps Dart's name to an entry, null when absent or unknown; toValue maps an entry back and
 * passes null through.
 */
package com.torbedex.bridge.models.enums

/** What the player does when a video ends; value is the name Dart uses. */
enum class FWVideoCompleteAction(val value: String) {
  Loop("loop"),
  AdvanceToNext("advanceToNext");

  companion object {
    fun from(value: String?): FWVideoCompleteAction? = values().firstOrNull { it.value == value }
    fun toValue(item: FWVideoCompleteAction?): String? = item?.value
  }
}
