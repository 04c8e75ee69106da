/*
 * Resolves keys across an ordered module list and a chain of parent scopes that ends at the global
 * scope. Modules come in through module, which points each module's diScope back at this scope or
 * swaps in a fresh copy. Lookups read the module factories directly instead of calling a module's
 * own provideOrNull.
 */
package com.zendevia.di.scope

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.DiNode
import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.functions.module as createModule
import com.zendevia.di.module.DiModule
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A container of modules. A lookup asks the modules in the order they were added (the first one
 * holding the key builds the value; a null result moves on), then the parent scope, and at the
 * end of the chain the global scope.
 */
open class DiScope(val scopeId: String = UUID.randomUUID().toString()) : DiNode() {

    /** Set by [ScopeComponent.bindDi]; null while unbound or when the parent scope is gone. */
    var parentScope: DiScope? = null

    val modules: MutableList<DiModule> = CopyOnWriteArrayList()

    fun module(module: DiModule) {
        // A module that several scopes add (a top-level one) starts afresh once the scope it served is unbound:
        // its single values (a closed player's view models) belonged to that scope.
        val previous = module.diScope
        // For example, a module first added to scope A is later added to scope B: if A is still
        // registered, B shares the instance and its singles, otherwise B gets module.fresh().
        val own = if (previous == null || previous === this || previous === GlobalDiScope ||
            ScopeRegistry.find(previous.scopeId) != null) module else module.fresh()
        own.diScope = this
        modules.add(own)
    }

    fun module(module: DiModule.() -> Unit) = this.module(createModule(module))

    fun modules(vararg modules: DiModule) = modules.forEach { module(it) }

    fun modules(modules: List<DiModule>) = modules.forEach { module(it) }

    override fun canProvide(key: Key<*>): Boolean =
        modules.any { it.canProvide(key) } || (nextScope()?.canProvide(key) ?: false)

    @Suppress("UNCHECKED_CAST")
    override fun <T> provideOrNull(key: Key<T>, paramsHolder: ParametersHolder): T? {
        for (module in modules) {
            // Reading factories directly keeps a module's miss from going back through its
            // diScope, which is this scope.
            val factory = module.factories[key] ?: continue
            val value = factory.build(paramsHolder) as T?
            if (value != null) return value
        }
        return nextScope()?.provideOrNull(key, paramsHolder)
    }

    /**
     * Only the global scope ends the chain; any other scope without a parent goes on to it.
     */
    private fun nextScope(): DiScope? = parentScope ?: if (this === GlobalDiScope) null else GlobalDiScope
}
