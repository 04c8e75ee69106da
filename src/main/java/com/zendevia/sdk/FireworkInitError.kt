/*
 * Sealed init error; toString is overridden so the object prints its plain name.
 */
package com.zendevia.sdk

/**
 * Why [TorbeDex.init] did not initialise the SDK.
 */
sealed class FireworkInitError {
    /** init was called again after a successful init. */
    object AlreadyInitializedError : FireworkInitError() {
        override fun toString(): String = "AlreadyInitializedError"
    }
}
