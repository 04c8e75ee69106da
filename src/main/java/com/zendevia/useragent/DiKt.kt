/*
 * Registers UserAgentInfoHelper with the module through singleProvide, using
 * UserAgentInfoHelperFactory to build the instance.
 */
package com.zendevia.useragent

import com.zendevia.di.module.DiModule
import kotlin.Unit

internal object UserAgentServiceModuleLambda : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(
            UserAgentInfoHelper::class.java,
            "",
            UserAgentInfoHelperFactory(module),
        )
    }
}
