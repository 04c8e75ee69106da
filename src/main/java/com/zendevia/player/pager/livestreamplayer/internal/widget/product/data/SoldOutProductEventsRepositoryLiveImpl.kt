/*
 * Maps the live product-disable event stream into sold-out events. Single disable and enable
 * events become per-product Disabled or Enabled events, and a reset becomes a Reset carrying every
 * disabled product. Entities that are not products are discarded, so a single event naming one
 * yields no event at all.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductDisableEvent
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class SoldOutProductEventsRepositoryLiveImpl(
    livestreamProductDataSource: LivestreamProductDataSource
) : SoldOutProductEventsRepository {

    /**
     * mapNotNull filters out single events that resolved to null; resets always pass through.
     */
    override val soldOutProductEventFlow: Flow<SoldOutProductEvent> =
        livestreamProductDataSource.productDisableEventFlow.mapNotNull { disableEvent ->
            toDisableProductEvent(disableEvent)
        }

    internal fun toDisableProductEvent(disableEvent: LivestreamProductDisableEvent): SoldOutProductEvent? {
        return when (disableEvent) {
            is LivestreamProductDisableEvent.SingleEvent.Disabled -> toProductSingleDisableEvent(disableEvent)
            is LivestreamProductDisableEvent.SingleEvent.Enabled -> toProductSingleEnableEvent(disableEvent)
            is LivestreamProductDisableEvent.ResetEvent -> toProductResetEvent(disableEvent)
        }
    }

    /**
     * Only a product entity maps, keyed by its id.
     */
    private fun toProduct(entity: LivestreamEntity): LivestreamProduct? {
        return when (entity) {
            is LivestreamEntity.ProductEntity -> LivestreamProduct(
                entity.id
            )

            else -> null
        }
    }

    /**
     * Non-product entities are dropped from the list, but the Reset is still built when none
     * remain. For example, three entities with one product give a Reset of one product, and zero
     * products give an empty Reset.
     */
    private fun toProductResetEvent(resetEvent: LivestreamProductDisableEvent.ResetEvent): SoldOutProductEvent.Reset {
        return SoldOutProductEvent.Reset(
            resetEvent.disabledProductEntities.mapNotNull { entity ->
                toProduct(entity)
            }
        )
    }

    /**
     * Returns null when the entity is not a product, which removes the event from the flow; the
     * enable mapping below behaves the same way.
     */
    private fun toProductSingleDisableEvent(disabledEvent: LivestreamProductDisableEvent.SingleEvent.Disabled): SoldOutProductEvent.SingleProduct.Disabled? {
        val product = toProduct(disabledEvent.productEntity)
        return product?.let { SoldOutProductEvent.SingleProduct.Disabled(product) }
    }

    private fun toProductSingleEnableEvent(enabledEvent: LivestreamProductDisableEvent.SingleEvent.Enabled): SoldOutProductEvent.SingleProduct.Enabled? {
        val product = toProduct(enabledEvent.productEntity)
        return product?.let { SoldOutProductEvent.SingleProduct.Enabled(product) }
    }
}
