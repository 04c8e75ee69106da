/*
 * fromValue maps nested or stacked to the entry; any other name, or null, gives null.
 */
package com.torbedex.bridge.models.enums

/** Where a feed item's title stands; value is the name Dart uses. */
enum class FWVideoFeedTitlePosition(val value: String) {
  Nested("nested"),
  Stacked("stacked");

  companion object {
    fun fromValue(value: String?): FWVideoFeedTitlePosition? = values().firstOrNull { it.value == value }
  }
}
