/*
 * load either joins a running request for the URL or starts one, and finished requests are dropped
 * on the next call.
 */
package com.zendevia.imageloader.internal.worker

import android.util.Size
import android.widget.ImageView
import com.zendevia.imageloader.internal.BackgroundExecutor
import com.zendevia.imageloader.internal.ImageRepository
import com.zendevia.imageloader.internal.ImageResultHandler

/**
 * Runs one [LoadImageTask] per URL at a time; views asking for a URL that is already loading join
 * that load. Called on the main thread.
 */
internal class ImageWorkerPool(
    private val imageRepository: ImageRepository,
) {
    /**
     * An unlocked HashMap keyed by URL, which relies on load staying on one thread.
     */
    private val requests = HashMap<String, ImageLoadRequest>()

    fun load(url: String, imageView: ImageView, handler: ImageResultHandler) {
        // A view shows only its latest URL, so it leaves any load it joined before.
        requests.values.forEach { it.handlers.remove(imageView) }
        // A request whose future is done is removed, so asking again for its URL starts a new load
        // instead of joining a finished one.
        requests.values.removeAll { it.future?.isDone == true }

        val running = requests[url]
        if (running != null) {
            running.handlers[imageView] = handler
            return
        }
        // The size comes from the first view only, and views that join later get the bitmap scaled
        // for it.
        val request = ImageLoadRequest(url, Size(imageView.width, imageView.height), imageRepository)
        request.handlers[imageView] = handler
        requests[url] = request
        request.future = BackgroundExecutor.execute(LoadImageTask(request))
    }
}
