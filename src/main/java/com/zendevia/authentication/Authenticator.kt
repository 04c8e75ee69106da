/*
 * Public contract for getting a refreshed Token; the call may suspend while the token is produced.
 */
package com.zendevia.authentication

public interface Authenticator {
    public suspend fun getRefreshedToken(): Token
}
