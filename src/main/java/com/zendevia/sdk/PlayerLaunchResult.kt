/*
 * Sealed outcome; a Failure carries a message that says why the launch failed.
 */
package com.zendevia.sdk

/**
 * Outcome of [TorbeDex.startPlayer].
 */
sealed class PlayerLaunchResult {
    object Success : PlayerLaunchResult()

    data class Failure(val message: String) : PlayerLaunchResult()
}
