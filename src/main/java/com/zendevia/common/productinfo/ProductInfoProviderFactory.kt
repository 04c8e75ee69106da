/*
 * Builds the ProductInfoProvider for dependency injection, returning a new ProductInfoProviderImpl
 * and ignoring the supplied parameters.
 */
package com.zendevia.common.productinfo

import com.zendevia.common.productinfo.internal.ProductInfoProviderImpl
import com.zendevia.di.common.ParametersHolder

internal object ProductInfoProviderFactory : (ParametersHolder) -> ProductInfoProvider {
    override fun invoke(parametersHolder: ParametersHolder): ProductInfoProvider {
        return ProductInfoProviderImpl()
    }
}
