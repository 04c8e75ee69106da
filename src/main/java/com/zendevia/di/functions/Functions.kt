/*
 * Entry points of the DI DSL: module keeps its definition so the module can later rebuild itself
 * with fresh, and startDi adds to the single global scope.
 */
package com.zendevia.di.functions

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeRegistry

/** A new module with the bindings of [definition]. */
fun module(definition: DiModule.() -> Unit): DiModule = DiModule(definition).apply(definition)

/** A new unbound scope with a fresh id, filled by [definition]. */
fun scope(definition: DiScope.() -> Unit = {}): DiScope = DiScope().apply(definition)

/** Fills the global scope. */
fun startDi(definition: DiScope.() -> Unit) {
    // Runs against the existing global scope, so a second call adds more modules; the modules
    // added earlier still answer first.
    GlobalDiScope.definition()
}

fun parametersOf(vararg parameters: DiParameter): ParametersHolder = ParametersHolder(parameters.toList())

/** True when a bound scope has this id. */
fun String.isScopeValid(): Boolean = ScopeRegistry.find(this) != null
