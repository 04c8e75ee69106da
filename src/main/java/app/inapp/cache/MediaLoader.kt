/*
 * Keeps one instance's campaign media on disk and in memory: HTML assets sit in a per-instance
 * folder under the app's files, images are fetched on each call, and gif or video files are
 * downloaded into the cache once per campaign and url. Callers prune stale HTML folders with
 * deleteFiles, passing the campaign ids that are still in use.
 */
package app.inapp.cache

import android.content.Context
import android.graphics.Bitmap
import core.SdkInstance
import utils.DefaultValues
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The downloaded assets of HTML campaigns of one instance: one folder per campaign id under the
 * app's files; and the images, gifs and videos of native campaigns.
 */
internal class MediaLoader(private val context: Context, private val sdkInstance: SdkInstance) {

    fun getHtmlAssetsDirectory(): File = File(context.filesDir, "inapp_html_assets/" + sdkInstance.instanceMeta.instanceId)

    /** Deletes every campaign folder but those named in [directoriesToKeep]. */
    fun deleteFiles(directoriesToKeep: Set<String>) {
        // listFiles gives null when the folder doesn't exist yet, so nothing is deleted in that
        // case.
        getHtmlAssetsDirectory().listFiles()?.forEach { folder ->
            if (folder.name !in directoriesToKeep) {
                sdkInstance.logger.log { "InApp_MediaLoader deleteFiles() : deleting ${folder.name}" }
                folder.deleteRecursively()
            }
        }
    }

    /** The image at [url] for campaign [campaignId], or null when there is none or it can't be loaded. */
    fun loadBitmap(context: Context, url: String?, campaignId: String): Bitmap? {
        if (url == null) return null
        sdkInstance.logger.log { "InApp_MediaLoader loadBitmap() : $campaignId, $url" }
        return DefaultValues.downloadImageBitmap(url)
    }

    /**
     * The media file (gif, video) at [url], downloaded once per campaign into the cache, or null
     * when it can't be downloaded.
     */
    fun loadFile(url: String, campaignId: String): File? {
        // The path is cacheDir/inapp_media/<instance id>/<campaign id>/<hash of url>. The same url
        // in two campaigns is therefore stored twice, and a second call for the same pair returns
        // the stored file without a network call.
        val file = File(context.cacheDir, "inapp_media/" + sdkInstance.instanceMeta.instanceId + "/" + campaignId + "/" + url.hashCode())
        if (file.exists()) return file
        return try {
            file.parentFile?.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) return null
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            file
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InApp_MediaLoader loadFile() : $url" }
            // Removes a partly written file so that the exists check above won't hand it out on
            // the next call.
            file.delete()
            null
        }
    }
}
