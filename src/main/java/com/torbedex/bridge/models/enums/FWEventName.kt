/*
 * Carries the Dart-side names of the module channel events; unlike the settings enums, it defines
 * no lookup from a name back to an entry.
 */
package com.torbedex.bridge.models.enums

/** The events sent to Dart on the SDK module channel; value is the name Dart uses. */
enum class FWEventName(val value: String) {
  SDKInit("sdkInit"),
  VideoFeedClick("videoFeedClick"),
  VideoPlayback("videoPlayback"),
  CustomCTAClick("customCTAClick"),
  CustomShareURL("customShareURL"),
  LiveStream("liveStream"),
  LiveStreamChat("liveStreamChat"),
  LiveStreamLinkInteractionClick("liveStreamLinkInteractionClick");
}
