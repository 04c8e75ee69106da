/*
 * FireworkSDK names the single module channel; the other two are opened once per platform view.
 */
package com.torbedex.bridge.flutter.models

/** The method channels of the bridge; "(viewId)" stands for the platform view's id. */
enum class FWChannelName(val value: String) {
  FireworkSDK("fireworkSdk"),
  FireworkVideoFeed("fireworkVideoFeed_(viewId)"),
  FireworkStoryBlock("fireworkStoryBlock_(viewId)");
}
