/*
 * Callbacks arrive on whichever thread runs FileDownloader. onProgress is skipped when the server
 * sends no length.
 */
package app.util

/**
 * Progress of a [FileDownloader] run: onStart, then onProgress (0.0 to 1.0), then onSuccess or onFailure.
 */
interface DownloadListener {
    fun onStart()

    fun onProgress(progress: Double)

    fun onSuccess()

    fun onFailure(e: Exception)
}
