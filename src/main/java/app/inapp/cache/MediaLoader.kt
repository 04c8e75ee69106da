package app.inapp.cache

import android.content.Context
import core.SdkInstance
import java.io.File

/**
 * The downloaded assets of HTML campaigns of one instance: one folder per campaign id under the
 * app's files.
 */
internal class MediaLoader(private val context: Context, private val sdkInstance: SdkInstance) {

    fun getHtmlAssetsDirectory(): File = File(context.filesDir, "inapp_html_assets/" + sdkInstance.instanceMeta.instanceId)

    /** Deletes every campaign folder but those named in [directoriesToKeep]. */
    fun deleteFiles(directoriesToKeep: Set<String>) {
        getHtmlAssetsDirectory().listFiles()?.forEach { folder ->
            if (folder.name !in directoriesToKeep) {
                sdkInstance.logger.log { "InApp_MediaLoader deleteFiles() : deleting ${folder.name}" }
                folder.deleteRecursively()
            }
        }
    }
}
