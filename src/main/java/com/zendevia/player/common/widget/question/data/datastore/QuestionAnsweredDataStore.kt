/*
 * Keeps the ids of answered questions in memory and in key-value storage as one comma-joined
 * string, loaded once at construction and rewritten in full on each new answer.
 */
package com.zendevia.player.common.widget.question.data.datastore

import com.zendevia.storage.KeyValueStorage

internal class QuestionAnsweredDataStore(
    private val storage: KeyValueStorage,
) {
    private val questionAnsweredIds: MutableSet<String> = mutableSetOf()

    init {
        val answeredQuestionIds = loadQuestions()
        if (answeredQuestionIds != null) {
            questionAnsweredIds.addAll(answeredQuestionIds)
        }
    }

    /**
     * Null or blank stored text gives null, so nothing is added; "a,b" splits into ["a","b"].
     */
    private fun loadQuestions(): List<String>? {
        return storage.getString(QUESTION_ANSWERED_IDS_KEY)
            ?.takeIf { it.isNotBlank() }
            ?.split(",")
    }

    private fun storeQuestions(questionAnsweredIds: Set<String>) {
        storage.setValue(QUESTION_ANSWERED_IDS_KEY, questionAnsweredIds.joinToString(","))
    }

    fun isQuestionAnswered(id: String): Boolean {
        return questionAnsweredIds.contains(id)
    }

    fun storeQuestionAnswered(id: String) {
        // A duplicate id leaves the set unchanged but storage is still rewritten.
        questionAnsweredIds.add(id)
        storeQuestions(questionAnsweredIds)
    }

    companion object {
        private const val QUESTION_ANSWERED_IDS_KEY = "question_answered_ids"
    }
}
