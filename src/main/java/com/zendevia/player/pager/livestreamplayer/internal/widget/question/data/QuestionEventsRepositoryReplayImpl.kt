/*
 * Turns a livestream replay's action stream into question widget events and submits answers to
 * those questions. observeEvents first loads the stream's question interactions into the shared
 * questions list, then maps each replay action. Highlighting a known question pins it unless the
 * data store marks it answered, and unhighlighting it resets the widget. sendQuestionAnswer looks
 * questions up in the same list, so it can only find one after observeEvents has loaded them.
 * Successful or already-answered submissions are recorded in the data store, so later highlights
 * reset instead of pinning.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.data

import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.model.QuestionInteractionResult
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.SendQuestionAnswerResult
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class QuestionEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val actionsRepository: LivestreamReplayActionsRepository,
    private val interactionService: QuestionInteractionService,
    private val dataStore: QuestionAnsweredDataStore,
    private val logger: LivestreamLogger
) : QuestionEventsRepository {

    /**
     * If loadQuestions never succeeds this stays empty, so no action maps to an event and every
     * answer fails with "Question not found".
     */
    private var questions = listOf<Interaction.Question>()

    private suspend fun loadQuestions() {
        withContext(Dispatchers.IO) {
            // A failure is only logged, not thrown, so observeEvents still returns a flow.
            when (val result = livestreamDetailsRepository.getLivestreamDetail(streamableId)) {
                is LivestreamDetailResult.Failed -> logger.e(
                    "Error fetching livestream detail",
                    throwable = result.throwable
                )

                is LivestreamDetailResult.Success -> {
                    questions = result.livestreamDetail.interactions.filterIsInstance<Interaction.Question>()
                }
            }
        }
    }

    /**
     * Returns null for entities that are not known questions and for any other action type;
     * callers drop these through mapNotNull.
     */
    private fun mapToQuestionEvent(action: LivestreamReplayAction): QuestionEvent? {
        return when (action) {
            is LivestreamReplayAction.HighlightEntity -> {
                questions.find { it.id == action.entity.id }?.let { question ->
                    if (dataStore.isQuestionAnswered(question.id)) {
                        // An answered question is never pinned again, and Reset clears the widget
                        // instead.
                        QuestionEvent.Reset(null)
                    } else {
                        QuestionEvent.Question.Pinned(question)
                    }
                }
            }
            is LivestreamReplayAction.UnhighlightEntity -> {
                // Only entities that match a known question produce a Reset, so unhighlighting
                // other entities leaves the widget alone.
                questions.find { it.id == action.entity.id }?.let { QuestionEvent.Reset(null) }
            }
            else -> null
        }
    }

    // The last mapped event decides whether a question is still pinned
    private fun List<LivestreamReplayAction>.toLaunchedQuestionEvent(): QuestionEvent.Question.Pinned? {
        // For example, previous actions of highlight A, unhighlight A and highlight B map to
        // Pinned(A), Reset and Pinned(B), so B is returned. If the last mapped event is Reset, the
        // cast gives null.
        return mapNotNull { mapToQuestionEvent(it) }
            .lastOrNull() as? QuestionEvent.Question.Pinned
    }

    // Converts a replay event to a question event
    internal fun ReplayEvent<LivestreamReplayAction>.toQuestionEvent(): QuestionEvent? {
        return when (this) {
            is ReplayEvent.NewEvent<LivestreamReplayAction> -> {
                mapToQuestionEvent(data)
            }

            is ReplayEvent.ResetEvent<LivestreamReplayAction> -> {
                // On a reset, the replayed history rebuilds the state: it returns the question
                // still pinned, or Reset when none is.
                previousData.toLaunchedQuestionEvent() ?: QuestionEvent.Reset(null)
            }
        }
    }

    override suspend fun observeEvents(): Flow<QuestionEvent> {
        loadQuestions()
        // loadQuestions finishes before the flow is built, so mapping sees the loaded list.
        return actionsRepository.getActionsFlow().mapNotNull { it.toQuestionEvent() }
    }

    override suspend fun sendQuestionAnswer(
        id: String,
        answer: String,
        email: String?
    ): SendQuestionAnswerResult {
        return withContext(Dispatchers.IO) {
            // The early return leaves the withContext block with Failed, and no submission is
            // attempted.
            val question = questions.find { it.id == id } ?: return@withContext SendQuestionAnswerResult.Failed("Question not found")

            when (val result = interactionService.submitInteraction(question, answer, email)) {
                is QuestionInteractionResult.AlreadyAnswered -> {
                    // The question is marked answered here just as on Success, so replay
                    // highlights stop pinning it.
                    dataStore.storeQuestionAnswered(id)
                    SendQuestionAnswerResult.AlreadyAnswered
                }
                is QuestionInteractionResult.Failed -> SendQuestionAnswerResult.Failed(
                    cause = result.throwable?.message ?: "Unknown error"
                )
                is QuestionInteractionResult.Success -> {
                    dataStore.storeQuestionAnswered(id)
                    SendQuestionAnswerResult.Success
                }
            }
        }
    }
}
