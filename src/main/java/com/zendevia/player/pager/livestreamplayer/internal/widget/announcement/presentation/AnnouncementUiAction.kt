/*
 * Singleton actions with no payload, so a when over them needs no else branch and each action
 * compares by identity.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation

/** What the scrolling announcement text does: restart for new text, or follow play and pause. */
internal sealed interface AnnouncementUiAction {
    object ResetAnimation : AnnouncementUiAction
    object PlayAnimation : AnnouncementUiAction
    object PauseAnimation : AnnouncementUiAction
}
