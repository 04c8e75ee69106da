/*
 * Immutable question holding an id, prompt text and an email-required flag.
 */
package com.zendevia.channelconn.question

data class LivestreamQuestion(
    val id: String,
    val prompt: String,
    val isEmailRequired: Boolean
)
