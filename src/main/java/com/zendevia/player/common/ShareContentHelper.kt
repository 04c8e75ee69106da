/*
 * Launches the system share chooser for a plain-text ACTION_SEND intent: desc becomes the subject,
 * content the body text, and title the chooser's heading.
 */
package com.zendevia.player.common

import android.app.Activity
import android.content.Intent

internal class ShareContentHelper(
    private val activity: Activity
) {
    companion object {
        private const val SHARE_TYPE_PLAIN_TEXT = "text/plain"
    }

    internal data class ShareContentModel(
        val title: String,
        val content: String,
        val desc: String
    )

    fun share(shareContentModel: ShareContentModel) {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = SHARE_TYPE_PLAIN_TEXT
            // Opens the chosen target as a new document task rather than inside this activity's
            // task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            putExtra(Intent.EXTRA_SUBJECT, shareContentModel.desc)
            putExtra(Intent.EXTRA_TEXT, shareContentModel.content)
        }
        activity.startActivity(Intent.createChooser(sharingIntent, shareContentModel.title))
    }
}
