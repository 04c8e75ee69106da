/*
 * Posted to the main thread, this passes the bitmap, possibly null, to each handler. If the future
 * was cancelled, it clears the handlers and the future instead; a null future counts as not
 * cancelled.
 */
package com.zendevia.imageloader.internal.worker

internal class NotifyCallbacksAction(private val task: ImageLoadRequest) : () -> Unit {
    override fun invoke() {
        // do not send results if task was canceled
        if (task.future?.isCancelled != true) {
            task.handlers.forEach { (_, handler) ->
                handler.deliverBitmap(task.bitmap)
            }
        } else {
            task.handlers.clear()
            task.future = null
        }
    }
}
