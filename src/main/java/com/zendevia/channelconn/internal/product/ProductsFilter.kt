/*
 * Filters livestream messages down to product updates and forwards the parsed product lists
 * downstream. Only update_product messages, and phx_reply messages whose status is not "error",
 * are parsed, through the data source's parseProducts. Every other message is dropped.
 */
package com.zendevia.channelconn.internal.product

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.product.LivestreamProduct
import kotlinx.coroutines.flow.FlowCollector

internal class ProductsFilter(
    private val downstream: FlowCollector<ArrayList<LivestreamProduct>>,
    private val source: ProductDataSource,
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        when (value.eventType) {
            in ProductDataSource.SUPPORTED_TOPICS -> {
                when (value.eventType) {
                    ProductDataSource.UPDATE_PRODUCT -> {
                        val products = source.parseProducts(value)
                        // A null result means the payload had no products list, so nothing is
                        // emitted. An empty list is still emitted.
                        if (products != null) {
                            downstream.emit(products)
                        }
                    }

                    ProductDataSource.PHX_REPLY -> {
                        // Any status other than the literal "error" leads to parsing, the same as
                        // an update_product message.
                        when (value.status) {
                            "error" -> {
                                // No-op
                            }
                            else -> {
                                val products = source.parseProducts(value)
                                if (products != null) {
                                    downstream.emit(products)
                                }
                            }
                        }
                    }

                    else -> {
                        // No-op
                    }
                }
            }
            else -> {
                // No-op
            }
        }
    }
}
