/*
 * A Runnable that streams one HTTP response into a file and unpacks it afterwards when its name
 * ends in ".zip". An exception from the request, the copy or the unzip reaches the listener as
 * onFailure. onSuccess is called only after the copy, and the unzip when there is one, have
 * finished.
 */
package app.util

import com.renvivel.common.downloader.ZipUnzipper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Downloads [url] into [file] (its folder is created) on the thread that runs it, reporting to [listener].
 * A ".zip" file is also unpacked into its folder, which is the model path the try-on SDK reads the support
 * files from.
 */
class FileDownloader(
    private val url: String,
    private val listener: DownloadListener,
    private val file: File,
) : Runnable {
    override fun run() {
        try {
            listener.onStart()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // Any status other than 200, for example 304 or an unfollowed redirect, fails the
                // run before the file is opened, so an existing file is left as it was.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP ${connection.responseCode} for $url")
                }
                file.parentFile?.mkdirs()
                // contentLengthLong is -1 when the server sends no length, and then no progress is
                // reported. For example, 8192 of 32768 bytes reports 0.25.
                val total = connection.contentLengthLong
                var done = 0L
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) listener.onProgress(done.toDouble() / total)
                        }
                    }
                }
            } finally {
                // Disconnects whether the copy succeeded or not, before the zip step starts.
                connection.disconnect()
            }
            if (file.name.endsWith(".zip")) {
                // Runs only after the copy completed and both streams are closed, so the whole
                // archive is on disk.
                ZipInputStream(file.inputStream()).use { ZipUnzipper.unzipEntries(it, file.parentFile) }
            }
            listener.onSuccess()
        } catch (e: Exception) {
            listener.onFailure(e)
        }
    }
}
