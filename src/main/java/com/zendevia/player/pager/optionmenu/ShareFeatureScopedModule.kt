/*
 * Registers the three share types as factory providers with an empty qualifier. Each one forwards
 * its ParametersHolder to the matching builder lambda, which sets the value it returns.
 */
package com.zendevia.player.pager.optionmenu

import com.zendevia.di.module.DiModule
import com.zendevia.player.common.ShareContentHelper
import com.zendevia.player.common.share.ShareCurrentContentUseCase
import com.zendevia.player.common.share.ShareResourceProvider

internal val shareFeatureScopedModule: DiModule.() -> Unit = {
    factoryProvide(ShareContentHelper::class.java, "") { ShareContentHelperProvider(it) }
    factoryProvide(ShareResourceProvider::class.java, "") { ShareResourceProviderFactory(it) }
    factoryProvide(ShareCurrentContentUseCase::class.java, "") { ShareCurrentContentUseCaseFactory(it) }
}
