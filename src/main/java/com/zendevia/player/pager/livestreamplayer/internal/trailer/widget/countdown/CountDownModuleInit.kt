/*
 * Binds a ViewModelProvider.Factory under the CountDownViewModel key with an empty qualifier. Each
 * build captures the parameters passed to it. Only when create runs does it read the Long
 * parameter and resolve TimeHelper and LocaleProvider from the same module, so those must be
 * registered by then.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper

internal object CountDownModuleInit : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        val key = createKey("", CountDownViewModel::class.java)
        module.factories.put(key, object : TypeFactory<ViewModelProvider.Factory> {
            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                // Built on each call, so each countdown gets the goal time passed with it.
                return object : ViewModelProvider.Factory {
                    /**
                     * modelClass is not consulted: this always builds CountDownViewModel, so
                     * callers must request that class.
                     */
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // Looked up by the boxed java.lang.Long type and an empty name; a missing
                        // value makes create throw IllegalStateException.
                        val value: Any = paramsHolder.getOrNull(Long::class.javaObjectType, "")
                            ?: error("No value found for type ${Long::class.javaObjectType}")
                        val longValue = (value as Number).toLong()
                        val timeHelper: TimeHelper =
                            module.provide(createKey("", TimeHelper::class.java), ParametersHolder())
                        val localeProvider: LocaleProvider =
                            module.provide(createKey("", LocaleProvider::class.java), ParametersHolder())
                        @Suppress("UNCHECKED_CAST")
                        return CountDownViewModel(
                            longValue,
                            timeHelper,
                            localeProvider
                        ) as T
                    }
                }
            }
        })
    }
}
