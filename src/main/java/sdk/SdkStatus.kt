/*
 * Global flags shared between the SDK's start-up and its crash handler. @Volatile makes a write on
 * one thread visible to a handler running on another thread.
 */
package sdk

import android.content.Context

/**
 * The state of the crash-reporting SDK that its crash handler reads: the app context it was
 * started with, whether it is turned off, and whether it may send its reports on its own.
 */
object SdkStatus {
  @Volatile
  var applicationContext: Context? = null

  @Volatile
  var isSdkDisabled: Boolean = false

  /** The automatic sending of reports; on unless the app turns it off. */
  @Volatile
  var isAutoLogEnabled: Boolean = true
}
