/*
 * Names only the failure kind of the init event.
 */
package com.torbedex.bridge.models.enums

/** The kinds of SDK init event sent to Dart; value is the name Dart uses. */
enum class FWSDKInitSubEventName(val value: String) {
  InitFailed("initFailed");
}
