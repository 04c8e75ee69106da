/*
 * Carries the client, user, optional host user and session ids as a value-compared
 * AuthenticatorConfigProvider.
 */
package com.zendevia.sdk.internal

import com.zendevia.authentication.AuthenticatorConfigProvider

internal data class DefaultAuthenticatorConfigProvider(
    override val clientId: String,
    override val userId: String,
    override val hostUserId: String?,
    override val sessionId: String
) : AuthenticatorConfigProvider
