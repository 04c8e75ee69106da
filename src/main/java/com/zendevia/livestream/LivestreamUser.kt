package com.zendevia.livestream

import android.view.View

/**
 * Livestream view holder of a participant in livestream
 * @property uid - uid of user in livestream
 * @property livestreamView - container of livestream
 */
data class LivestreamUser internal constructor(
    val uid: Int,
    val livestreamView: View
)
