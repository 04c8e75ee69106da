/*
 * Shared by the main thread and the worker running the load.
 */
package com.zendevia.imageloader.internal.worker

import android.graphics.Bitmap
import android.util.Size
import android.widget.ImageView
import com.zendevia.imageloader.internal.ImageRepository
import com.zendevia.imageloader.internal.ImageResultHandler
import java.util.concurrent.Future

/**
 * One load of [url], shared by every view that asked for it while it ran. [size] is the size of
 * the first view, used to scale the decoded bitmap down.
 */
internal class ImageLoadRequest(
    val url: String,
    val size: Size,
    val repository: ImageRepository,
) {
    /**
     * Keyed by view, so a view has at most one handler here, and LinkedHashMap keeps the order in
     * which views joined.
     */
    val handlers: MutableMap<ImageView, ImageResultHandler> = LinkedHashMap()

    /**
     * Volatile, so a value written on one thread is seen on the other.
     */
    @Volatile
    var bitmap: Bitmap? = null

    /**
     * Set by ImageWorkerPool right after the task is submitted, and null until then.
     */
    @Volatile
    var future: Future<*>? = null
}
