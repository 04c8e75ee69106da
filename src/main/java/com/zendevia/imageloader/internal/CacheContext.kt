/*
 * load does only cheap work on the caller's thread. It fires ON_START, shows the placeholder and
 * wraps the view, listener, option and transformers into an ImageResultHandler for the worker
 * pool. invalidateDiskCacheIfNeeded hands the expiry check, with this object, to a worker thread.
 */
package com.zendevia.imageloader.internal

import android.widget.ImageView
import com.zendevia.imageloader.FwImageLoader
import com.zendevia.imageloader.FwImageLoaderListener
import com.zendevia.imageloader.FwImageLoaderOption
import com.zendevia.imageloader.FwImageLoaderTransformer
import com.zendevia.imageloader.internal.worker.ImageWorkerPool
import com.zendevia.storage.CacheWindowManager

/**
 * The SDK's image loader: memory cache, then disk cache, then the network, on worker threads;
 * the disk cache is emptied when the cache window runs out.
 */
internal class CacheContext(
    imageRepository: ImageRepository,
    cacheWindowManager: CacheWindowManager,
    private val imageWorkerPool: ImageWorkerPool,
) : FwImageLoader {
    /**
     * Public so that the expiry task, which gets this object, can reach the caches and the window.
     */
    val repository: ImageRepository = imageRepository
    val cacheWindow: CacheWindowManager = cacheWindowManager

    override fun invalidateDiskCacheIfNeeded() {
        BackgroundExecutor.execute(ClearExpiredDiskCache(this))
    }

    override fun load(
        url: String,
        imageView: ImageView,
        fwImageLoaderOption: FwImageLoaderOption,
        fwImageLoaderTransformers: List<FwImageLoaderTransformer>,
        fwImageLoaderListener: FwImageLoaderListener?,
    ) {
        fwImageLoaderListener?.onAction(FwImageLoaderListener.Action.ON_START)
        // No placeholder is set when placeHolderInt is null. setImageResource needs the main
        // thread, so load must be called there.
        fwImageLoaderOption.placeHolderInt?.let { imageView.setImageResource(it) }
        val handler = ImageResultHandler(imageView, fwImageLoaderListener, fwImageLoaderOption, fwImageLoaderTransformers)
        imageWorkerPool.load(url, imageView, handler)
    }
}
