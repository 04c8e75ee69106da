/*
 * Turns a livestream question source into a stream of pin, unpin and reset events for a question
 * widget, and sends viewers' answers back to that source. observeEvents combines the question
 * lists with highlight events and keeps a shared set of every question seen so far. Each highlight
 * is mapped to an event by finding its question by id in that set. sendQuestionAnswer records
 * successful answers in the data store, and the mapping functions check that store so an answered
 * question is not pinned again.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.question.LivestreamQuestion
import com.zendevia.channelconn.question.LivestreamQuestionDataSource
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent
import com.zendevia.channelconn.question.LivestreamQuestionInteractResult
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.SendQuestionAnswerResult
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent

internal class QuestionEventsRepositoryLiveImpl(
    private val livestreamQuestionDataSource: LivestreamQuestionDataSource,
    private val dataStore: QuestionAnsweredDataStore
) : QuestionEventsRepository {

    // All questions received so far, used to resolve highlighted question entities
    private val questions: MutableSet<LivestreamQuestion> = mutableSetOf()

    /**
     * The initial batch and each single new question both become lists, so combine always receives
     * a list of questions.
     */
    private val questionsFlow = merge(
        livestreamQuestionDataSource.initialQuestionsFlow,
        livestreamQuestionDataSource.newQuestionFlow
            .map { listOf(it) }
    )

    companion object {
        // Copies only the id, prompt and email flag into the widget's question model.
        private fun LivestreamQuestion.toLivestreamQuestion(): Interaction.Question =
            Interaction.Question(id, prompt, isEmailRequired)
    }

    /**
     * Yields null for non-question entities, and also when no known question has the entity's id,
     * for example when a highlight arrives before its question.
     */
    private fun LivestreamEntity.toQuestion(questions: List<LivestreamQuestion>): Interaction.Question? {
        return if (this is LivestreamEntity.QuestionEntity) {
            questions
                .firstOrNull { livestreamQuestion -> livestreamQuestion.id == id }
                ?.toLivestreamQuestion()
        } else {
            null
        }
    }

    /**
     * Any other highlight event kind maps to null, which filterNotNull in observeEvents drops.
     */
    private fun LivestreamQuestionHighlightEvent.toQuestionEvent(questions: List<LivestreamQuestion>): QuestionEvent? {
        return when (this) {
            is LivestreamQuestionHighlightEvent.SingleEvent.Highlighted -> toQuestionPinnedEvent(questions)
            is LivestreamQuestionHighlightEvent.SingleEvent.UnHighlighted -> toQuestionUnPinnedEvent(questions)
            is LivestreamQuestionHighlightEvent.ResetEvent -> toQuestionResetEvent(questions)
            else -> null
        }
    }

    private fun LivestreamQuestionHighlightEvent.SingleEvent.Highlighted.toQuestionPinnedEvent(
        questions: List<LivestreamQuestion>
    ): QuestionEvent {
        // A highlight becomes Reset(null) when the question can't be resolved and also when it was
        // already answered. This clears the widget instead of showing a stale or answered
        // question.
        return questionEntity.toQuestion(questions)?.let {
            if (dataStore.isQuestionAnswered(it.id)) {
                QuestionEvent.Reset(null)
            } else {
                QuestionEvent.Question.Pinned(it)
            }
        } ?: QuestionEvent.Reset(null)
    }

    /**
     * When the question can't be resolved, this returns null and nothing is emitted, unlike a
     * highlight, which still resets.
     */
    private fun LivestreamQuestionHighlightEvent.SingleEvent.UnHighlighted.toQuestionUnPinnedEvent(
        questions: List<LivestreamQuestion>
    ): QuestionEvent.Question.UnPinned? {
        // Emit question unpinned when it can be mapped successfully.
        return questionEntity.toQuestion(questions)?.let {
            QuestionEvent.Question.UnPinned(it)
        }
    }

    private fun LivestreamQuestionHighlightEvent.ResetEvent.toQuestionResetEvent(
        questions: List<LivestreamQuestion>
    ): QuestionEvent.Reset {
        // A reset carries a Pinned event only when there is a highlighted entity that is
        // unanswered and resolvable. In every other case it becomes Reset(null).
        val currentHighlightedQuestionUnpinned = highlightedQuestionEntity
            .takeIf {
                it != null && !dataStore.isQuestionAnswered(it.id)
            }
            ?.toQuestion(questions)
            ?.let {
                QuestionEvent.Question.Pinned(it)
            }

        return QuestionEvent.Reset(currentHighlightedQuestionUnpinned)
    }

    override suspend fun observeEvents(): Flow<QuestionEvent> {
        // combine emits nothing until both flows have produced at least one value, so highlight
        // events that arrive before any questions are held back until then.
        return combine(
            questionsFlow,
            livestreamQuestionDataSource.questionHighlightEventFlow
        ) { list, event ->
            questions.removeAll { old -> list.any { it.id == old.id } }
            questions.addAll(list)
            // combine re-runs this on every emission of either flow, so a new question re-maps the
            // latest highlight event too; the set keeps questions from earlier emissions, and a
            // question arriving again with the same id replaces the earlier copy.
            event.toQuestionEvent(questions.toList())
        }
            .filterNotNull()
    }

    override suspend fun sendQuestionAnswer(id: String, answer: String, email: String?): SendQuestionAnswerResult {
        // The question is marked answered only once the send succeeds, so later highlights of it
        // map to Reset instead of Pinned.
        val interactResult = livestreamQuestionDataSource.questionInteract(id, answer, email)
        // Each result type maps to a SendQuestionAnswerResult, and only Success writes to the
        // answered store.
        val answerResult = when (interactResult) {
            LivestreamQuestionInteractResult.Success -> {
                dataStore.storeQuestionAnswered(id)
                SendQuestionAnswerResult.Success
            }
            // Timeout and no-connection failures get fixed messages, while an unknown error passes
            // its own cause through as the message.
            LivestreamQuestionInteractResult.Failure.TimeOut -> SendQuestionAnswerResult.Failed("Time out")
            LivestreamQuestionInteractResult.Failure.NoConnection -> {
                SendQuestionAnswerResult.Failed("No connection")
            }
            is LivestreamQuestionInteractResult.Failure.UnknownError -> {
                SendQuestionAnswerResult.Failed(interactResult.cause)
            }
        }

        return answerResult
    }
}
