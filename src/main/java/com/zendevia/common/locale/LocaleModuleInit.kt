/*
 * Registers locale bindings into a DiModule. Both LocaleController and LocaleProvider resolve to
 * the single LocaleHelper object, and the factories ignore their parameters. As a result, a locale
 * set through the controller is the same locale later read through the provider.
 */
package com.zendevia.common.locale

import com.zendevia.common.locale.internal.LocaleHelper
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.module.DiModule

internal object LocaleModuleInit : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(LocaleController::class.java, "", LocaleControllerFactory)

        module.singleProvide(LocaleProvider::class.java, "", LocaleProviderFactory)
    }
}

private object LocaleControllerFactory : (ParametersHolder) -> LocaleController {
    override fun invoke(parameters: ParametersHolder): LocaleController {
        return LocaleHelper
    }
}

private object LocaleProviderFactory : (ParametersHolder) -> LocaleProvider {
    override fun invoke(parameters: ParametersHolder): LocaleProvider {
        return LocaleHelper
    }
}
