/*
 * fromValue maps the exact camelCase source name Dart sends, such as playlistGroup or
 * hashtagPlaylist, to its entry; a null, misspelt or differently cased name gives null.
 */
package com.torbedex.bridge.models.enums

/** Where a video feed takes its videos from; value is the name Dart uses. */
enum class FWVideoFeedSource(val value: String) {
  Discover("discover"),
  Channel("channel"),
  Playlist("playlist"),
  PlaylistGroup("playlistGroup"),
  DynamicContent("dynamicContent"),
  HashtagPlaylist("hashtagPlaylist"),
  Sku("sku"),
  ShareUrl("shareUrl"),
  SingleContent("singleContent");

  companion object {
    fun fromValue(value: String?): FWVideoFeedSource? = values().firstOrNull { it.value == value }
  }
}
