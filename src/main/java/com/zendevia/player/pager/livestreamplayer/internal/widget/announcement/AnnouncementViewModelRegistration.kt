/*
 * When invoked with a DI module, this registers AnnouncementViewModelTypeFactory under the
 * AnnouncementViewModel key, so later lookups of that key go through the cached ViewModelProvider
 * factory.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement

import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation.AnnouncementViewModel

internal object AnnouncementViewModelRegistration : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.factories.put(
            createKey("", AnnouncementViewModel::class.java),
            AnnouncementViewModelTypeFactory(module)
        )
    }
}
