/*
 * Registers the poll feature's dependencies with the DI container. The top-level module binds a
 * logger, the interacted-poll data store and the interaction service. The scope function adds a
 * binding for the permanence flag, the two poll use cases and a factory for PollViewModel. That
 * factory resolves its dependencies from the same scope when a view model is created.
 */
package com.zendevia.player.common.widget.poll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.functions.scope
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.data.service.PollInteractionService
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import com.zendevia.player.common.widget.poll.presentation.PollViewModel

/**
 * PollViewModel reads the permanence flag back through this same constant, so the binding and the
 * lookup stay matched.
 */
internal const val IS_POLL_PERMANENT_QUALIFIER = "isPollPermanent"

internal val pollFeatureModule = module {
    singleProvide<PlayerLogger>(qualifier = "") {
        PlayerLogger("Interaction", "Poll")
    }
    singleProvide<PollInteractedDataStore>(qualifier = "") {
        PollInteractedDataStore(
            storage = provide(),
            gson = provide(),
            logger = provide()
        )
    }
    // The service's guest id is looked up under the literal "DEVICE_ID_QUALIFIER" qualifier, so
    // some binding with exactly that qualifier must exist in the container.
    factoryProvide<PollInteractionService>(qualifier = "") {
        PollInteractionService(
            guestId = provide(qualifier = "DEVICE_ID_QUALIFIER"),
            authenticator = provide(),
            httpClient = provide()
        )
    }
}

/**
 * Each call builds a new scope that captures isPermanent, so the flag is fixed for the scope's
 * lifetime and another value needs another scope.
 */
internal fun pollFeatureScopeV1(isPermanent: Boolean) = scope {
    module {
        singleProvide<Boolean>(qualifier = IS_POLL_PERMANENT_QUALIFIER) { isPermanent }
        factoryProvide<ObservePollUseCase>(qualifier = "") {
            ObservePollUseCase(
                pollEventsRepository = provide()
            )
        }
        factoryProvide<SendPollInteractionUseCase>(qualifier = "") {
            // This scope does not bind feedElementId itself, so a binding under that qualifier
            // must be reachable when the use case is built.
            SendPollInteractionUseCase(
                feedElementId = provide(qualifier = "feedElementId"),
                pollEventsRepository = provide(),
                logger = provide(),
            )
        }
        // The ViewModelProvider.Factory is created once and reused on later builds
        val key = createKey("", PollViewModel::class.java)
        // The entry is put straight into factories under the PollViewModel key, so a lookup by
        // that key yields a ViewModelProvider.Factory rather than a PollViewModel.
        factories[key] = object : TypeFactory<ViewModelProvider.Factory> {
            private var factory: ViewModelProvider.Factory? = null

            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                // paramsHolder is ignored, and once a factory exists it is returned for every
                // later build.
                factory?.let { return it }
                // create ignores modelClass and always builds a PollViewModel. Its dependencies
                // are resolved at each create call, not when this factory is built.
                val created = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        PollViewModel(
                            isPermanent = provide(qualifier = IS_POLL_PERMANENT_QUALIFIER),
                            observePollUseCase = provide(),
                            sendPollInteractionUseCase = provide()
                        ) as T
                }
                factory = created
                return created
            }
        }
    }
}
