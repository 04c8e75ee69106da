/*
 * Installs a process-wide uncaught exception handler that saves crashes attributed to the SDK as
 * reports, then passes every exception on to the handler that was installed before it. enable
 * uploads saved reports when auto logging is on, and it does so before checking whether the
 * handler is already installed. sendCachedReports loads the stored report files, keeps the valid
 * ones in sorted order and posts at most five, then deletes the loaded reports after a successful
 * response.
 */
package crash.reporting

import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import reports.CrashReport
import reports.CrashReportStore
import reports.CrashReportUtils
import sdk.SdkStatus

class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
  Thread.UncaughtExceptionHandler {

  override fun uncaughtException(t: Thread, e: Throwable) {
    if (CrashReportUtils.isSdkCrash(e)) {
      CrashReportStore.storeException(e)
      CrashReport.Builder.report(e, CrashReport.ReportType.CrashReport).save()
    }

    // A null previous handler means the exception goes no further than this handler.
    defaultHandler?.uncaughtException(t, e)
  }

  companion object {
    private var instance: CrashHandler? = null

    private val TAG: String? = CrashHandler::class.java.canonicalName

    @Synchronized
    fun enable() {
      // The upload runs on every call, even when the handler is already installed.
      if (SdkStatus.isAutoLogEnabled) {
        sendCachedReports()
      }

      if (instance != null) {
        Log.w(TAG, "Already enabled!")
        return
      }

      // The previous handler is captured before it is replaced so the new handler can delegate to
      // it.
      val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

      instance = CrashHandler(previousHandler)
      Thread.setDefaultUncaughtExceptionHandler(instance)
    }

    fun sendCachedReports() {
      if (SdkStatus.isSdkDisabled) {
        return
      }

      val validReports = CrashReportUtils.crashReportFiles().map { logFile ->
        CrashReport.Builder.fromFile(logFile)
      }.filter {
        it.isValid
      }.sortedWith { left, right -> left.compareWith(right) }

      // Only the first five reports are posted
      val reportsArray = JSONArray()
      // Six valid reports give min(6, 5) = 5 entries; two give two.
      for (i in 0 until Math.min(validReports.size, 5)) {
        reportsArray.put(validReports[i])
      }

      CrashReportUtils.postReports("crash_reports", reportsArray) { response ->
        try {
          if (response.error == null) {
            response.jsonObject?.takeIf { it.getBoolean("success") }?.let {
              for (report in validReports) {
                report.delete()
              }
            }
          }
        } catch (e: JSONException) {
        }
      }
    }
  }
}
