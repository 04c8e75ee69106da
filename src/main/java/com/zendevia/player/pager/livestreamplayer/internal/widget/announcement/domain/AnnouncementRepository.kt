/*
 * Declares the source of the current announcement text, where null means no text.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain

import kotlinx.coroutines.flow.Flow

internal interface AnnouncementRepository {
    val announcementTextFlow: Flow<String?>
}
