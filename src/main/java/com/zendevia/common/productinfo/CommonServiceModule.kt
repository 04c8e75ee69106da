/*
 * When invoked with a DiModule, registers ProductInfoProvider through singleProvide, with
 * ProductInfoProviderFactory building it.
 */
package com.zendevia.common.productinfo

import com.zendevia.di.module.DiModule

object CommonServiceModule : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.apply {
            singleProvide(
                ProductInfoProvider::class.java,
                "",
                ProductInfoProviderFactory
            )
        }
    }
}
