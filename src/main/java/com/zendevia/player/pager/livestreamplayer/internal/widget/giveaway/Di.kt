/*
 * Builds the dependency scope for the livestream giveaway widget by adding the image loader module
 * and then a module of giveaway bindings. That module registers factories for the two giveaway use
 * cases, which get their repository, logger and feed element id from the same module when they are
 * built. It also stores a ViewModelProvider.Factory under the GiveawayViewModel key, so callers
 * look it up by the view model class and get a factory back.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase
import com.zendevia.player.common.widget.giveaway.domain.usecase.SendGiveawayAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation.GiveawayViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

internal fun giveawayFeatureScope(): DiScope {
    return scope {
        module(imageLoaderModule)
        module {
            val diModule: DiModule = this
            factoryProvide(ObserveGiveawayUseCase::class.java, "") {
                ObserveGiveawayUseCase(
                    diModule.provide(createKey("", GiveawayEventsRepository::class.java), ParametersHolder())
                )
            }
            // The String argument is looked up with the "feedElementId" qualifier, so a String
            // must be bound under that name. The other two dependencies use the empty qualifier.
            factoryProvide(SendGiveawayAnswerUseCase::class.java, "") {
                SendGiveawayAnswerUseCase(
                    diModule.provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                    diModule.provide(createKey("", GiveawayEventsRepository::class.java), ParametersHolder()),
                    diModule.provide(createKey("", PlayerLogger::class.java), ParametersHolder())
                )
            }
            // The key names the view model class, but the value stored under it is a factory, put
            // straight into factories rather than registered through factoryProvide.
            val key = createKey("", GiveawayViewModel::class.java)
            factories.put(key, object : TypeFactory<ViewModelProvider.Factory> {
                // The view model factory is built once and reused on later calls.
                private var factory: ViewModelProvider.Factory? = null

                override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                    val existing = factory
                    if (existing != null) {
                        return existing!!
                    }
                    // The dependencies are resolved from diModule inside create, so each create
                    // call looks them up again rather than reusing values from when the factory
                    // was built.
                    val created = object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            // modelClass is ignored. Whatever class is requested, a
                            // GiveawayViewModel is returned and cast to T.
                            return GiveawayViewModel(
                                diModule.provide(createKey("", VideoInfo::class.java), ParametersHolder()),
                                diModule.provide(createKey("", ObserveGiveawayUseCase::class.java), ParametersHolder()),
                                diModule.provide(createKey("", SendGiveawayAnswerUseCase::class.java), ParametersHolder()),
                                diModule.provide(createKey("", UsernameRepository::class.java), ParametersHolder()),
                                diModule.provide(createKey("", LivestreamImpl::class.java), ParametersHolder())
                            ) as T
                        }
                    }
                    factory = created
                    return created!!
                }
            })
        }
    }
}
