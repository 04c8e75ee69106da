/*
 * Turns a one-off fetch of livestream details into a cold flow that emits exactly one sold-out
 * reset event per collection. On the IO dispatcher, the flow asks the details repository about
 * streamableId and maps each disabled entity's id to a product. A failed fetch is logged and still
 * yields an empty reset, so collectors get one event either way.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent

internal class SoldOutProductEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val logger: LivestreamLogger,
) : SoldOutProductEventsRepository {

    /**
     * Each new collector starts a fresh repository call, and the flow completes after its single
     * emission.
     */
    override val soldOutProductEventFlow = flow {
        emit(loadDisabledHighlightProducts())
    }

    private suspend fun loadDisabledHighlightProducts(): SoldOutProductEvent {
        return withContext(Dispatchers.IO) {
            when (val livestreamDetailResult = livestreamDetailsRepository.getLivestreamDetail(streamableId)) {
                is LivestreamDetailResult.Success -> {
                    val disabledEntities = livestreamDetailResult.livestreamDetail.disabledEntities
                    // Example: disabled entities with ids "a" and "b" give
                    // Reset([LivestreamProduct("a"), LivestreamProduct("b")]), in the same order.
                    val disabledProductIds = disabledEntities.map { it.entityId }
                    val disabledLivestreamProducts = disabledProductIds.map {
                        LivestreamProduct(it)
                    }
                    SoldOutProductEvent.Reset(disabledLivestreamProducts)
                }

                is LivestreamDetailResult.Failed -> {
                    logger.e(
                        "Error fetching livestream detail",
                        throwable = livestreamDetailResult.throwable
                    )
                    // Emitting an empty reset lets a Failed result end the flow normally.
                    // Collectors then see the same event as for a stream with no disabled
                    // entities.
                    SoldOutProductEvent.Reset(emptyList())
                }
            }
        }
    }
}
