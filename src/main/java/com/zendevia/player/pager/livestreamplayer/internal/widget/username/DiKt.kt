/*
 * Registers the username feature's dependencies: a logger registered with singleProvide, an
 * UpdateUsernameUseCase built in a factoryProvide block from a keyed feed element id, the
 * repository and that logger, and an UpdateUsernameViewModel wired to the repository, the use case
 * and pipObservable.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username

import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.di.android.viewModel
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.usecase.UpdateUsernameUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation.UpdateUsernameViewModel

internal val usernameFeatureScopedModule: DiModule.() -> Unit = {
    singleProvide { LivestreamLogger("Live", "Username") }
    factoryProvide {
        // The id is looked up by the named key, so the scope must hold a value under
        // "feedElementId" before this use case is resolved.
        val feedElementId: String = provide(createKey("feedElementId"))
        val usernameRepository: UsernameRepository= provide()
        val logger: LivestreamLogger= provide()
        UpdateUsernameUseCase(feedElementId, usernameRepository, logger)
    }
    viewModel {
        UpdateUsernameViewModel(
            usernameRepository = provide(),
            updateUsernameUseCase = provide(),
            pipObservable = provide()
        )
    }
}
