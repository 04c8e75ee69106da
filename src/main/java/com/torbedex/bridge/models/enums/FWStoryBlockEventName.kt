/*
 * Names what a story block view reports to Dart: load finished, empty, feed id and PDP visibility
 * change; there is no reverse lookup.
 */
package com.torbedex.bridge.models.enums

/** The events sent to Dart on a story block view channel; value is the name Dart uses. */
enum class FWStoryBlockEventName(val value: String) {
  StoryBlockLoadFinished("storyBlockLoadFinished"),
  StoryBlockEmpty("storyBlockEmpty"),
  StoryBlockGetFeedId("storyBlockGetFeedId"),
  StoryBlockPdpVisibilityChange("storyBlockPdpVisibilityChange");
}
