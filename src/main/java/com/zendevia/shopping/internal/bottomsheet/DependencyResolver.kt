/*
 * Resolves ShoppingImpl from the DI scope on every call, using the key createKey builds for that
 * class together with the given parameters, and throws IllegalStateException through error when
 * the scope returns null.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.shopping.internal.ShoppingImpl

internal class DependencyResolver(
    private val scope: ScopeComponent,
    private val parameters: ParametersHolder
) : () -> ShoppingImpl {
    override fun invoke(): ShoppingImpl {
        return scope.scope.provideOrNull(
            createKey("", ShoppingImpl::class.java),
            parameters,
        ) ?: error("No value found for type ${ShoppingImpl::class.java}")
    }
}
