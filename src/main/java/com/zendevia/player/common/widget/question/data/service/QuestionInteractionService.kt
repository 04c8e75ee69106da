/*
 * Submits a user's answer to a question as an uncached JSON POST and turns the HTTP outcome into a
 * QuestionInteractionResult. submitInteraction first asks the authenticator for a refreshed token
 * and stops early if the token is not valid. It then passes a JSON content-type map to the token
 * to build the request headers. Next it builds a body holding the guest id, the answer value and
 * an optional email, and posts it to the question's endpoint. A success, a 422 error and any other
 * error each map to a different result.
 */
package com.zendevia.player.common.widget.question.data.service

import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.common.Interaction
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.player.common.widget.question.data.model.QuestionInteractionResult
import org.json.JSONObject

internal class QuestionInteractionService(
    private val guestId: String,
    private val authenticator: Authenticator,
    private val httpClient: HttpClient
) {

    suspend fun submitInteraction(question: Interaction.Question, value: String, email: String?): QuestionInteractionResult {
        // The token is checked before any request is built, so an invalid token returns Failed
        // without a network call.
        val token: Token = authenticator.getRefreshedToken()
        if (!token.isValid()) {
            return QuestionInteractionResult.Failed(Throwable("invalid Token"))
        }

        val headers = mapOf(KEY_CONTENT_TYPE to VALUE_CONTENT_TYPE_JSON)
        val headers2: Map<String, String> = token.buildHeaders(headers)

        val requestBody = JSONObject().apply {
            put("guest_id", guestId)
            put(KEY_VALUE, value)
            // When email is null the key is left out of the body entirely rather than sent as a
            // JSON null.
            email?.let {
                put(KEY_EMAIL, it)
            }
        }.toString()

        val request = HttpRequest.Builder(buildEndpoint(question.id))
            .headers(headers2)
            .body(requestBody)
            .useCache(false)
            .method(HttpRequest.Method.POST)
            .build()
        // The when covers both RequestState cases; any error code other than 422 yields Failed
        // carrying the request's exception.
        return when (val state = httpClient.execute(request)) {
            is RequestState.Success -> {
                QuestionInteractionResult.Success(question)
            }

            is RequestState.Error -> {
                // 422 means the question was already answered
                if (state.code == HTTP_ERROR_CODE_UNPROCESSABLE_ENTITY) {
                    // Callers get AlreadyAnswered with no error attached, distinct from Failed.
                    QuestionInteractionResult.AlreadyAnswered

                } else {
                    QuestionInteractionResult.Failed(state.e)
                }
            }
        }
    }

    companion object {
        private const val HTTP_ERROR_CODE_UNPROCESSABLE_ENTITY = 422

        private const val KEY_CONTENT_TYPE = "Content-Type"
        private const val VALUE_CONTENT_TYPE_JSON = "application/json"
        private const val KEY_VALUE = "value"
        private const val KEY_EMAIL = "email"

        /**
         * For example, question id "abc" gives "/api/interactions/abc/submit_response".
         */
        private fun buildEndpoint(questionId: String) = "/api/interactions/$questionId/submit_response"
    }
}
