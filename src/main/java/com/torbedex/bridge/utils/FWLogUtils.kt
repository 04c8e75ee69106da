/*
 * Each call runs the lambda and logs under the FWFlutterBridge tag at info, debug or warning
 * level.
 */
package com.torbedex.bridge.utils

import android.util.Log

/** The bridge's log: messages are built only when logged. */
internal object FWLogUtils {
    private const val TAG = "FWFlutterBridge"

    fun log(message: () -> String) {
        Log.i(TAG, message())
    }

    fun d(message: () -> String) {
        Log.d(TAG, message())
    }

    fun logWarning(message: () -> String) {
        Log.w(TAG, message())
    }
}
