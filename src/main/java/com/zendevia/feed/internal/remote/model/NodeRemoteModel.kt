/*
 * Sealed, so a when over its kinds can be exhaustive, and every kind has an id.
 */
package com.zendevia.feed.internal.remote.model

/** One node of a feed page: a video, a livestream or a showroom livestream. */
internal sealed interface NodeRemoteModel {
    val id: String
}
