/*
 * ParsingXmlResponse pairs a VastType with its string payload. XmlFormat maps each known format to
 * the root-element prefix that identifies it, and UNKNOW holds an empty prefix.
 */
package com.zendevia.ads.config

/**
 * What an ad XML response holds: a playable VAST document ([VastType.VALID], [value] is the XML),
 * a pointer to another ad tag ([VastType.REDIRECT], [value] is its URL), or nothing usable.
 */
internal data class ParsingXmlResponse(
    val type: VastType,
    val value: String,
)

internal enum class VastType {
    VALID,
    REDIRECT,
    INVALID
}

/**
 * Ad XML formats, told apart by the start of the line holding the root element.
 */
internal enum class XmlFormat(val value: String) {
    VAST("<VAST"),
    VMAP("<vmap:VMAP"),
    GOOGLE_CUSTOM("<Playlist"),
    UNKNOW("")
}
