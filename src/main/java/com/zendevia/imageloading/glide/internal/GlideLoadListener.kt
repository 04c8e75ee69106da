/*
 * GlideException is an Exception, so it passes straight to onLoadFailed, and a null one passes as
 * null.
 */
package com.zendevia.imageloading.glide.internal

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Passes Glide's outcome to the config callbacks and lets Glide set the drawable itself.
 */
internal class GlideLoadListener(
    private val onLoadFailed: (Exception?) -> Unit,
    private val onLoadCompleted: () -> Unit,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Calls the constructor's callback, because the method itself needs four arguments and
        // this one-argument call resolves to the property.
        onLoadFailed(e)
        // Returning false tells Glide the listener did not handle the failure, so Glide still
        // updates the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onLoadCompleted()
        return false
    }
}
