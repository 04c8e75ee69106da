/*
 * Stores a bitmap in the memory cache first, then tries to write it as a PNG file into the disk
 * cache directory. The disk step holds the disk manager's lock. If the file cannot be created, the
 * disk step returns quietly. Write errors are swallowed, so the bitmap may end up in memory only.
 */
package com.zendevia.imageloader.internal

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class TwoLevelCache(
    val memoryCacheManager: MemoryCacheManager,
    val diskCacheManager: DiskCacheManager
) {

    fun put(key: String, bitmap: Bitmap) {
        memoryCacheManager.put(key, bitmap)
        synchronized(diskCacheManager) {
            // The file is named by the key's hashCode in decimal; an existing file is reused and
            // overwritten.
            var file: File? = File(diskCacheManager.directory, key.hashCode().toString())

            if (!file!!.exists()) {
                try {
                    file!!.createNewFile()
                } catch (e: IOException) {
                    file = null
                }
            }
            // A null file here means the disk write is skipped; the bitmap stays in the memory
            // cache only.
            if (file != null && !file.exists()) {
                file = null
            }
            if (file == null) {
                return
            }
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val toArray = stream.toByteArray()

            FileOutputStream(file).use { fos ->
                try {
                    fos.write(toArray)
                    fos.flush()
                    fos.close()
                } catch (e: IOException) {
                }
            }
        }
    }

}
