/*
 * Links component scopes into a tree through a global registry of weak references: bindDi resolves
 * the parent by id and registers the scope, and unbindDi removes the registration.
 */
package com.zendevia.di.scope

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * An object with its own [scope] (a fragment, a view, an activity). Binding registers the scope
 * under its id, so children can find it, and links it to the bound scope with [parentScopeId]
 * (no parent when the id is empty or no bound scope has it). Unbinding only removes the
 * registration; the scope's modules and parent are kept.
 */
interface ScopeComponent {
    val scope: DiScope

    fun bindDi(parentScopeId: String = "") {
        // The parent is resolved before the scope registers itself; binding again overwrites the
        // previous parent.
        scope.parentScope = ScopeRegistry.find(parentScopeId)
        ScopeRegistry.register(scope)
    }

    fun unbindDi() {
        ScopeRegistry.unregister(scope)
    }
}

/**
 * The bound scopes, by id. Entries are weak: a scope stays findable only while something (its
 * component, a holder) still keeps it, so a component that swaps its scope leaks nothing here.
 */
object ScopeRegistry {
    private val scopes = ConcurrentHashMap<String, WeakReference<DiScope>>()

    fun register(scope: DiScope) {
        scopes[scope.scopeId] = WeakReference(scope)
    }

    fun unregister(scope: DiScope) {
        // Removes the entry only when it holds this scope or a cleared reference, so unbinding an
        // older scope leaves a newer scope registered under the same id.
        scopes.computeIfPresent(scope.scopeId) { _, ref -> if (ref.get() === scope || ref.get() == null) null else ref }
    }

    fun find(scopeId: String): DiScope? = if (scopeId.isEmpty()) null else scopes[scopeId]?.get()
}
