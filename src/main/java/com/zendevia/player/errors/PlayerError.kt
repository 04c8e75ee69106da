package com.zendevia.player.errors

/**
 * Class that contains player error.
 *
 * @property code The error code
 * @property message The error message.
 * @property throwable The exception causes the error. It can be null.
 */
data class PlayerError(
    val code: Int,
    val message: String,
    val throwable: Throwable?
)
