/*
 * get maps a key to a file and decodes it, or returns null when the file is missing.
 */
package com.zendevia.imageloader.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Second cache level: one file per bitmap in the app's cache directory, named after the hash of
 * its key (see [TwoLevelCache.put]).
 */
class DiskCacheManager(context: Context) {
    val directory: String = context.buildCachePath("fw_image_cache").also { File(it).mkdirs() }

    /**
     * Locked on this manager, so reads wait for each other. For example, key "a" maps to the file
     * name "97", its hashCode.
     */
    operator fun get(key: String): Bitmap? = synchronized(this) {
        val file = File(directory, key.hashCode().toString())
        if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }
}
