/*
 * Has one entry and no lookup from a Dart name back.
 */
package com.torbedex.bridge.models.enums

/** What happens on screen when the app language changes; value is the name Dart uses. */
enum class FWSwitchLanguageBehavior(val value: String) {
  RestartingActivity("restartingActivity");
}
