/*
 * A function object that starts the given looper's progress loop.
 */
package com.zendevia.player.player.internal.threading

internal class UpdateProgressRunnable(
    private val receiver: ProgressUpdateLooperImpl
) : () -> Unit {
    override fun invoke() {
        receiver.startLoop()
    }
}
