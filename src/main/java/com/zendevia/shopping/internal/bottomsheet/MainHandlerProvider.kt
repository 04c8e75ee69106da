/*
 * Each call returns a new Handler that posts to the main looper.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
