/*
 * Builds the announcement ViewModel when a ViewModelProvider requests one, resolving its
 * repository from the DI module at creation time.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation.AnnouncementViewModel

class AnnouncementViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        // The repository is fetched on each create call, so every new ViewModel gets whatever the
        // module provides at that moment.
        val announcementRepository: AnnouncementRepository =
            module.provide(createKey("", AnnouncementRepository::class.java), ParametersHolder())

        // Every request returns an AnnouncementViewModel, whatever modelClass is, through an
        // unchecked cast to T.
        return AnnouncementViewModel(
            announcementRepository,
        ) as T
    }
}
