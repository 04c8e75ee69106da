/*
 * Each value must equal the method name string that Dart sends on the feed view's channel.
 */
package com.torbedex.bridge.flutter.models

/** The methods Dart calls on a video feed view's channel. */
enum class FWVideoFeedCallMethod(val value: String) {
  SetVideoFeedConfiguration("setVideoFeedConfiguration"),
  SetVideoPlayerConfiguration("setVideoPlayerConfiguration"),
  Refresh("refresh"),
  SetMarginRight("setMarginRight");
}
