/*
 * Both texts are getters, so each read calls getString on the activity again instead of keeping a
 * copy from construction.
 */
package com.zendevia.player.common.share

import android.app.Activity
import com.zendevia.player.common.R

/** The texts of the share chooser, read from the activity's resources. */
internal class ShareResourceProvider(private val activity: Activity) {
    val shareTitle: String get() = activity.getString(R.string.fw_player_common__share_title)
    val shareDescription: String get() = activity.getString(R.string.fw_player_common__share_description)
}
