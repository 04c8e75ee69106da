/*
 * Loads the first question interaction of one video's feed element, publishes it as a pinned
 * question unless it is already recorded as answered, and submits answers through the interaction
 * service. observeEvents must run before sendQuestionAnswer, because it sets the shared question
 * field that answering checks. Both calls switch to the default dispatcher, and events pass
 * through one state flow seeded with null.
 */
package com.zendevia.player.common.widget.question.data

import com.zendevia.common.Interaction
import com.zendevia.common.feed.Video
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.model.QuestionInteractionResult
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.SendQuestionAnswerResult
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

internal class QuestionEventsRepositoryVideoImpl(
    private val videoId: String,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val interactionService: QuestionInteractionService,
    private val dataStore: QuestionAnsweredDataStore
) : QuestionEventsRepository {

    /**
     * Set only by observeEvents; until then every answer attempt fails with "Question not found".
     */
    private var question: Interaction.Question? = null
    /**
     * Starts as null so collectors see nothing until observeEvents posts a Reset; the null is
     * hidden by filterNotNull.
     */
    private val questionEvents = MutableStateFlow<QuestionEvent?>(null)

    override suspend fun observeEvents(): Flow<QuestionEvent> = withContext(Dispatchers.Default) {
        val feedElement = playerFeedElementRepository.getFeedElementById(videoId)
        // An unknown id throws IllegalArgumentException, while an element that is not a Video
        // simply yields no question.
        requireNotNull(feedElement) { "FeedElement not found" }
        val video = feedElement as? Video
        // Only the first question counts, e.g. with questions Q1 and Q2 only Q1 is tracked.
        question = video?.interactions?.filterIsInstance<Interaction.Question>()?.firstOrNull()
        // A missing question and an answered one both emit Reset(null), which clears any pinned
        // question.
        if (question == null) {
            questionEvents.value = QuestionEvent.Reset(null)
        } else if (dataStore.isQuestionAnswered(question!!.id).not()) {
            val questionEvent = QuestionEvent.Question.Pinned(question!!)
            questionEvents.value = QuestionEvent.Reset(questionEvent)
        } else {
            questionEvents.value = QuestionEvent.Reset(null)
        }
        // Returns the live state flow, so collectors get the latest event and later resets made by
        // sendQuestionAnswer.
        questionEvents.filterNotNull()
    }

    override suspend fun sendQuestionAnswer(
        id: String,
        answer: String,
        email: String?
    ): SendQuestionAnswerResult = withContext(Dispatchers.Default) {
        // Copying the field to a local lets the null check smart-cast it for the rest of the
        // block.
        val question = question ?: return@withContext SendQuestionAnswerResult.Failed("Question not found")
        if (question.id != id) return@withContext SendQuestionAnswerResult.Failed("Question id mismatch")

        when (val result = interactionService.submitInteraction(question, answer, email)) {
            is QuestionInteractionResult.Success -> {
                // Recording the id stops a later observeEvents from pinning it again; the current
                // flow value is left unchanged here.
                dataStore.storeQuestionAnswered(id)
                SendQuestionAnswerResult.Success
            }

            QuestionInteractionResult.AlreadyAnswered -> {
                // remember the answer and drop the pinned question
                dataStore.storeQuestionAnswered(id)
                questionEvents.value = QuestionEvent.Reset(null)
                SendQuestionAnswerResult.AlreadyAnswered
            }

            is QuestionInteractionResult.Failed -> {
                // A null throwable, or one without a message, yields "Unknown error".
                SendQuestionAnswerResult.Failed(result.throwable?.message ?: "Unknown error")
            }
        }
    }
}
