package com.zendevia.di.scope

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl

/** Resolves [T] from the component's scope now; throws when nothing provides it. */
inline fun <reified T : Any> ScopeComponent.inject(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
): T = scope.provide(createKey(qualifier, T::class.java), paramsHolder)

/**
 * Resolves [T] from the component's scope on first access (so the scope may be bound later than
 * the property is declared) and keeps the value.
 */
inline fun <reified T : Any> ScopeComponent.lazyInject(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
    lock: Any? = null,
): Lazy<T> = SynchronizedLazyImpl({ scope.provide(createKey(qualifier, T::class.java), paramsHolder) }, lock)
