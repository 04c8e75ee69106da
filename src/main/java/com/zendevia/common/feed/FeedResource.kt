/*
 * Models the kinds of source a feed can be built from as a sealed set of serializable value types.
 * Each data class validates its identifiers in init, so no instance with an empty required field
 * can exist. Construction fails instead with the IllegalStateException that check throws.
 */
package com.zendevia.common.feed

import java.io.Serializable

public sealed interface FeedResource : Serializable {
    public companion object {
        private const val serialVersionUID: Long = 1L
    }

    /**
     * Example: Channel("") throws with "Provided channel ID is empty", but any non-empty string
     * passes, even one of spaces, because only length is tested.
     */
    public data class Channel(val channelId: String) : FeedResource {
        init {
            check(channelId.isNotEmpty()) {
                "Provided channel ID is empty"
            }
        }
    }

    public data class SingleContent(val contentId: String) : FeedResource {
        init {
            check(contentId.isNotEmpty()) {
                "Provided element ID is empty"
            }
        }
    }

    /**
     * Both channelId and the list must be non-empty, but entries are not checked, so listOf("")
     * passes. Equality compares list contents.
     */
    public data class Sku(val channelId: String, val productIds: List<String>) : FeedResource {
        init {
            check(channelId.isNotEmpty()) {
                "Provided channel ID is empty"
            }

            check(productIds.isNotEmpty()) {
                "Provided list of product ids is empty"
            }
        }
    }

    public data class Playlist(val channelId: String, val playlistId: String) : FeedResource {
        init {
            check(channelId.isNotEmpty()) {
                "Provided channel ID is empty"
            }

            check(playlistId.isNotEmpty()) {
                "Provided playlist ID is empty"
            }
        }
    }

    /**
     * Only channelId is checked, so an empty hashtagFilterExpression is accepted.
     */
    public data class ChannelHashtag(val channelId: String, val hashtagFilterExpression: String) : FeedResource {
        init {
            check(channelId.isNotEmpty()) {
                "Provided channel ID is empty"
            }
        }
    }

    public data class VideoADs(val channelId: String, val vastXml: String) : FeedResource {
        init {
            check(channelId.isNotEmpty()) {
                "Provided adChannelId ID is empty"
            }

            check(vastXml.isNotEmpty()) {
                "Provided vastXml ID is empty"
            }
        }
    }

    /**
     * parameters may be an empty map; only channelId is validated.
     */
    public data class DynamicContent(val channelId: String, val parameters: Map<String, List<String>>) : FeedResource {
        init {
            check(channelId.isNotEmpty()) {
                "Provided channel ID is empty"
            }
        }
    }

    public data class ShareUrl(val url: String) : FeedResource {
        init {
            check(url.isNotEmpty()) {
                "Provided url is empty"
            }
        }
    }

    /**
     * A singleton with no identifiers, so it needs no validation and every reference is the same
     * instance.
     */
    public object Discovery : FeedResource
}
