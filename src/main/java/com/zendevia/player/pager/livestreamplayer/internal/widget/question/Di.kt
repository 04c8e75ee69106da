/*
 * Builds the DI scope for the V2 question widget. The two use cases are registered as factories,
 * so every lookup builds a new instance. They are built from the question repository, the feed
 * element id and the logger, which this scope does not declare and resolves from its parent.
 * QuestionViewModelV2 is registered as a ViewModelProvider.Factory that is built once and then
 * cached. That factory resolves the view model's four dependencies each time create runs.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation.QuestionViewModelV2

/**
 * The V2 question widget's scope: the same use cases as questionFeatureScopeV1 (the question
 * repository, "feedElementId" and the logger come from the enclosing scope), and a cached factory
 * for QuestionViewModelV2, which also reports to the host app (VideoInfo, LivestreamImpl).
 */
internal fun questionFeatureScopeV2(): DiScope = scope {
    module {
        factoryProvide(ObserveQuestionUseCase::class.java, "") {
            // The repository is looked up anew on every resolution of the use case.
            ObserveQuestionUseCase(provide(createKey("", QuestionEventsRepository::class.java), ParametersHolder()))
        }
        factoryProvide(SendQuestionAnswerUseCase::class.java, "") {
            // Dependencies are passed in constructor order: feed element id, repository, logger.
            SendQuestionAnswerUseCase(
                provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                provide(createKey("", QuestionEventsRepository::class.java), ParametersHolder()),
                provide(createKey("", PlayerLogger::class.java), ParametersHolder()),
            )
        }
        // Registered under the view model's class key, but the object stored there is a factory,
        // not the view model.
        factories[createKey("", QuestionViewModelV2::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
            // Holds the factory after the first build; every later build returns the same object.
            private var factory: ViewModelProvider.Factory? = null

            // paramsHolder is ignored, so every caller gets the same factory whatever parameters
            // it passes.
            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                factory?.let { return it }
                // create ignores modelClass and always returns a QuestionViewModelV2, cast
                // unchecked to T.
                return object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        QuestionViewModelV2(
                            provide(createKey("", VideoInfo::class.java), ParametersHolder()),
                            provide(createKey("", ObserveQuestionUseCase::class.java), ParametersHolder()),
                            provide(createKey("", SendQuestionAnswerUseCase::class.java), ParametersHolder()),
                            provide(createKey("", LivestreamImpl::class.java), ParametersHolder()),
                        ) as T
                }.also { factory = it }
            }
        }
    }
}
