/*
 * Declares the read-only data each feed item exposes; being sealed, its implementations must sit
 * in this package and module, and being Serializable, items can pass through Java serialization.
 */
package com.zendevia.common.feed

import com.zendevia.common.product.Product

import java.io.Serializable

public sealed interface FeedElement : Serializable {
    public companion object {
        private const val serialVersionUID: Long = 1L
    }

    public val id: String
    public val posterUrl: String
    /**
     * Nullable unlike posterUrl, so consumers must handle items that have no poster id.
     */
    public val posterId: String?
    public val variant: String
    public val channelId: String?
    public val caption: String
    public val isFrameless: Boolean
    public val shareUrl: String?
    public val logo: String?
    public val products: List<Product>
    public val width: Int?
    public val height: Int?
    public val playbackUrl: String?
    public val feedResource: FeedResource?
}
