/*
 * Exposes three product-related flows and the payload parser they share. Each flow is built once,
 * when the instance is constructed, and receives this instance. That gives access to version and
 * parseProducts, which ProductsFilter and the event mappers use.
 */
package com.zendevia.channelconn.internal.product

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.LivestreamEntityService
import com.zendevia.channelconn.product.LivestreamProduct
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductDisableEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent
import com.zendevia.common.player.PlayerVersion
import com.zendevia.gson.Gson
import kotlinx.coroutines.flow.Flow

internal class ProductDataSource(
    internal val version: PlayerVersion,
    messageObservable: MessageObservable,
    livestreamEntityDataSource: LivestreamEntityService,
    private val gson: Gson,
) : LivestreamProductDataSource {

    override val productsFlow: Flow<ArrayList<LivestreamProduct>> =
        ProductFlow(
            messageObservable.livestreamMessageFlow,
            this,
        )

    override val productHighlightEventFlow: Flow<LivestreamProductHighlightEvent> =
        ProductMessageFlow(
            livestreamEntityDataSource.interactionHandler,
            this,
        )

    override val productDisableEventFlow: Flow<LivestreamProductDisableEvent> =
        ProductItemFlow(
            livestreamEntityDataSource.pollHandler,
            this,
        )

    /**
     * Returns null when the payload's products entry is missing or is not a list. Otherwise it
     * returns a list, possibly empty, of every entry that is a map and converts to a product. Each
     * map is written to JSON and read back as LivestreamProduct, so entries that are not maps, or
     * that read back as null, are skipped. For example, [map, "x", map] yields two products.
     */
    internal fun parseProducts(message: LivestreamMessage): ArrayList<LivestreamProduct>? {
        val productPayloads = message.payload["products"]
        return if (productPayloads is List<*>) {
            val products = ArrayList<LivestreamProduct>()
            productPayloads.forEach { productPayload ->
                val data = gson.toJson(productPayload as? Map<*, *> ?: return@forEach)
                val product: LivestreamProduct? = gson.fromJson(data, LivestreamProduct::class.java)
                product?.let { products.add(it) }
            }
            products
        } else {
            null
        }
    }

    companion object {
        internal const val UPDATE_PRODUCT = "update_product"
        internal const val PHX_REPLY = "phx_reply"

        /**
         * These are the event types ProductsFilter accepts; it drops messages of any other event
         * type.
         */
        internal val SUPPORTED_TOPICS = listOf(UPDATE_PRODUCT, PHX_REPLY)
    }
}
