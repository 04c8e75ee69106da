package com.zendevia.player.common.widget.question.data.model

/**
 * Holds one answer with flags for whether an email was required and supplied.
 */
internal data class QuestionAnswerTracking(
    val interactionId: String,
    val answer: String,
    val isEmailRequired: Boolean,
    val isEmailSupplied: Boolean,
)
