/*
 * Builds the UserAgentInfoHelperImpl when the module asks for a UserAgentInfoHelper. It resolves
 * Context, UserAgentConfigProvider and LocaleProvider from the same module, each with a fresh
 * empty ParametersHolder. The incoming parameters are ignored, so all three dependencies must
 * already be resolvable when this factory runs.
 */
package com.zendevia.useragent

import android.content.Context
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.useragent.internal.UserAgentInfoHelperImpl

internal class UserAgentInfoHelperFactory(private val module: DiModule) :
    (ParametersHolder) -> UserAgentInfoHelper {
    override fun invoke(parameters: ParametersHolder): UserAgentInfoHelper {
        return UserAgentInfoHelperImpl(
            context = module.provide(createKey("", Context::class.java), ParametersHolder()),
            configProvider = module.provide(createKey("", UserAgentConfigProvider::class.java), ParametersHolder()),
            localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder()),
        )
    }
}
