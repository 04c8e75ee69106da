/*
 * Resolves one image request off the main thread. It checks the memory cache, then the disk cache,
 * then downloads the image to a file, decodes it with subsampling, caches it and posts the result
 * to the main thread. The downloaded file is deleted by a separate background action after
 * decoding. Any exception during download or decode is swallowed, so the callbacks then receive a
 * null bitmap.
 */
package com.zendevia.imageloader.internal.worker

import android.graphics.BitmapFactory
import com.zendevia.imageloader.internal.BackgroundExecutor
import com.zendevia.imageloader.internal.DeleteFileAction
import com.zendevia.imageloader.internal.hashKey
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlin.math.roundToInt

internal class LoadImageTask(private val task: ImageLoadRequest) : () -> Unit {
    override fun invoke() {
        // Non-positive requested sizes fall back to a 256 by 455 decode bound.
        val maxImageWidthForMemoryCache = task.size.width.takeIf { it > 0 } ?: 256
        val maxImageHeightForMemoryCache = task.size.height.takeIf { it > 0 } ?: 455

        with(task.repository) {
            val urlKey = task.url.hashKey()

            //1 Check memory cache
            var image = cache.memoryCacheManager.get(urlKey)

            if (image == null) {
                //1.2 Try to get from disk cache
                image = cache.diskCacheManager[urlKey]
            }

            if (image == null) {
                //2 Try to download image and add to cache
                val cacheDir = File(network.cacheDir)
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                // The download file is named by the URL's hashed key inside the network cache
                // directory.
                val file = File(cacheDir, task.url.hashKey())

                try {
                    val url = URL(task.url)
                    with(url.openConnection()) {
                        connect()
                        val input = inputStream
                        FileOutputStream(file).use { fos ->
                            input.use {
                                // Reads the whole response body into memory before writing it to
                                // the file.
                                fos.write(it.readBytes())
                            }
                        }
                    }

                    // check image size
                    val options = BitmapFactory.Options().apply {
                        // The first pass reads only the dimensions into options and allocates no
                        // pixels.
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeFile(file.path, options)
                    val imageHeight = options.outHeight
                    val imageWidth = options.outWidth


                    var inSampleSize = 1
                    // Example: 600x455 against 256x455 gives ratios 2 (2.34 rounded) and 1, so 1.
                    // 300x100 gives 1 and 0, so 0, which BitmapFactory treats as 1.
                    if (imageHeight > maxImageHeightForMemoryCache || imageWidth > maxImageWidthForMemoryCache) {
                        val heightRatio =
                            (imageHeight / maxImageHeightForMemoryCache.toFloat()).roundToInt()
                        val widthRatio =
                            (imageWidth / maxImageWidthForMemoryCache.toFloat()).roundToInt()

                        // scaling down the image to match size of @maxImageWidthForMemoryCache and @maxImageHeightForMemoryCache
                        // size based on the smaller ratio keeps it from shrinking well below those limits
                        inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
                    }

                    // BitmapFactory rounds this value down to a power of two, so 3 decodes as 2.
                    options.inSampleSize = inSampleSize
                    options.inJustDecodeBounds = false

                    // The second pass decodes the pixels. Deletion is queued only after this
                    // point, so the file still exists here.
                    image = BitmapFactory
                        .decodeFile(file.path, options)

                    // Delete file after creating bitmap from it
                    BackgroundExecutor.execute(DeleteFileAction(file))
                } catch (e: Exception) {
                }

                // 3 Add Image to cache
                if (image != null) {
                    // The image is stored under the hashed URL key that the lookups above use.
                    cache.put(urlKey, image)
                }
            }

            // The bitmap is set before posting so the main-thread action can read it; it is null
            // if every step failed.
            task.bitmap = image
            BackgroundExecutor.postToMain(NotifyCallbacksAction(task))
        }
    }
}
