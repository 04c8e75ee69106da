/*
 * Has one entry; fromValue returns it only for the exact name muteOnFirstLaunch, and null
 * otherwise.
 */
package com.torbedex.bridge.models.enums

/** How the player starts the first time; value is the name Dart uses. */
enum class FWPlayerLaunchBehavior(val value: String) {
  MuteOnFirstLaunch("muteOnFirstLaunch");

  companion object {
    fun fromValue(value: String?): FWPlayerLaunchBehavior? = values().firstOrNull { it.value == value }
  }
}
