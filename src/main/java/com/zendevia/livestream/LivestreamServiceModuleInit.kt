/*
 * Registers the livestream service's dependencies in a DI module. These are the logger, the player
 * factory, the settings repository and the settings loading use case. Each one resolves the next
 * through provide calls with empty parameter holders, so the factory depends on the use case,
 * which depends on the repository, which depends on environment settings.
 */
package com.zendevia.livestream

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.zendevia.livestream.internal.log.LivestreamServiceLogger
import com.zendevia.livestream.internal.settings.data.MultihostLivestreamSettingsRepositoryImpl
import com.zendevia.livestream.settings.domain.MultihostLivestreamSettingsRepository
import com.zendevia.livestream.settings.domain.usecase.LoadMultihostLivestreamSettingsUseCase

/**
 * Implemented as a function of DiModule, so it can be applied directly to a module to add these
 * registrations.
 */
internal object LivestreamServiceModuleInit : (DiModule) -> Unit {
    override fun invoke(module: DiModule) = module.run {

        singleProvide { LivestreamServiceLogger() }

        singleProvide {
            LivestreamPlayerFactory(
                loadMultihostLivestreamSettingsUseCase = provide(
                    createKey("", LoadMultihostLivestreamSettingsUseCase::class.java),
                    ParametersHolder()
                )
            )
        }

        // Registered under the interface type so that the use case's lookup by
        // MultihostLivestreamSettingsRepository finds this implementation.
        singleProvide<MultihostLivestreamSettingsRepository> {
            MultihostLivestreamSettingsRepositoryImpl(
                environmentSettingsRepository = provide(
                    createKey("", EnvironmentSettingsRepository::class.java),
                    ParametersHolder()
                )
            )
        }

        // Unlike the registrations above, this uses factoryProvide rather than singleProvide.
        factoryProvide {
            LoadMultihostLivestreamSettingsUseCase(
                provide(
                    createKey("", MultihostLivestreamSettingsRepository::class.java),
                    ParametersHolder()
                )
            )
        }
    }
}
