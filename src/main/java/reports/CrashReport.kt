/*
 * A report is built in memory by Builder.report, written to its own file by save, and read back by
 * Builder.fromFile, which keeps the File so delete can remove it. compareWith sorts newest first;
 * a missing timestamp counts as 0.
 */
package reports

import android.os.Build
import org.json.JSONObject
import java.io.File

/**
 * One crash report of the SDK, kept as a JSON file in the report folder until it is sent.
 */
class CrashReport private constructor(private val file: File?, private val json: JSONObject) {

  enum class ReportType { CrashReport }

  /** A crash report needs its call stack and the time it was made. */
  val isValid: Boolean
    get() = json.has("callstack") && json.has("timestamp")

  /** Newest first. */
  fun compareWith(other: CrashReport): Int =
    other.json.optLong("timestamp").compareTo(json.optLong("timestamp"))

  /**
   * Without an application context there is no directory, and nothing is written. Files are named
   * like crash_log_1000_<random>.json, which crashReportFiles matches by prefix and suffix.
   */
  fun save() {
    val dir = CrashReportUtils.reportDirectory() ?: return
    // A name of its own for each report: two crashes in one second keep two files.
    File.createTempFile("crash_log_${json.getLong("timestamp")}_", ".json", dir).writeText(json.toString())
  }

  /**
   * A report built by Builder.report has no file, so this does nothing for it.
   */
  fun delete() {
    file?.delete()
  }

  override fun toString(): String = json.toString()

  object Builder {
    // The timestamp is in whole seconds: 12345678 ms gives 12345.
    fun report(e: Throwable, type: ReportType): CrashReport = CrashReport(
      null, JSONObject()
        .put("type", type.name)
        .put("timestamp", System.currentTimeMillis() / 1000)
        .put("reason", e.toString())
        .put("callstack", e.stackTraceToString())
        .put("device_os_version", Build.VERSION.RELEASE)
        .put("device_model", Build.MODEL)
    )

    /** An unreadable file gives an invalid report, which is never sent. */
    fun fromFile(file: File): CrashReport = try {
      CrashReport(file, JSONObject(file.readText()))
    } catch (e: Exception) {
      CrashReport(file, JSONObject())
    }
  }
}
