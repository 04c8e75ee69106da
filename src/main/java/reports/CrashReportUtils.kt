/*
 * Treats an exception as an SDK crash when a stack frame of it, or of up to nine of its causes,
 * starts with an SDK package prefix. The limit of ten also ends a cause chain that loops. Saved
 * reports are posted as one JSON object under the given key.
 */
package reports

import org.json.JSONArray
import org.json.JSONObject
import sdk.SdkStatus
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Finds SDK crashes, lists the saved reports and posts them to the crash-report server, whose URL
 * comes from the system property engage.crash.url (nothing is sent while it is unset).
 */
object CrashReportUtils {
  /** The top-level packages of the engagement SDK. */
  private val sdkPackages = listOf(
    "core.", "crash.", "logger.", "rest.", "restclient.", "campaign.", "inapp.", "push.", "geofence.",
    "cards.", "inbox.", "com.moengage."
  )
  /**
   * A single thread, so posts run one at a time in the order they are asked for, and the callback
   * runs on this thread.
   */
  private val executor = Executors.newSingleThreadExecutor()

  class Response(val error: String?, val jsonObject: JSONObject?)

  /** True when a frame of the exception or of one of its causes is in the SDK. */
  fun isSdkCrash(e: Throwable): Boolean = generateSequence(e) { it.cause }.take(10).any { t ->
    t.stackTrace.any { frame -> sdkPackages.any { frame.className.startsWith(it) } }
  }

  internal fun reportDirectory(): File? =
    SdkStatus.applicationContext?.let { File(it.cacheDir, "instrument").apply { mkdirs() } }

  /**
   * Empty when there is no directory or it cannot be listed. Only names of the form
   * CrashReport.save writes are included.
   */
  fun crashReportFiles(): List<File> =
    reportDirectory()?.listFiles { file -> file.name.startsWith("crash_log_") && file.name.endsWith(".json") }
      ?.toList() ?: emptyList()

  fun postReports(key: String, reports: JSONArray, callback: (Response) -> Unit) {
    // While the URL is unset, returns at once and the callback is never called.
    val url = System.getProperty("engage.crash.url") ?: return
    executor.execute {
      val response = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(JSONObject().put(key, reports).toString().toByteArray()) }
        // A status of 400 or more becomes an error such as "HTTP 500" without reading the body. A
        // lower status must give a JSON object body.
        if (connection.responseCode >= 400) {
          Response("HTTP ${connection.responseCode}", null)
        } else {
          Response(null, JSONObject(connection.inputStream.bufferedReader().readText()))
        }
      } catch (e: Exception) {
        // Any failure, including a body that cannot be parsed, becomes an error text, so the
        // callback is called exactly once.
        Response(e.toString(), null)
      }
      callback(response)
    }
  }
}
