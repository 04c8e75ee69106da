package com.zendevia.di.common

import com.zendevia.di.scope.ScopeComponent

/** Resolves [T] from the component's scope; throws when nothing provides it. */
inline fun <reified T : Any> ScopeComponent.provide(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
): T = scope.provide(createKey(qualifier, T::class.java), paramsHolder)

/** Resolves [T] from the component's scope, or null. */
inline fun <reified T : Any> ScopeComponent.provideOrNull(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
): T? = scope.provideOrNull(createKey(qualifier, T::class.java), paramsHolder)

/** Resolves [T] from this node; throws when nothing provides it. */
inline fun <reified T : Any> DiNode.get(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
): T = provide(createKey(qualifier, T::class.java), paramsHolder)
