/*
 * Holds only the names a feed view reports to Dart, with no reverse lookup.
 */
package com.torbedex.bridge.models.enums

/** The events sent to Dart on a video feed view channel; value is the name Dart uses. */
enum class FWFeedViewEventName(val value: String) {
  VideoFeedLoadFinished("videoFeedLoadFinished"),
  VideoFeedEmpty("videoFeedEmpty"),
  VideoFeedGetFeedId("videoFeedGetFeedId");
}
