/*
 * A mutable single-slot holder for a DI scope: setScope replaces any earlier scope, and nothing
 * here clears it.
 */
package com.zendevia.common.di

import com.zendevia.di.scope.DiScope

/**
 * Keeps an embed's scope alive after its view is gone while its content is still shown full
 * screen, so the player's scope can keep resolving from it. Null until a scope is handed over.
 */
class ParentScopeHolder {
    /**
     * This is private behind a read-only property, so only setScope can change it.
     */
    private var heldScope: DiScope? = null

    val scope: DiScope?
        get() = heldScope

    fun setScope(scope: DiScope) {
        heldScope = scope
    }
}
