package com.zendevia.useragent

import com.zendevia.di.module.DiModule
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Registers one shared UserAgentInfoHelper under the empty qualifier, built lazily by the factory
 * below.
 */
internal object UserAgentServiceModuleLambda : Lambda(1), Function1<DiModule, Unit> {
    override fun invoke(module: DiModule) {
        module.singleProvide(
            UserAgentInfoHelper::class.java,
            "",
            UserAgentInfoHelperFactory(module),
        )
    }
}
