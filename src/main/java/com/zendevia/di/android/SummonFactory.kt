/*
 * Resolves an instance for a key: builds it with the first scope module able to provide it,
 * otherwise asks the parent scope.
 */
package com.zendevia.di.android

import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.scope.ScopeComponent

fun ScopeComponent.summonFactory(key: Key<*>, parametersHolder: ParametersHolder): Any? {
    val module = scope.modules.find { it.canProvide(key) }
    // Factories are matched by the string form of their keys, not by key equality.
    val factory = module?.factories?.toList()
        ?.firstOrNull { it.first.toString() == key.toString() }?.second

    // Falls back to the parent when build yields null too; returns null if no parent scope exists.
    val instance = factory?.build(parametersHolder) ?: scope.parentScope?.provideOrNull(key, parametersHolder)

    return instance
}
