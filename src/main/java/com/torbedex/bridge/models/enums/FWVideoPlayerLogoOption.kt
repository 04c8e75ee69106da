/*
 * from maps creator or channelAggregator to an entry; any other name, or null, gives null.
 */
package com.torbedex.bridge.models.enums

/** Whose logo the player shows; value is the name Dart uses. */
enum class FWVideoPlayerLogoOption(val value: String) {
  Creator("creator"),
  ChannelAggregator("channelAggregator");

  companion object {
    fun from(value: String?): FWVideoPlayerLogoOption? = values().firstOrNull { it.value == value }
  }
}
