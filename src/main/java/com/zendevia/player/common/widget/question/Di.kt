/*
 * Registers the question widget's dependencies: a module of shared pieces (logger, answered-state
 * store, interaction service) and a scope that builds the use cases and the ViewModel factory.
 * When Android asks the cached ViewModelProvider.Factory for a ViewModel, it resolves both use
 * cases from the container. Those use cases then pull the repository, a feedElementId string and
 * the logger.
 */
package com.zendevia.player.common.widget.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.authentication.Authenticator
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.functions.scope
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.network.http.HttpClient
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.common.widget.question.presentation.QuestionViewModel
import com.zendevia.storage.KeyValueStorage

val questionFeatureModule: DiModule = module {
    // The logger is bound with fixed tags "Interaction" and "Question". SendQuestionAnswerUseCase
    // later looks it up by this same class key.
    singleProvide(PlayerLogger::class.java, "") {
        PlayerLogger("Interaction", "Question")
    }
    singleProvide(QuestionAnsweredDataStore::class.java, "") {
        QuestionAnsweredDataStore(
            provide(createKey("", KeyValueStorage::class.java), ParametersHolder())
        )
    }
    // Registered with factoryProvide, unlike the two entries above. The device id is resolved as a
    // String under the DEVICE_ID_QUALIFIER qualifier.
    factoryProvide(QuestionInteractionService::class.java, "") {
        QuestionInteractionService(
            provide(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder()),
            provide(createKey("", Authenticator::class.java), ParametersHolder()),
            provide(createKey("", HttpClient::class.java), ParametersHolder()),
        )
    }
}

/**
 * Each call builds a new scope, so every scope gets its own cached ViewModel factory below.
 */
fun questionFeatureScopeV1(): DiScope = scope {
    module {
        factoryProvide(ObserveQuestionUseCase::class.java, "") {
            ObserveQuestionUseCase(provide(createKey("", QuestionEventsRepository::class.java), ParametersHolder()))
        }

        // Needs a String bound under the feedElementId qualifier in addition to the repository and
        // logger.
        factoryProvide(SendQuestionAnswerUseCase::class.java, "") {
            SendQuestionAnswerUseCase(
                provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                provide(createKey("", QuestionEventsRepository::class.java), ParametersHolder()),
                provide(createKey("", PlayerLogger::class.java), ParametersHolder()),
            )
        }

        // The key names QuestionViewModel, but the value built here is a
        // ViewModelProvider.Factory, not the ViewModel.
        factories[createKey("", QuestionViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
            // The ViewModel factory is created on first request and reused afterwards
            private var factory: ViewModelProvider.Factory? = null

            // paramsHolder is not used. The first call creates the factory and stores it, and
            // later calls return that same instance.
            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                factory?.let { return it }
                return object : ViewModelProvider.Factory {
                    /**
                     * The cast is unchecked because create returns a QuestionViewModel whatever
                     * modelClass is passed.
                     */
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        QuestionViewModel(
                            provide(createKey("", ObserveQuestionUseCase::class.java), ParametersHolder()),
                            provide(createKey("", SendQuestionAnswerUseCase::class.java), ParametersHolder()),
                        ) as T
                }.also { factory = it }
            }
        }
    }
}
