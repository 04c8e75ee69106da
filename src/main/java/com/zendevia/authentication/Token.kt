/*
 * Holds session credentials and turns them into HTTP request headers, with or without
 * Authorization, merging caller-supplied extra headers under a conflict rule. isValid and
 * invalidToken let callers represent and detect a missing session.
 */
package com.zendevia.authentication

public data class Token(
    val authToken: String,
    val userAgent: String,
    val sessionId: String,
    val userId: String,
    val locale: String
) {
    public fun buildHeaders(
        extraHeaders: Map<String, String> = emptyMap(),
        overrideOnConflicts: Boolean = false
    ): Map<String, String> {
        // hashMapOf returns a mutable map, so extra headers are merged in place. Keys are compared
        // case-sensitively, so an extra "authorization" does not collide with "Authorization".
        val mainHeaders = hashMapOf(
            ACCEPT_LANGUAGE_HEADER_KEY to locale,
            AUTHORIZATION_HEADER_KEY to authToken,
            USER_AGENT_HEADER_KEY to userAgent,
            SESSION_ID_HEADER_KEY to sessionId
        )

        for ((key, value) in extraHeaders) {
            // An extra header replaces a built-in one only when overrideOnConflicts is true. For
            // example, an extra User-Agent=X keeps the token's userAgent under the default false
            // and becomes X under true. Extra headers with new keys are always added.
            if (overrideOnConflicts || !mainHeaders.containsKey(key)) {
                mainHeaders[key] = value
            }
        }

        return mainHeaders
    }

    public fun buildHeadersWithoutAuthorization(
        extraHeaders: Map<String, String> = emptyMap(),
        overrideOnConflicts: Boolean = false
        ): Map<String, String> {
        val mainHeaders = hashMapOf(
            ACCEPT_LANGUAGE_HEADER_KEY to locale,
            USER_AGENT_HEADER_KEY to userAgent,
            SESSION_ID_HEADER_KEY to sessionId
        )

        // Uses the same merge rule as buildHeaders, but Authorization is not a built-in key here,
        // so an extra Authorization header is always added.
        for ((key, value) in extraHeaders) {
            if (overrideOnConflicts || !mainHeaders.containsKey(key)) {
                mainHeaders[key] = value
            }
        }

        return mainHeaders
    }

    /**
     * Determines if the token is valid
     * A token is valid if its authToken, userAgent, sessionId and userId are not empty
     * @return [Boolean] True if the token is valid. Otherwise false
     */
    public fun isValid(): Boolean {
        return authToken.isNotEmpty() &&
            userAgent.isNotEmpty() &&
            sessionId.isNotEmpty() &&
            userId.isNotEmpty()
    }

    /**
     * Prints only authToken, userAgent and sessionId; userId and locale are left out.
     */
    override fun toString(): String {
        return "authToken='$authToken', " +
            "userAgent='$userAgent', " +
            "sessionId='$sessionId'"
    }

    public companion object {
        private const val ACCEPT_LANGUAGE_HEADER_KEY = "Accept-Language"
        private const val AUTHORIZATION_HEADER_KEY = "Authorization"
        private const val SESSION_ID_HEADER_KEY = "session_id"
        private const val USER_AGENT_HEADER_KEY = "User-Agent"

        /**
         * Because this is a getter, each access creates a new Token with every field empty, and
         * isValid returns false for it.
         */
        public val invalidToken: Token
            get() = Token("", "", "", "", "")
    }
}
