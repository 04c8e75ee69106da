/*
 * Translates channel entity events into question highlight events for the delegate. Single
 * highlight and unhighlight events pass through when their entity is a question, and a reset event
 * forwards its first question entity. An event that carries no question becomes a reset with no
 * question, unless the data source version is V2, in which case nothing is emitted.
 */
package com.zendevia.channelconn.internal.question

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.entity.ChannelEntity
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesResetEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntityEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntitiesEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntityEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntityEvent
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent
import com.zendevia.common.player.PlayerVersion
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionHighlightMapper(
    private val delegate: FlowCollector<LivestreamQuestionHighlightEvent>,
    private val dataSource: LivestreamQuestionDataSourceImpl
) : FlowCollector<ChannelEntity> {
    override suspend fun emit(value: ChannelEntity) {
        val highlightEvent = when (value) {
            is HighlightedEntityEvent -> {
                if (value.entity is LivestreamEntity.QuestionEntity) {
                    LivestreamQuestionHighlightEvent.SingleEvent.Highlighted(value.entity)
                } else {
                    // Outside V2 a highlight of a non-question entity is reported as a reset with
                    // no question; under V2 it is ignored.
                    if (dataSource.version != PlayerVersion.V2) {
                        LivestreamQuestionHighlightEvent.ResetEvent(null)
                    } else null
                }
            }

            is UnHighlightedEntityEvent -> {
                if (value.entity is LivestreamEntity.QuestionEntity) {
                    LivestreamQuestionHighlightEvent.SingleEvent.UnHighlighted(value.entity)
                } else {
                    if (dataSource.version != PlayerVersion.V2) {
                        LivestreamQuestionHighlightEvent.ResetEvent(null)
                    } else null
                }
            }

            is HighlightedEntitiesResetEvent -> {
                // Only the first question among the highlighted entities is kept; for example,
                // entities [a non-question, question A, question B] give a reset to question A.
                value.highlightedEntities.filterIsInstance<LivestreamEntity.QuestionEntity>().let {
                    if (it.isNotEmpty()) {
                        LivestreamQuestionHighlightEvent.ResetEvent(
                            it.first()
                        )
                    } else {
                        if (dataSource.version != PlayerVersion.V2) {
                            LivestreamQuestionHighlightEvent.ResetEvent(null)
                        } else null
                    }
                }
            }

            else -> {
                // Any other entity event type lands here and never yields a single-question event.
                if (dataSource.version != PlayerVersion.V2) {
                    LivestreamQuestionHighlightEvent.ResetEvent(null)
                } else null
            }
        }

        // A null result means the event is swallowed and the delegate sees nothing for it.
        if (highlightEvent != null) {
            delegate.emit(highlightEvent)
        }
    }
}
