/*
 * Only the names leave the bridge; nothing here maps a name back.
 */
package com.torbedex.bridge.models.enums

/** The feed load step that failed; value is the name Dart uses. */
enum class FWErrorAction(val value: String) {
  LoadingFirstPage("loadingFirstPage"),
  LoadingNextPage("loadingNextPage");
}
