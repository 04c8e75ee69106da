/*
 * fromValue maps row, column or grid to the entry, and anything else, null included, to null.
 */
package com.torbedex.bridge.models.enums

/** The layout of a video feed; value is the name Dart uses. */
enum class FWVideoFeedMode(val value: String) {
  Row("row"),
  Column("column"),
  Grid("grid");

  companion object {
    fun fromValue(value: String?): FWVideoFeedMode? = values().firstOrNull { it.value == value }
  }
}
