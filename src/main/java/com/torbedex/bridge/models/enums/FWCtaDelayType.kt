/*
 * from maps a Dart name to an entry, null when null or unknown; toValue maps back and passes null
 * through.
 */
package com.torbedex.bridge.models.enums

/** How a CTA delay is counted: seconds or a percentage of the video; value is the name Dart uses. */
enum class FWCtaDelayType(val value: String) {
  Constant("constant"),
  Percentage("percentage");

  companion object {
    fun from(value: String?): FWCtaDelayType? = values().firstOrNull { it.value == value }
    fun toValue(item: FWCtaDelayType?): String? = item?.value
  }
}
