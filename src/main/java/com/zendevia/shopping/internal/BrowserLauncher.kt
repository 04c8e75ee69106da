/*
 * Turns a URL into an ACTION_VIEW intent and starts it, logging any failure instead of throwing it
 * to the caller.
 */
package com.zendevia.shopping.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zendevia.logger.LogTarget
import com.zendevia.shopping.internal.log.ShoppingLogger

/**
 * Opens a product link in the device's browser, from the application context (so as a new task);
 * a link that no app can open is logged and dropped.
 */
internal class BrowserLauncher(
    private val context: Context,
    private val logger: ShoppingLogger,
) {
    fun launch(url: String) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
            // context.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            // Failures, such as no app being able to handle the link, are logged with
            // LogTarget.EXTERNAL.
            logger.e("Cannot open $url", LogTarget.EXTERNAL, e)
        }
    }
}
