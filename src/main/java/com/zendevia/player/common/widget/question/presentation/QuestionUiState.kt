/*
 * Holds a snapshot of the question widget's visibility, edit and progress flags plus the prompt
 * text, and every field has a default value.
 */
package com.zendevia.player.common.widget.question.presentation

/**
 * Being a data class, it is changed through copy() and compared across all of its fields. The
 * defaults leave it hidden and inactive, with both inputs editable and submit and send disabled.
 */
internal data class QuestionUiState(
    val isVisible: Boolean = false,
    val isActive: Boolean = false,
    val isQuestionPromptVisible: Boolean = false,
    val questionPrompt: String? = null,
    val isAnswerInputVisible: Boolean = false,
    val isAnswerInputEditable: Boolean = true,
    val isEmailPromptVisible: Boolean = false,
    val isEmailInputVisible: Boolean = false,
    val isEmailInputEditable: Boolean = true,
    val isSubmitVisible: Boolean = false,
    val isSubmitEnable: Boolean = false,
    val isSendVisible: Boolean = false,
    val isSendEnable: Boolean = false,
    val isCollapsed: Boolean = false,
    val isKeyboardOpen: Boolean = false,
    val hasEmail: Boolean = false,
    val isSending: Boolean = false,
    val isSent: Boolean = false,
)
