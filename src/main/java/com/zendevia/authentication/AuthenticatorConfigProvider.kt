/*
 * Supplies the identity values a guest-token request needs. They are read as properties, so an
 * implementation may compute them on each access.
 */
package com.zendevia.authentication

/**
 * Identity the guest token is requested for: the host app's OAuth client id, the generated guest
 * user id, the host's own user id when it gave one, and the id of this SDK session.
 */
interface AuthenticatorConfigProvider {
    val clientId: String
    val userId: String
    val hostUserId: String?
    val sessionId: String
}
