/*
 * Builds the dependency scope for the livestream poll widget, registering the permanence flag, the
 * two poll use cases and a view model factory. The use cases and the view model resolve their
 * dependencies through provide() inside this scope, and the view model factory is cached after its
 * first build.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation.PollViewModelV2

internal fun pollFeatureScopeV2(isPermanent: Boolean) = scope {
    module {
        // Hands back the isPermanent argument captured when the scope was built, looked up by
        // IS_POLL_PERMANENT_QUALIFIER.
        singleProvide<Boolean>(IS_POLL_PERMANENT_QUALIFIER) { isPermanent }

        factoryProvide<ObservePollUseCase> {
            ObservePollUseCase(provide())
        }

        factoryProvide<SendPollInteractionUseCase> {
            // The feed element id is resolved by the "feedElementId" qualifier rather than by type
            // alone.
            SendPollInteractionUseCase(
                feedElementId = provide(qualifier = "feedElementId"),
                pollEventsRepository = provide(),
                logger = provide(),
            )
        }

        // The view model factory is built once and reused for later lookups.
        factories[createKey("", PollViewModelV2::class.java)] =
            object : TypeFactory<ViewModelProvider.Factory> {
                // Null until the first build call, then the factory returned to every later call.
                private var factory: ViewModelProvider.Factory? = null

                override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                    factory?.let { return it }
                    val created = object : ViewModelProvider.Factory {
                        // Each create call builds a new PollViewModelV2 whatever modelClass is
                        // requested, so the cast to T is unchecked.
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            PollViewModelV2(
                                videoInfo = provide(),
                                observePollUseCase = provide(),
                                sendPollInteractionUseCase = provide(),
                                livestreamImpl = provide(),
                            ) as T
                    }
                    factory = created
                    return created
                }
            }
    }
}

internal const val IS_POLL_PERMANENT_QUALIFIER = "isPollPermanent"
